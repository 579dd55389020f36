package com.tordadex.theblocks.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.game.Board;
import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.game.PieceGenerator;
import com.tordadex.theblocks.game.Score;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.SoundManager;

/**
 * One game: board, score, UI and the current pieces; one piece is dragged at a time.
 */
public class Game extends Screen {

    // GAME COMPONENTS
    private Image background;
    public Board board;
    public Score score;
    public UI ui;


    // PIECES
    private PieceGenerator pieceGenerator;
    public Piece[] pieces;
    private Piece selectedPiece;
    /**
     * Pointer that picked up selectedPiece; events from other pointers are ignored.
     */
    private int pointerId;

    // TIME TO BE USED ON ANDROID LOGIC
    private float timeSession;

    // PLAYING STATE
    public boolean isPlaying = false;

    // GAME OVER
    private boolean gameOver;

    /**
     * This game controls the entire game in this screen.
     */
    public Game(Main main, boolean init) {
        super(main);

        // With init false, board, score, ui and pieces stay null.
        if (init) {
            this.main = main;

            // CREATE THE PIECE GENERATOR
            pieceGenerator = new PieceGenerator(this);

            // BACKGROUD IMAGE
            background = new Image(Assets.atlasGame.createSprite("bg"));
            // Centred on the 1280-wide stage: a 1440-wide image gets x = 640 - 720 = -80.
            background.setPosition(640f - background.getWidth() / 2f, 0f);
            stage.addActor(background);

            // CREATE THE BOARD
            board = new Board();
            stage.addActor(board);

            // CREATE THE SCORE
            score = new Score(this);
            score.setX(640f - score.getWidth() / 2f);
            // y = 1280 - 294.4 = 985.6, so the score's bottom edge sits 294.4 units below the
            // stage top.
            score.setY(Config.viewportHeight - 294.4f);
            stage.addActor(score);

            // CREATE THE UI
            ui = new UI(this);
            stage.addActor(ui);

            // LOAD SKINS
            loadSkinList();

            // SET SKIN
            setSkin();

            // START CREATING PIECES
            CreatePieces();

            gameOver = false;
            timeSession = 0f;
        }
    }

    /**
     * Starts a game on a new board and plays the start sound.
     */
    public void play() {

        // CREATE THE BOARD
        board = new Board(this, false);
        stage.addActor(board);

        SoundManager.playSound(Assets.sndStart, 1f);
    }

    /**
     * Starts a game on a new board after the tutorial.
     */
    public void playAfterTutorial() {

        // CREATE THE BOARD
        board = new Board(this, true);
        stage.addActor(board);
    }

    /**
     * The base call replaces skin and runs setSkin; it must come first, since the code below reads
     * skin.idBlocks.
     */
    @Override
    public void changeSkin(int id, String name) {
        super.changeSkin(id, name);

        // CHANGE BOARD SKIN
        board.ChangeBoardSkin(id);

        // CHANGE ALL BOARD ELEMENTS THAT CONTAIN BLOCKS
        for (int i = 0; i < board.getChildren().items.length; i++) {
            // items can be longer than the child count; its null slots fail the instanceof test.
            if (board.getChildren().items[i] instanceof ColorBlock)
                ((ColorBlock)(board.getChildren().items[i])).ChangeSprite(skin.idBlocks);
        }

        // CHANGE ALL PIECES ELEMENTS
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i] != null) pieces[i].ChangeColor(skin.idBlocks);
        }

        // SHOW PAUSE MENU IF IS PLAYING
        if (isPlaying && !gameOver) ui.pause();
    }

    /**
     * The panel sprite follows the skin id: id 2 loads "panel-score2". The base setSkin runs last.
     */
    @Override
    public void setSkin() {
        background.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.atlasGame.createSprite("bg"))));

        Sprite sprScoreBackground = new Sprite(Assets.atlasGame.createSprite("panel-score" + skin.id));
        score.setBackground(new TextureRegionDrawable(new TextureRegion(sprScoreBackground)));

        // CHANGE SCORE COLORS
        score.lblCurrentScore.setColor(skin.scoreFontColor);
        score.lblBestScore.setColor(skin.bestScoreFontColor);

        super.setSkin();
    }

    @Override
    public void update(float delta) {
        // RECORDS THE TIME THAT THE USER HAS BEEN PLAYING (to be used on Analytics)
        timeSession += delta;

        // Must stay last: the base update acts and draws the stage.
        super.update(delta);
    }

    /**
     * A drag starts only when running, unpaused and no piece is held, so a second finger cannot
     * take another piece. Always returns true.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // IF THE GAME ISN'T OVER, ISN'T PAUSED AND NO PIECE IS SELECTED
        if (!gameOver && !ui.pauseMenu.isActive && selectedPiece == null) {

            // UPDATE THE POINTERID TO FILTER THE EVENTS
            pointerId = pointer;

            // CONVERT THE SCREEN POSITION TO GAME POSITION
            Vector2 pos = stage.screenToStageCoordinates(new Vector2(screenX, screenY));

            Actor temp = stage.hit(pos.x, pos.y, true);

            // IF THE USER SELECTED A PIECE
            if (temp instanceof Piece) {
                selectedPiece = (Piece) temp;
                selectedPiece.toFront();

                // FIX THE START POISITON TO BECOME MORE IMPORTANT THE LOWER SIDE
                selectedPiece.setPosition(pos.x - selectedPiece.getWidth() / 2f, pos.y);

                // START EXPAND THE ITEM
                selectedPiece.Expand();
            }
        }

        return true;
    }

    /**
     * The piece is centred horizontally on the touch, with its bottom edge at the touch point.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // IF IS DRAGGING A PIECES AND THE TOUCH IS FROM THE SAME POINTERID (FINGER ON ANDROID)
        if (selectedPiece != null && pointer == pointerId) {
            // CONVERT THE SCREEN POSITION TO GAME POSITION
            Vector2 pos = stage.screenToStageCoordinates(new Vector2(screenX, screenY));

            // FIX THE START POISITON TO BECOME MORE IMPORTANT THE LOWER SIDE
            selectedPiece.setPosition(pos.x - selectedPiece.getWidth() / 2f, pos.y);
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Only the pointer that picked the piece can drop it; selectedPiece is cleared either way.
        if (selectedPiece != null && pointerId == pointer) {

            // TRY TO INSERT THE PIECE ON THE BOARD
            if (board.InsertPiece(selectedPiece)) {
                SoundManager.playSound(Assets.sndPieceOnBoard, 0.1f);
                // Nulled before the checks below, which skip null slots. Lines are cleared before
                // the game-over check; an emptied set is refilled and checked again.
                pieces[selectedPiece.indexPosition].remove();
                pieces[selectedPiece.indexPosition] = null;

                // TRY TO REMOVE ANY LINE THAT WILL BE COMPLETE
                board.CheckLines();

                // CHECK IF THERE IS ANY PIECE AVAILABLE
                if (PiecesAvailable()) gameOver = CheckGameOver();

                // CHECK IF ALL PIECES ON BOARD ARE PLACED AND THE GAME OVER WASN'T FINISHED
                if (!gameOver && !PiecesAvailable()) {
                    // CREATE THE OTHERS PIECES AGAIN
                    CreatePieces();

                    // CHECK IS POSSIBLE TO PLAY WITH THE NEW PIECES
                    gameOver = CheckGameOver();
                }

                // CALL THE GAME OVER IF WAS FINISHED
                if (gameOver) gameOver();

            }
            // IF THE PIECE COULDN'T BE INSERTED COME BACK TO INITIAL POSITION
            else selectedPiece.ComeBackToInitPos();

            // REMOVES THE SELECTED PIECE
            selectedPiece = null;
        }
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean keyDown(int keycode) {
        // BACK closes an open skin panel first; in play it pauses; after game over it swaps the
        // remove-ads menu back to the game-over menu.
        if (keycode == Input.Keys.BACK) {

            if (skinList.isVisible()) closeSkinPanel();

            else {
                // IF IS PLAYING, CALL THE PAUSE MENU
                if (!gameOver) ui.pause();

                else if (ui.removeAdsMenu.isVisible()) {
                    ui.removeAdsMenu.hide();
                    ui.gameOverMenu.setVisible(true);
                }
            }
        }
        return super.keyDown(keycode);
    }

    /**
     * Checks if there is still any piece left to be placed
     * @return true if at least one piece is left, false if all pieces were placed
     */
    private boolean PiecesAvailable() {
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i] != null) return true;
        }

        return false;
    }

    /**
     * Create a new group of pieces
     */
    private void CreatePieces() {
        // pieces[i] is dereferenced below, so GetPieces must return no null slots.
        pieces = pieceGenerator.GetPieces();

        if (score.score > 0) SoundManager.playSound(Assets.sndPieceGenerate, 0.20f);

        for (int i = 0; i < pieces.length; i++) {
            stage.addActor(pieces[i]);
            // The instant move acts before the timed one, so each slide starts at y = -height,
            // below the bottom edge.
            pieces[i].addAction(Actions.moveTo(pieces[i].initPos.x, -pieces[i].getHeight()));
            // Staggered: with three pieces the slides take 0.1, 0.2 and 0.3 s.
            pieces[i].addAction(Actions.moveTo(pieces[i].initPos.x, pieces[i].initPos.y, (i + 1) * 0.1f, Interpolation.fade));
        }
    }

    /**
     * Verifies if the player can still put some piece on the board
     * @return true if the player totally finished the game, and false if it's possible to insert at least one piece
     */
    public boolean CheckGameOver() {

        String tempName = "";

        // Returns false at the first piece that fits; otherwise tempName holds the last piece that
        // fits nowhere. Only null slots still gives true.
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i] != null) {

                // CHECK IF SOME PIECE CAN BE PUTTED
                if (board.CheckIfPieceCanBePutted(pieces[i])) {
                    return false;
                }
                // SET THE NAME OF THE LAST PIECE THAT CAN'T BE PUTTED
                else tempName = pieces[i].getName();
            }
        }

        // USED FOR ANALYTICS LOG
        main.activityHandler.pieceName(tempName);

        return true;

    }

    /**
     * Call the ui to stop the game and show the panel when the game is over.
     */
    public void gameOver() {
        // Whole minutes, truncated: 150 s gives 2. timeSession is not reset here.
        int time = (int) (timeSession / 60);
        //ANALYTICS FEATURE TO LOG GAME OVER
        main.activityHandler.timeGameSession(time);

        // RESET SELECTED PIECE
        selectedPiece = null;

        // MARK THE PLAYER CAN'T PLACE MORE PIECES ON BOARD
        gameOver = true;

        // MARK THE PLAYER IS NOT PLAYING ANYMORE
        isPlaying = false;

        // SHOW THE BEST SCORE BLINKING
        score.setScoreInterval(score.score, false);

        // SAVE THE BEST SCORE
        score.Save();

        // SHOW GAME OVER PANEL AFTER A SHORT DELAY
        stage.addAction(
                Actions.sequence(
                        Actions.delay(0.25f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                ui.showGameOver();
                            }
                        })
                )
        );

    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
