package com.tordadex.theblocks.game;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: reads and fills board cells, drops pieces onto cells with the device's touches,
 * and finds what the game shows and logs.
 */
public class GameKit {
    public static final float CELL = 60;

    /** A private field of the owner or of a class it extends. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the class it extends
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        throw new AssertionError("no field " + name);
    }

    public static BoardBlock cell(Board board, int i, int j) {
        return GameKit.<BoardBlock[][]>field(board, "boardBlocks")[i][j];
    }

    /** Marks the tutorial as seen, as a player who passed it before. */
    public static void skipTutorial() {
        RuntimeEnvironment.getApplication().getSharedPreferences("theblocks", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit();
    }

    /** Starts the game, waits for the Menu and presses Play. */
    public static Game startGame(Device device) {
        device.tap(GameKit.<Actor>field(device.waitFor(Menu.class, 30), "btnPlay"));
        return device.waitFor(Game.class, 5);
    }

    public static boolean empty(Board board, int i, int j) {
        return cell(board, i, j).empty;
    }

    public static void fill(Board board, int i, int j) {
        BoardBlock cell = cell(board, i, j);
        cell.colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_single1"), "b_single");
        cell.colorBlock.setPosition(cell.getX(), cell.getY());
        board.addActor(cell.colorBlock);
        cell.empty = false;
    }

    // Where the piece's lowest left block is, in the piece
    private static Vector2 lowestLeft(Piece piece) {
        Vector2 corner = new Vector2(Float.MAX_VALUE, Float.MAX_VALUE);
        for (ColorBlock[] column : piece.blocks)
            for (ColorBlock block : column)
                if (block != null) corner.set(Math.min(corner.x, block.getX()), Math.min(corner.y, block.getY()));
        return corner;
    }

    /** The cells a piece covers, as it is drawn, from its lowest left block. */
    public static List<int[]> shape(Piece piece) {
        Vector2 corner = lowestLeft(piece);
        List<int[]> cells = new ArrayList<>();
        for (ColorBlock[] column : piece.blocks)
            for (ColorBlock block : column)
                if (block != null)
                    cells.add(new int[]{Math.round((block.getX() - corner.x) / CELL), Math.round((block.getY() - corner.y) / CELL)});
        return cells;
    }

    public static boolean fits(Board board, Piece piece, int col, int row) {
        for (int[] c : shape(piece))
            if (col + c[0] > 9 || row + c[1] > 9 || !empty(board, col + c[0], row + c[1])) return false;
        return true;
    }

    /** Drags the piece so that its lowest left block lands on cell (col, row). */
    public static void drop(Device device, Board board, Piece piece, int col, int row) {
        Vector2 corner = lowestLeft(piece);
        Vector2 from = device.centreOf(piece);
        Vector2 to = device.toScreen(board.getX() + col * CELL - corner.x + piece.getWidth() / 2, board.getY() + row * CELL - corner.y);
        device.drag(from.x, from.y, to.x, to.y);
    }

    public static boolean covered(List<int[]> cells, int col, int row, int i, int j) {
        for (int[] c : cells) if (col + c[0] == i && row + c[1] == j) return true;
        return false;
    }

    /**
     * Leaves only lone cells free, but for a hole that the first piece fills, then drops pieces
     * until the game is over: single blocks still fit a lone cell, so they go where their row and
     * column keep the most free cells.
     */
    public static void playUntilOver(Device device, Game game) {
        Board board = game.board;
        List<int[]> hole = shape(game.pieces[0]);
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if ((i + j) % 2 == 0 && !covered(hole, 0, 0, i, j)) fill(board, i, j);
        drop(device, board, game.pieces[0], 0, 0);
        while (game.isPlaying) {
            Piece piece = null;
            int best = -1, col = 0, row = 0;
            for (Piece p : game.pieces)
                for (int i = 0; p != null && i < 10; i++)
                    for (int j = 0; j < 10; j++)
                        if (fits(board, p, i, j) && freeAround(board, i, j) > best) {
                            piece = p;
                            best = freeAround(board, i, j);
                            col = i;
                            row = j;
                        }
            if (piece == null) throw new AssertionError("a piece fits nowhere, yet the game goes on");
            drop(device, board, piece, col, row);
        }
        device.run(1);
    }

    private static int freeAround(Board board, int i, int j) {
        int free = 0;
        for (int k = 0; k < 10; k++) {
            if (empty(board, k, j)) free++;
            if (empty(board, i, k)) free++;
        }
        return free;
    }

    /** The texts of every label on the stage. */
    public static List<String> labels(Stage stage) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : stage.getActors()) addLabels(actor, texts);
        return texts;
    }

    private static void addLabels(Actor actor, List<String> texts) {
        if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) addLabels(child, texts);
    }

    /** The messages logged under a tag. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
