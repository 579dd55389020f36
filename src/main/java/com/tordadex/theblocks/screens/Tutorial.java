/*
 * Runs a one-move tutorial on top of the normal game screen. The three regular piece slots are
 * taken off the stage and replaced by a single small square piece, a tutorial board and a looping
 * hint that shows where to drop it. touchDown grabs a piece under the finger and remembers that
 * pointer, touchDragged moves it while the same pointer is down, and touchUp tries to place it. A
 * successful drop stops the hints, records the tutorial as seen in preferences and switches to the
 * game screen two seconds later; a failed drop sends the piece back to its start.
 */
package com.tordadex.theblocks.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.game.pieces.P_SmallSquare;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.global.SoundManager;

public class Tutorial extends Game {

    Image imgSectorIndicador;
    Image imgFlecha;
    Piece piece;
    /**
     * Translucent copy of the piece carried by the hint group; each hint cycle shrinks it to
     * nothing and then shows it again at 0.9 scale.
     */
    Piece fadePiece;
    /**
     * Holds the ghost piece and the hand image so they move together; touch is disabled so the hit
     * test in touchDown passes through it to the real piece.
     */
    Group group;

    /**
     * Pointer that last grabbed a piece; it starts at 0, so before any grab only the first finger
     * matches.
     */
    int pointerId;

    public Tutorial(final Main main, boolean init) {
        super(main, init);

        score.imgPause.setVisible(false);

        // Taken off the stage so the regular slots are neither drawn nor touchable; pieces[1] is
        // still used below only for its width, to centre the tutorial piece.
        stage.getActors().removeValue(pieces[0], true);
        stage.getActors().removeValue(pieces[1], true);
        stage.getActors().removeValue(pieces[2], true);

        play();

        imgSectorIndicador = new Image(Assets.atlasGame.createSprite("sector-indicador"));
        imgSectorIndicador.setPosition(board.getX() + 58, board.getY() + 366);
        imgSectorIndicador.setScale(0.95f);
        stage.addActor(imgSectorIndicador);

        imgFlecha = new Image(Assets.atlasGame.createSprite("mano-tutorial"));

        piece = new P_SmallSquare(skin.idBlocks);
        // Start position the piece returns to after a failed drop; it is the same point that
        // setPosition uses below.
        piece.initPos.set(stage.getWidth() / 2 - pieces[1].getWidth() / 2,70);
        piece.RandomRotation();
        piece.setScale(0.8f);
        piece.setPosition(stage.getWidth() / 2 - pieces[1].getWidth() / 2, 70);

        stage.addActor(piece);

        fadePiece = new P_SmallSquare(skin.idBlocks);
        fadePiece.addAction(Actions.alpha(0.4f));
        fadePiece.RandomRotation();
        fadePiece.setScale(0.65f);

        group = new Group();
        group.addActor(fadePiece);
        group.addActor(imgFlecha);
        imgFlecha.setPosition(155, 5);
        // The hint starts over the real piece, and the first moveTo in the loop snaps it back
        // there on every cycle.
        group.setPosition(piece.getX(), piece.getY());
        group.setTouchable(Touchable.disabled);

        board.CreateTutorialBoard(stage, skin.idBlocks);
        stage.addActor(group);

        // Blinks the target sector, half a second out and half a second in, until a successful
        // drop clears it.
        imgSectorIndicador.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f))));

        // One hint cycle: snap to the piece and hide the ghost, wait 0.2 s, show the ghost at 0.9
        // scale and glide 0.75 s toward the board point, glide 1 s to an offset from the
        // indicator, then pause 0.4 s plus 0.75 s, about 3.1 s in all, repeated forever.
        group.addAction(Actions.repeat(RepeatAction.FOREVER,Actions.sequence(
                Actions.repeat(1, Actions.sequence(
                        Actions.parallel(
                                Actions.moveTo(piece.getX(), piece.getY()),
                                Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                fadePiece.addAction(Actions.scaleTo(0, 0));
                            }})),
                        Actions.delay(0.2f),
                        Actions.parallel(
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        fadePiece.addAction(Actions.scaleTo(0.9f, 0.9f));
                                    }}),
                                Actions.moveTo(board.getX() + 170, board.getY() + 110, 0.75f, Interpolation.pow2)
                        ),
                        Actions.moveTo(imgSectorIndicador.getX() - 89, imgSectorIndicador.getY() - 87,1, Interpolation.pow2),
                        Actions.delay(0.4f)
                )),
                Actions.delay(0.75f)
        )));
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector2 touch = new Vector2(screenX, screenY);
        touch = stage.screenToStageCoordinates(touch);

        // Hit test on touchable actors only; the hint group is disabled, so the piece beneath it
        // can still be hit.
        Actor actor = stage.hit(touch.x, touch.y, true);

        if (actor instanceof Piece) {
            pointerId = pointer;

            piece = ((Piece)actor);
            piece.toFront();
            // Raising the group after the piece keeps the hint drawn above the dragged piece.
            group.toFront();

            // Centres the piece horizontally on the finger, with its bottom edge at the touch
            // point.
            piece.setPosition(touch.x - piece.getWidth() / 2, touch.y);
            piece.Expand();
        }

        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer == pointerId) {
            Vector2 touch = new Vector2(screenX, screenY);
            touch = stage.screenToStageCoordinates(touch);

            piece.setPosition(touch.x - piece.getWidth() / 2, touch.y);

        }
        // Every drag, matching or not, also goes on to the Game drag handling.
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if (piece != null && pointerId == pointer) {
            if (board.InsertPieceForTutorial(piece)) {
                if (board.CheckLinesForTutorial())
                    SoundManager.playSound(Assets.sndPieceOnBoard, 0.1f);

                // Clearing the actions ends the infinite loops; hiding the actors alone would
                // leave them running.
                group.getActions().clear();
                group.setVisible(false);

                imgSectorIndicador.getActions().clear();
                imgSectorIndicador.setVisible(false);

                // The two-second delay lets the placed piece and any cleared lines show before the
                // screen changes; flushing the preferences makes the tutorial flag persist across
                // launches.
                stage.addAction(Actions.sequence(
                        Actions.delay(2f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Settings.tutorialShowed = true;
                        Settings.prefs.putBoolean("tutorial", true);
                        Settings.prefs.flush();

                        main.activityHandler.tutorialPassed();
                        main.SetScreen(Main.ScreenType.Game);
                    }
                }))));
            }
            else
                piece.ComeBackToInitPos();
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }
}
