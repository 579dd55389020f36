/*
 * Builds the skin picker table. It reads the numbered skin JSON files into Skin objects, adds one
 * ItemSkin row per skin with dividers between them, and ties every row's checkbox into one
 * ButtonGroup so only one skin shows as selected.
 */
package com.tordadex.theblocks.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.screens.Screen;

public class SkinList extends Table {

    private ButtonGroup buttonGroup;
    private Image[] imgSkinDivisor;

    /**
     * One row for each skin file, skins/skin1.json on, the saved skin checked, with a divider
     * between rows. Loading comes before the game atlas, so its panel stays empty.
     */
    public SkinList(Screen screen) {
        // In this case buttonGroup and imgSkinDivisor stay null.
        if (Assets.atlasGame == null) return;

        setBackground(new TextureRegionDrawable(new TextureRegion(Assets.atlasGame.createSprite("transpar-80"))));

        Array<Skin> skins = new Array<Skin>();
        // Counts up until the first missing file, so a gap ends the list: with skin1 to skin3
        // present and skin4 absent, three skins load even if skin5 exists.
        for (int n = 1; Gdx.files.internal("skins/skin" + n + ".json").exists(); n++)
            skins.add(jsonToSkin(n));

        int idSkin = Settings.getIdSkin();
        buttonGroup = new ButtonGroup();
        // One divider fewer than rows: three skins give two dividers, added after rows 0 and 1.
        imgSkinDivisor = new Image[skins.size - 1];

        for (int i = 0; i < skins.size; i++) {
            ItemSkin itemSkin = new ItemSkin(screen, skins.get(i), skins.get(i).name);
            // ButtonGroup allows at most one checked box and, with its default minimum of one,
            // checks the first box added; checking the saved skin's box moves the check there.
            buttonGroup.add(itemSkin.checkBoxSelect);
            if (skins.get(i).id == idSkin) itemSkin.checkBoxSelect.setChecked(true);

            add(itemSkin).row();

            if (i < imgSkinDivisor.length) {
                imgSkinDivisor[i] = new Image(Assets.atlasGame.createSprite("bgmenu"));
                add(imgSkinDivisor[i]).width(640f).height(4f).row();
            }
        }
    }

    public Skin jsonToSkin(int skinNumber) {
        Json json = new Json();

        // Json maps the keys in the file onto Skin fields; a number with no matching file makes
        // the read throw.
        Skin skin = json.fromJson(Skin.class, Gdx.files.internal("skins/skin" + (Integer.toString(skinNumber)) + ".json").readString());
        return skin;
    }

    public Skin jsonToSkin() {
        Json json = new Json();

        // Always loads skin1.json, the first skin.
        Skin skin = json.fromJson(Skin.class, Gdx.files.internal("skins/skin1.json").readString());
        return skin;
    }
}
