/*
 * Builds the main menu: a best-score panel, a play button and a row of rate, leaderboards and
 * share buttons, laid out in a table over a translucent image. When createGame is true it also
 * builds a Game that is not playing. It updates that game each frame before drawing its own stage,
 * so the game board shows behind the menu. Skin changes are routed through that game. The back key
 * either closes the skin panel or exits the app.
 */
package com.tordadex.theblocks.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.global.SoundManager;

public class Menu extends Screen {

    // GAME COMPONENTS
    private ImageButton btnPlay;
    private ImageButton btnRate;

    private ImageButton btnLeaderboards;
    /**
     * Set only when createGame is true; update and changeSkin both call through it.
     */
    public Game game;

    private ImageButton btnShare;
    private Table table;
    private Group grpPanelScore;
    private Image imgPanelScore;
    private Image imgBgButtons;
    private Label lblBestScore;


    public Menu(final Main main, boolean createGame) {
        super(main);
        this.main = main;

        // CREATE THE GAME
        game = null;

        if (createGame) {
            game = new Game(main, true);
            // Kept false so that Game.changeSkin does not open the game's pause menu while the
            // menu is showing.
            game.isPlaying = false;
        }

        // CREATE STRUCTURE
        Skin skin = new Skin();
        skin.addRegions(Assets.atlasGame);

        table = new Table();
        table.setFillParent(true);
        table.setDebug(false);

        // CREATE BUTTONS FOR THE MENU
        btnPlay = new ImageButton(skin.getDrawable("bt-play"), skin.getDrawable("bt-play-press"));
        btnPlay.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Players who have not seen the tutorial go there first; everyone else goes
                // straight to the game screen. Unlike the other buttons, this one plays no button
                // sound.
                if (!Settings.tutorialShowed ) main.SetScreen(Main.ScreenType.Tutorial);

                else main.SetScreen(Main.ScreenType.Game);

                super.touchUp(event, x, y, pointer, button);
            }
        });

        btnRate = new ImageButton(skin.getDrawable("bt-rate"), skin.getDrawable("bt-rate-press"));
        btnRate.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playCustomButton();
                main.activityHandler.onRateClick();
                super.touchUp(event, x, y, pointer, button);
            }
        });

        btnLeaderboards = new ImageButton(skin.getDrawable("bt-leaderboards"), skin.getDrawable("bt-leaderboards-press"));
        btnLeaderboards.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                SoundManager.playCustomButton();
                main.activityHandler.onLeaderBoardsPressed();

                super.touchUp(event, x, y, pointer, button);
            }
        });

        btnShare = new ImageButton(skin.getDrawable("bt-share"), skin.getDrawable("bt-share-press"));
        btnShare.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                SoundManager.playCustomButton();
                main.activityHandler.share("subject", "message", "link");

                super.touchUp(event, x, y, pointer, button);
            }
        });

        // INICIALIZAR
        imgTransp = new Image(Assets.atlasGame.createSprite("transpar-80"));
        imgTransp.setPosition(640f - imgTransp.getWidth() / 2f, 0f);

        imgPanelScore = new Image(Assets.atlasGame.createSprite("best-score-panel"));
        imgBgButtons = new Image(Assets.atlasGame.createSprite("bgmenu"));
        imgBgButtons.setY(230.4f);

        // GRUPOS
        grpPanelScore = new Group();
        grpPanelScore.setBounds(0f, 0f, imgPanelScore.getWidth(), imgPanelScore.getHeight());
        grpPanelScore.addActor(imgPanelScore);

        // INICIALIZAR LABELS
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.font;
        labelStyle.fontColor = Color.WHITE;

        // Read once, at construction, so the label shows the best score as it was when this menu
        // was built.
        lblBestScore = new Label(Integer.toString(Settings.getBestScore()), labelStyle);
        lblBestScore.setFontScale(1f);

        Container containerBestScore = new Container(lblBestScore);
        containerBestScore.align(Align.center);

        grpPanelScore.addActor(containerBestScore);
        // Places the label 20 units right of the panel's centre; for example, a panel 400 wide
        // puts it at x = 220.
        containerBestScore.setX(imgPanelScore.getWidth() / 2f + 20f);
        containerBestScore.setY(imgPanelScore.getHeight() / 2f);

        // ADD BUTTONS TO TABLE
        table.top().padTop(150f);

        // A colspan of 3 lets the panel, and the play button below it, span the whole three-button
        // row.
        table.add(grpPanelScore).colspan(3);

        table.row().padTop(165f);
        table.add(btnPlay).colspan(3);

        // pad(5) sets every side, then padTop(60) overrides only the top, so the button row sits
        // 60 below the play button.
        table.row().pad(5f).padTop(60f);
        table.add(btnRate).right();
        table.add(btnLeaderboards);
        table.add(btnShare).left();

        // ADD GROUPS TO STAGE
        stage.addActor(imgTransp);

        // Actors draw in the order they are added. The translucent layer sits under the button
        // backdrop, which sits under the table.
        stage.addActor(imgBgButtons);

        stage.addActor(table);

        // LOAD SKINS
        loadSkinList();

        // SET THE SKIN
        setSkin();
    }

    @Override
    public void setSkin() {
        super.setSkin();
    }

    /**
     * Does not call super, because Game.changeSkin already swaps and saves the skin, closes the
     * game's own panel and reports the theme name. Only this screen's panel is closed here, and
     * the menu's own skin field stays as it was.
     */
    @Override
    public void changeSkin(int id, String name) {
        // CHANGE THE SKIN THROUGH THE GAME
        game.changeSkin(id, name);

        // CLOSE THE PANEL
        closeSkinPanel();
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {

            if (skinList.isVisible()) closeSkinPanel();

            else {
                // Gdx.app.exit asks the application to close; System.exit(0) then ends the process
                // immediately.
                Gdx.app.exit();
                System.exit(0);
            }
        }
        return super.keyDown(keycode);
    }


    @Override
    public void update(float delta) {

        // The game is updated and drawn first, so the menu's stage renders on top of it.
        game.update(delta);

        super.update(delta);
    }
}
