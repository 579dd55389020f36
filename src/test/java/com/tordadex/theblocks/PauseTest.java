/*
 * Runs one long scenario on a started game. It opens and closes the pause panel with the pause
 * image, the back key and Resume, turns sound off from the panel, then scores and leaves with
 * Home. After each tap the Device runs 0.5 so the panel has settled before isActive is read. The
 * sound setting is checked in three places: the SoundManager flag, the stored preference and the
 * logged custom dimension.
 */
package com.tordadex.theblocks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.GameKit;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.global.SoundManager;
import com.tordadex.theblocks.popups.PauseMenu;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.tordadex.theblocks.game.GameKit.drop;
import static com.tordadex.theblocks.game.GameKit.logged;
import static com.tordadex.theblocks.game.GameKit.skipTutorial;
import static com.tordadex.theblocks.game.GameKit.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(GameRunner.class)
public class PauseTest {
    @Test
    public void pauseTogglesKeepsTheSoundSettingAndHomeSavesTheScore() {
        skipTutorial();
        Device device = new Device();
        Game game = startGame(device);
        PauseMenu pause = game.ui.pauseMenu;

        device.tap(game.score.imgPause);
        device.run(0.5f);
        assertTrue(pause.isActive);
        // Back toggles the panel: the first press closes it and the next press opens it again.
        device.back();
        device.run(0.5f);
        assertFalse(pause.isActive);
        device.back();
        device.run(0.5f);
        assertTrue(pause.isActive);
        device.tap(GameKit.<Actor>field(pause, "btnResume"));
        device.run(0.5f);
        assertFalse(pause.isActive);

        device.tap(game.score.imgPause);
        device.run(0.5f);
        device.tap(GameKit.<Actor>field(pause, "checkBoxSound"));
        assertFalse(SoundManager.soundOn);
        assertFalse(Settings.prefs.getBoolean("sound", true));
        assertTrue(logged("BxAds").contains("SaveCustomDimension - Sound - 3 - Sound Desactivated"));

        device.tap(GameKit.<Actor>field(pause, "btnResume"));
        device.run(0.5f);
        // A drop at 0,0 on the empty board must fit, which gives a positive score for Home to
        // save.
        drop(device, game.board, game.pieces[0], 0, 0);
        int score = game.score.score;
        assertTrue(score > 0);
        device.tap(game.score.imgPause);
        device.run(0.5f);
        device.tap(GameKit.<Actor>field(pause, "btnHome"));
        device.waitFor(Menu.class, 5);
        // Home must store the run's score as the best score and go through the ad screen before
        // reaching the Menu.
        assertEquals(score, Settings.getBestScore());
        assertEquals("AdScreen", device.screens.get(device.screens.size() - 2));
    }
}
