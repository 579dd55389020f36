/*
 * One 640 by 260 row in the skin picker, with the skin's icon on the left and a select checkbox on
 * the right, both centred vertically. A release anywhere in the row checks the box, plays the
 * button sound and asks the screen to switch to that skin by id and name.
 */
package com.tordadex.theblocks.skins;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.SoundManager;
import com.tordadex.theblocks.screens.Screen;

public class ItemSkin extends Group {
    private Group selectableArea = new Group();

    /**
     * Skin id passed to changeSkin when the row is released.
     */
    private int id;

    /**
     * Public so SkinList can put every row's box in one ButtonGroup and check the box of the saved
     * skin.
     */
    public CheckBox checkBoxSelect;
    private Image imgIconSkin;

    public ItemSkin(final Screen screen, Skin skin, final String name) {
        this.id = skin.id;

        setWidth(640);
        setHeight(260);

        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        checkBoxStyle.font = Assets.font;
        checkBoxStyle.checkboxOff = new TextureRegionDrawable(new TextureRegion(Assets.atlasGame.createSprite("bt-select-skin")));
        checkBoxStyle.checkboxOn = new TextureRegionDrawable(new TextureRegion(Assets.atlasGame.createSprite("bt-select-skin-checked")));
        checkBoxSelect = new CheckBox("", checkBoxStyle);

        // The icon sprite name is select followed by the skin id, for example select2 for id 2.
        imgIconSkin = new Image(Assets.atlasGame.createSprite("select" + skin.id));
        imgIconSkin.setPosition(imgIconSkin.getX(), getHeight() / 2 - imgIconSkin.getHeight() / 2);

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                checkBoxSelect.setChecked(true);
                SoundManager.playCustomButton();
                screen.changeSkin(id, name);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        addActor(checkBoxSelect);
        addActor(imgIconSkin);

        // Placed after creation, when the box's size comes from its style, so it sits flush
        // against the right edge.
        checkBoxSelect.setPosition(getWidth() - checkBoxSelect.getWidth(), getHeight() / 2 - checkBoxSelect.getHeight() / 2);
    }
}
