package com.tordadex.theblocks.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Json;
import com.tordadex.theblocks.screens.Screen;

public class SkinList extends Table {

    private ButtonGroup buttonGroup;
    private Image[] imgSkinDivisor;

    public SkinList(Screen screen) {

    }

    /**
     * Builds the internal path from the number, e.g. 2 reads "skins/skin2.json". A missing file
     * makes readString throw.
     */
    public Skin jsonToSkin(int skinNumber) {
        Json json = new Json();

        Skin skin = json.fromJson(Skin.class, Gdx.files.internal("skins/skin" + (Integer.toString(skinNumber)) + ".json").readString());
        return skin;
    }

    /**
     * Always loads skin1.json.
     */
    public Skin jsonToSkin() {
        Json json = new Json();

        Skin skin = json.fromJson(Skin.class, Gdx.files.internal("skins/skin1.json").readString());
        return skin;
    }
}
