/*
 * Checks board and scoring rules directly on the Board, Piece and Score objects of a started game.
 * One test fills every cell except those the first piece needs at the far corner, expects
 * CheckIfPieceCanBePutted to be true, then fills one more free cell and expects false. Other tests
 * check that a block put on a just-cleared cell outlives the cleared one, and that repeated
 * RandomRotation leaves only the current blocks as children. The last checks that Save raises the
 * stored best score only when it is beaten, logging the score dimension then.
 */
package com.tordadex.theblocks;

import com.tordadex.theblocks.data.PlayerData;
import com.tordadex.theblocks.data.Serializer;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.Board;
import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.game.Score;
import com.tordadex.theblocks.game.pieces.P_BigStick;
import com.tordadex.theblocks.game.pieces.P_L;
import com.tordadex.theblocks.game.pieces.P_MediumStick;
import com.tordadex.theblocks.game.pieces.P_ShortL;
import com.tordadex.theblocks.game.pieces.P_ShortStick;
import com.tordadex.theblocks.game.pieces.P_Stick;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import static com.tordadex.theblocks.game.GameKit.cell;
import static com.tordadex.theblocks.game.GameKit.empty;
import static com.tordadex.theblocks.game.GameKit.fill;
import static com.tordadex.theblocks.game.GameKit.logged;
import static com.tordadex.theblocks.game.GameKit.skipTutorial;
import static com.tordadex.theblocks.game.GameKit.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(GameRunner.class)
public class RulesTest {
    @Test
    public void aPieceFitsUpToTheBoardsEdgesAndOnlyAtFullSize() {
        skipTutorial();
        Game game = startGame(new Device());
        Board board = game.board;
        Piece piece = game.pieces[0];

        // InsertPiece on a fresh board must return false and leave all 100 cells empty.
        assertFalse(board.InsertPiece(piece));
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++) assertTrue(empty(board, i, j));

        // Only the top right corner is free, in the piece's own matrix
        int col = 10 - piece.matrixX, row = 10 - piece.matrixY;
        // blocks is indexed by i - col and j - row, so matrixX and matrixY are its two sizes, and
        // col,row puts the piece flush with the far corner. For example, a 3 by 2 matrix gives
        // 7,8.
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (i < col || j < row || piece.blocks[i - col][j - row] == null) fill(board, i, j);
        assertTrue(board.CheckIfPieceCanBePutted(piece));
        // The first free cell found is one of the piece's own. Filling it must stop the piece from
        // fitting, and the return ends the test after that single check.
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (empty(board, i, j)) {
                    fill(board, i, j);
                    assertFalse(board.CheckIfPieceCanBePutted(piece));
                    return;
                }
    }

    @Test
    public void aBlockPutOnAJustClearedCellStaysWhenTheOldOneVanishes() {
        skipTutorial();
        Device device = new Device();
        Board board = startGame(device).board;
        for (int i = 0; i < 10; i++) fill(board, i, 0);
        ColorBlock old = cell(board, 9, 0).colorBlock;

        // 9,0 is refilled right after CheckLines and before the Device runs. After running 1, the
        // old block must be off the board and the fresh one still on it.
        board.CheckLines();
        fill(board, 9, 0);
        ColorBlock fresh = cell(board, 9, 0).colorBlock;
        device.run(1);
        assertNull(old.getParent());
        assertSame(board, fresh.getParent());
    }

    @Test
    public void aPieceTurnedAgainHoldsAndShowsOnlyItsNewBlocks() {
        // The test only waits for the Menu, and the pieces are built here and not taken from a
        // game.
        new Device().waitFor(Menu.class, 30);
        for (Piece piece : new Piece[]{new P_L(1), new P_ShortL(1), new P_ShortStick(1), new P_Stick(1), new P_MediumStick(1), new P_BigStick(1)}) {
            // A fixed seed makes the eight rotations the same on every run.
            piece.random = new Random(7);
            for (int turn = 0; turn < 8; turn++) piece.RandomRotation();
            int blocks = 0;
            for (ColorBlock[] column : piece.blocks)
                for (ColorBlock block : column)
                    if (block != null) {
                        blocks++;
                        // Every block in the matrix must be a child of its piece, and the child
                        // count must equal the block count, so no block from an earlier turn stays
                        // attached.
                        assertSame(piece.getName(), piece, block.getParent());
                    }
            assertEquals(piece.getName(), blocks, piece.getChildren().size);
        }
    }

    @Test
    public void scoresKeepTheBestAndBeatingItIsReported() {
        skipTutorial();
        // Points the data path at the app's files directory so that the game started next reads
        // this PlayerData, whose best score the test expects to be 50.
        Config.dataPath = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/";
        Serializer.saveSerialized(new PlayerData(1, 50), Config.dataFileName);
        Score score = startGame(new Device()).score;
        PlayerData missing = new PlayerData();
        // Loading a file that doesn't exist must return the default passed in, as the same
        // instance.
        assertSame(missing, Serializer.loadSerialized("missing", missing));

        // 10 doesn't beat the stored 50, so the best stays 50 and no score dimension is logged.
        // Adding 45 gives 55, which beats it, so the best becomes 55 and the dimension is logged.
        score.Add(10);
        score.Save();
        assertEquals(50, Settings.getBestScore());
        assertFalse(logged("BxAds").contains("SaveCustomDimension - Score - 1 - 0 a 1000"));
        score.Add(45);
        score.Save();
        assertEquals(55, Settings.getBestScore());
        assertTrue(logged("BxAds").contains("SaveCustomDimension - Score - 1 - 0 a 1000"));
    }
}
