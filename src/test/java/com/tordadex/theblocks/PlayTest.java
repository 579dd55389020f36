/*
 * Places pieces with GameKit.drop on a started game and checks the board cells, the score and its
 * label. The first test places one piece and tries another on cells already taken. It then builds
 * a full row 9 and column 9 around the third piece's shape so that dropping it clears both lines,
 * and finally places the remaining piece to get a new set. The second test plays to game over and
 * checks the panel, the best score, the logged events, and the Menu after a fresh start.
 */
package com.tordadex.theblocks;

import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.Board;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static com.tordadex.theblocks.game.GameKit.covered;
import static com.tordadex.theblocks.game.GameKit.drop;
import static com.tordadex.theblocks.game.GameKit.empty;
import static com.tordadex.theblocks.game.GameKit.fill;
import static com.tordadex.theblocks.game.GameKit.fits;
import static com.tordadex.theblocks.game.GameKit.labels;
import static com.tordadex.theblocks.game.GameKit.logged;
import static com.tordadex.theblocks.game.GameKit.playUntilOver;
import static com.tordadex.theblocks.game.GameKit.shape;
import static com.tordadex.theblocks.game.GameKit.skipTutorial;
import static com.tordadex.theblocks.game.GameKit.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(GameRunner.class)
public class PlayTest {
    @Test
    public void piecesGoOnFreeCellsAndFullLinesClear() {
        skipTutorial();
        Device device = new Device();
        Game game = startGame(device);
        Board board = game.board;
        // Cloned because the slots in game.pieces change as pieces are used and replaced, while
        // the test needs the original three.
        Piece[] set = game.pieces.clone();

        drop(device, board, set[0], 0, 0);
        int blocks = shape(set[0]).size();
        // A placed piece scores one point per block, and the label must show the same number.
        assertEquals(blocks, game.score.score);
        assertEquals(Integer.toString(blocks), game.score.lblCurrentScore.getText().toString());
        for (int[] c : shape(set[0])) assertFalse(empty(board, c[0], c[1]));

        // The cells from 0,0 are taken, so this drop must be refused. After running 0.5, the piece
        // must be back at its start x, within 1.
        drop(device, board, set[1], 0, 0);
        device.run(0.5f);
        assertEquals(set[1].initPos.x, set[1].getX(), 1);
        assertEquals(blocks, game.score.score);

        // Fill row 9 and column 9 but for the cells that the last piece takes in the top right corner
        List<int[]> cells = shape(set[2]);
        // col and row become the lowest origin that keeps every cell of the shape on the 10 by 10
        // board. For example, a shape reaching 2 across gives col 9 - 2 = 7.
        int col = 9, row = 9;
        for (int[] c : cells) {
            col = Math.min(col, 9 - c[0]);
            row = Math.min(row, 9 - c[1]);
        }
        // Each k fills k,9 and 9,k unless the last piece will cover that cell. k != 9 skips the
        // shared corner 9,9, which the first fill already handles.
        for (int k = 0; k < 10; k++) {
            if (!covered(cells, col, row, k, 9)) fill(board, k, 9);
            if (!covered(cells, col, row, 9, k) && k != 9) fill(board, 9, k);
        }
        if (!fits(board, set[2], col, row)) fail("the piece should fit at " + col + "," + row);
        drop(device, board, set[2], col, row);
        // The score is the earlier blocks plus this piece's blocks plus 20 for clearing row 9 and
        // column 9 together.
        assertEquals(blocks + cells.size() + 20, game.score.score);
        for (int k = 0; k < 10; k++) {
            assertTrue(empty(board, k, 9));
            assertTrue(empty(board, 9, k));
        }

        // Three new pieces come once the last of the set is placed
        drop(device, board, set[1], 4, 4);
        // set[1] was refused earlier and was still waiting, so the drop just above used the last
        // of the set. Each slot must now hold a piece that is on the stage and is none of the old
        // three.
        for (int i = 0; i < 3; i++) {
            assertTrue(game.pieces[i].getStage() != null);
            for (Piece old : set) assertNotSame(old, game.pieces[i]);
        }
    }

    @Test
    public void theGameEndsWhenNoPieceFitsAndKeepsTheBestScore() {
        skipTutorial();
        Device device = new Device();
        Game game = startGame(device);

        playUntilOver(device, game);

        int score = game.score.score;
        // The panel must have slid fully into place at y 0.
        assertEquals(0f, game.ui.gameOverMenu.getY(), 0.1f);
        assertEquals(Integer.toString(score), game.ui.gameOverMenu.lblScore.getText().toString());
        assertEquals(score, Settings.getBestScore());
        List<String> events = logged("BxAds");
        assertTrue(events.contains("SaveEvent - Player - Time_game_session - 0"));
        assertTrue(events.contains("SaveEvent - Player - Score_intervals - 0 a 1000"));
        assertTrue(events.contains("SubmitScore: YOUR_LEADERBOARD_ID - " + score));
        // Checked on the joined text because the part of the piece name after b_ depends on which
        // pieces were dealt.
        assertTrue(events.toString().contains("SaveEvent - Player - Piece_name - b_"));

        // Started again, the app shows the best score on its Menu
        Device again = new Device();
        // A new Device starts the app again, so the best score shown on the Menu has to come from
        // storage.
        assertTrue(labels(again.waitFor(Menu.class, 30).stage).contains(Integer.toString(score)));
    }
}
