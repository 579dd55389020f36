/*
 * Drives the tutorial on a simulated device: each test builds a Device, taps Play on the Menu and
 * waits for the Tutorial screen. The first test drags the tutorial's piece onto the board; the
 * second fills cells directly and calls the board's check. The asserts cover which columns clear,
 * the switch to Game, the saved tutorial flag and the logged pass event.
 */
package com.tordadex.theblocks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.Board;
import com.tordadex.theblocks.game.GameKit;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;
import com.tordadex.theblocks.screens.Tutorial;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.tordadex.theblocks.game.GameKit.drop;
import static com.tordadex.theblocks.game.GameKit.empty;
import static com.tordadex.theblocks.game.GameKit.field;
import static com.tordadex.theblocks.game.GameKit.fill;
import static com.tordadex.theblocks.game.GameKit.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(GameRunner.class)
public class TutorialTest {
    @Test
    public void aDropIntoTheGapClearsTwoColumnsAndStartsAGame() {
        Device device = new Device();
        device.tap(GameKit.<Actor>field(device.waitFor(Menu.class, 30), "btnPlay"));
        Tutorial tutorial = device.waitFor(Tutorial.class, 5);
        Board board = tutorial.board;
        Piece piece = field(tutorial, "piece");

        // drop puts the piece's lowest left block on cell (5, 5); the asserts expect the piece
        // back at its start, within one pixel after half a second of frames, with the cell still
        // empty.
        drop(device, board, piece, 5, 5);
        device.run(0.5f);
        assertEquals(piece.initPos.x, piece.getX(), 1);
        assertEquals(piece.initPos.y, piece.getY(), 1);
        assertTrue(empty(board, 5, 5));

        // After a drop at (1, 6), columns 1 and 2 are expected to be empty in all ten rows at
        // once, so the drop cleared both.
        drop(device, board, piece, 1, 6);
        for (int j = 0; j < 10; j++) {
            assertTrue(empty(board, 1, j));
            assertTrue(empty(board, 2, j));
        }
        // The flag is expected to stay unset right after the clear and to be set only once Game is
        // shown, 2.5 s of frames later.
        assertFalse(Settings.prefs.getBoolean("tutorial", false));
        device.run(2.5f);
        assertEquals(Game.class, device.main().currentScreen.getClass());
        assertTrue(Settings.prefs.getBoolean("tutorial", false));
        assertTrue(logged("BxAds").contains("SaveEvent - Player - Tutorial - Passed"));
    }

    @Test
    public void oneFullGapColumnClearsNothingAndTheSecondClearsBoth() {
        Device device = new Device();
        device.tap(GameKit.<Actor>field(device.waitFor(Menu.class, 30), "btnPlay"));
        Board board = device.waitFor(Tutorial.class, 5).board;

        // Filling rows 6 and 7 of column 1 alone is expected to clear nothing: the check returns
        // false and the cell at (1, 0) stays filled.
        fill(board, 1, 6);
        fill(board, 1, 7);
        assertFalse(board.CheckLinesForTutorial());
        assertFalse(empty(board, 1, 0));
        // With column 2 filled the same way, one call is expected to clear both columns.
        fill(board, 2, 6);
        fill(board, 2, 7);
        assertTrue(board.CheckLinesForTutorial());
        for (int j = 0; j < 10; j++) assertTrue(empty(board, 1, j) && empty(board, 2, j));
    }
}
