/*
 * Shows a background and a notice while assets load, then moves on to the next screen. Each update
 * clears the screen to a fixed colour and polls the asset manager. Once loading reports done, it
 * schedules a switch to the ad screen one second later, with Menu queued as the screen to follow.
 */
package com.tordadex.theblocks.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class Loading extends Screen {

    private Image background;
    private Image imgTitle;
    private Table table;
    private Label lblAfterAd;

    public Loading(Main main) {
        super(main);

        // Runs before Assets.atlasLoading is read below for the background sprite.
        Assets.loadingPack();

        // INICIALIZAR LABEL
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.font;
        labelStyle.fontColor = new Color(152f/255f, 94f/255f, 191f/255f, 1);

        lblAfterAd = new Label("THE GAME STARTS AFTER THE AD.", labelStyle);
        lblAfterAd.setFontScale(0.6f);

        // INICIALIZAR
        background = new Image(Assets.atlasLoading.createSprite("bg-loading"));
        background.setPosition(640f - background.getWidth() / 2f, 0f);

        // INICIALIZAR TABLE
        table = new Table();
        table.setFillParent(true);
        table.setDebug(false);

        table.top();
        table.row().bottom();
        // The table is top-aligned, so padding by the viewport height minus 215 leaves the label
        // about 215 units above the bottom edge.
        table.add(lblAfterAd).padTop(Config.viewportHeight - 215f);

        // ADD TO STAGE
        stage.addActor(background);
        stage.addActor(table);

        Assets.load();
    }

    @Override
    public void update(float delta) {

        // Clearing happens every frame before the stage is drawn in super.update, so nothing from
        // the previous frame remains.
        Gdx.gl.glClearColor(32f / 255f, 7f / 255f, 75f / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // VERIFICAR SE TODOS OS RECURSOS FORAM CARREGADOS
        if (Assets.manager.update()) {
            Assets.manager.finishLoading();

            Assets.loadManager();

            // The one-second delay keeps the notice on screen for a moment. nextScreen is set
            // before SetScreen so the value is already in place when the switch runs.
            stage.addAction(Actions.sequence(Actions.delay(1.0f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            main.nextScreen = Main.ScreenType.Menu;
                            main.SetScreen(Main.ScreenType.AdScreen);
                        }
                    })));
        }

        // Acts and draws the stage; the delayed switch only fires because this call runs every
        // frame.
        super.update(delta);
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
