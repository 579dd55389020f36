/*
 * Plain data for one skin, filled by SkinList from the skin JSON files, with one setter for each
 * field.
 */
package com.tordadex.theblocks.skins;

import com.badlogic.gdx.graphics.Color;

public class Skin {
    /**
     * Identifies the skin; it is compared with the saved skin id and used in the select icon
     * sprite name.
     */
    public int id;
    public int idBlocks;

    public String name;
    public Color backgroundColor;
    public Color trophyColor;
    public Color scoreFontColor;
    public Color bestScoreFontColor;

    public boolean isAvaiable;

    public void setId(int id) {
        this.id = id;
    }

    public void setIdBlocks(int idBlocks) {
        this.idBlocks = idBlocks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTrophyColor(Color trophyColor) {
        this.trophyColor = trophyColor;
    }

    public void setScoreFontColor(Color scoreFontColor) {
        this.scoreFontColor = scoreFontColor;
    }

    public void setBestScoreFontColor(Color bestScoreFontColor) {
        this.bestScoreFontColor = bestScoreFontColor;
    }

    public void setAvaiable(boolean avaiable) {
        isAvaiable = avaiable;
    }
}
