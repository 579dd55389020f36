package com.tordadex.theblocks.screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.skins.Skin;
import com.tordadex.theblocks.skins.SkinList;

/**
 * Base screen: its own stage plus the skin panel. Every input method returns false, so unhandled
 * events pass on.
 */
public class Screen implements InputProcessor {

    // GAME COMPONENTS
    public Stage stage;
    public Skin skin;
    public SkinList skinList;

    public Image imgTransp;
    public Main main;

    /**
     * Definitions of a usual game screen.
     */
    public Screen(Main main) {
        // The stage is a 1280 x 1280 world in a FillViewport, which scales it to cover the window
        // and crops overflow; subclasses place actors in these units.
        this.main = main;

        // CREATE THE STAGE
        stage = new Stage(new FillViewport(Config.viewportWidth, Config.viewportHeight));

        // LOAD SKIN
        skin = new Skin();

        // CREATE SKIN LIST
        skinList = new SkinList(this);

        // SET THE SKIN
        skin = skinList.jsonToSkin(Settings.getIdSkin());
    }

    public void loadSkinList() {
        // INICIALIZAR
        skinList.setFillParent(true);
        // Parked one full stage height below, out of view; showSkinPanel slides it to y = 0.
        skinList.setPosition(0f, -Config.viewportHeight);
        skinList.setVisible(false);
        stage.addActor(skinList);
    }

    /**
     * If you are going to do the same things into each screen class, call the super.update(delta) at the end of the method.
     * @param delta is used to call the act() in stage.
     */
    public void update(float delta) {

        stage.act(delta);

        // Each stage applies its own viewport before drawing, since Menu draws the game stage and
        // its own in one frame.
        stage.getViewport().apply();

        // DRAW THE STAGE
        stage.draw();
    }

    /**
     * Made visible before the 0.35 s slide in; toFront puts it above every other actor on the
     * stage.
     */
    public void showSkinPanel() {
        // ANIMACAO PANEL SKINS
        skinList.addAction(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                skinList.setVisible(true);
            }
        }), Actions.moveTo(0f, 0f, 0.35f, Interpolation.fade)));

        // REORGANIZE THE Z ORDER
        skinList.toFront();

    }

    /**
     * Hidden only after the 0.35 s slide out ends.
     */
    public void closeSkinPanel() {
        // ANIMACAO PANEL SKINS
        skinList.addAction(Actions.sequence(Actions.moveTo(0f, -Config.viewportHeight, 0.35f, Interpolation.fade),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        skinList.setVisible(false);
                    }
                })));
    }

    public void changeSkin(int id, String name) {
        // CHANGE SKIN
        skin = skinList.jsonToSkin(id);

        // SAVE THE CURRENT SKIN
        Settings.saveIdSkin(id);

        // CLOSE THE PANEL
        closeSkinPanel();

        // Runs after skin is replaced, so overrides read the new skin.
        setSkin();

        // PUSH THE THEME NAME
        main.activityHandler.themeName(name);
    }

    /**
     * Used to override to change the colors based on the skin.
     */
    public void setSkin() {

    }

    public void dispose() {

        // DISPOSE THE STAGE FOR MEMORY ISSUES
        stage.dispose();
    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
