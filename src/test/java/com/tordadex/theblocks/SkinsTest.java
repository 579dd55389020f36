/*
 * Picks skins from the skin list opened through the pause panel, then checks that the board cells,
 * pieces, score panel and frames draw the picked skin. The helpers chain: pick calls openSkins,
 * and openSkins calls pause, which taps the pause image only when the panel isn't already active.
 * Every tap runs the Device 0.5 so its result can be read. Drawn images are compared with atlas
 * regions by texture and position, and the next game must use the picked skin, which is stored in
 * settings.
 */
package com.tordadex.theblocks;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.Board;
import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.skins.ItemSkin;
import com.tordadex.theblocks.skins.Skin;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.tordadex.theblocks.game.GameKit.*;
import static org.junit.Assert.*;

@RunWith(GameRunner.class)
public class SkinsTest {
    private Device device;

    @Test
    public void skinTwoFromThePauseReskinsThisGameAndTheNext() {
        Game game = start();
        Piece[] pieces = game.pieces.clone();
        drop(device, game.board, pieces[0], 0, 0);
        // The placed piece's slot must be null until a new set is dealt.
        assertNull(game.pieces[0]);
        pick(game, 2);

        // Picking a skin hides the list. Every cell must then draw emptyBlock2, and each remaining
        // block must draw the region named by its own name followed by 2.
        assertFalse(game.skinList.isVisible());
        assertCells(game.board, 2);
        // The first piece's blocks are on the board now, the others wait below it
        for (Piece piece : pieces)
            for (ColorBlock[] column : piece.blocks)
                for (ColorBlock b : column) if (b != null) assertRegion(b.getName() + 2, b);
        Skin two = game.skinList.jsonToSkin(2);
        assertRegion("panel-score2", game.score.getBackground());
        assertEquals(two.scoreFontColor, game.score.lblCurrentScore.getColor());
        assertEquals(two.bestScoreFontColor, game.score.lblBestScore.getColor());
        // Skin 2 must show imgMarcoTetris and hide imgMarcoPostics, and skin 4 must do the
        // opposite.
        assertFrames(game.board, true, false);
        assertEquals(2, Settings.getIdSkin());
        assertTrue(logged("BxAds").contains("SaveCustomDimension - Theme - 2 - Retro"));

        pause(game);
        device.tap(field(game.ui.pauseMenu, "btnHome"));
        // The game started after Home must still use skin 2, cells and frames included.
        game = startGame(device);
        assertEquals(2, game.skin.id);
        assertCells(game.board, 2);
        assertFrames(game.board, true, false);
    }

    @Test
    public void backClosesThePanelAndSkinFourShowsItsFrame() {
        Game game = start();
        openSkins(game);
        device.back();
        device.run(0.5f);
        assertFalse(game.skinList.isVisible());

        pick(game, 4);
        assertCells(game.board, 4);
        assertFrames(game.board, false, true);
    }

    private Game start() {
        skipTutorial();
        device = new Device();
        Game game = startGame(device);
        device.run(1);
        return game;
    }

    private void tap(Actor actor) {
        device.tap(actor);
        device.run(0.5f);
    }

    // Picking a skin hides the pause panel, so it is opened again if needed
    private void pause(Game game) {
        if (!game.ui.pauseMenu.isActive) tap(game.score.imgPause);
    }

    private void openSkins(Game game) {
        pause(game);
        tap(field(game.ui.pauseMenu, "btnSkins"));
        assertTrue(game.skinList.isVisible());
    }

    private void pick(Game game, int id) {
        openSkins(game);
        int row = 0;
        // ItemSkin children are counted in list order, so the one counted as number id is tapped.
        // Other children are passed over.
        for (Actor a : game.skinList.getChildren())
            if (a instanceof ItemSkin && ++row == id) tap(a);
    }

    private static void assertCells(Board board, int id) {
        // Each of the 100 cells must draw emptyBlock followed by the id, for example emptyBlock4
        // for skin 4.
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++) assertRegion("emptyBlock" + id, cell(board, i, j));
    }

    private static void assertFrames(Board board, boolean tetris, boolean postics) {
        assertEquals(tetris, ((Actor) field(board, "imgMarcoTetris")).isVisible());
        assertEquals(postics, ((Actor) field(board, "imgMarcoPostics")).isVisible());
    }

    // Same atlas page and place as the named region
    private static void assertRegion(String name, Object drawn) {
        // An Image is unwrapped to its drawable, and a TextureRegionDrawable is expected in both
        // cases.
        if (drawn instanceof Image) drawn = ((Image) drawn).getDrawable();
        TextureRegion r = ((TextureRegionDrawable) drawn).getRegion();
        TextureRegion want = Assets.atlasGame.findRegion(name);
        // The texture and the region's x,y are compared, so equal regions held by different
        // objects still match. The region name is the failure message.
        assertEquals(name, want.getTexture() + " " + want.getRegionX() + "," + want.getRegionY(),
                r.getTexture() + " " + r.getRegionX() + "," + r.getRegionY());
    }
}
