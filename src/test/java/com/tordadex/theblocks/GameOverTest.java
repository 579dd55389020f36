/*
 * Plays a game to its end on a simulated Device and then taps the game-over panel's buttons, which
 * are read by field name through GameKit.field. over() is the shared setup: it skips the tutorial,
 * creates the Device, stores it in the field and plays until the game is over. The Rate and Share
 * buttons are checked through the intents the activity starts. The Restart and Home buttons are
 * checked through the screen the Device reaches.
 */
package com.tordadex.theblocks;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.GameKit;
import com.tordadex.theblocks.popups.GameOverMenu;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.tordadex.theblocks.game.GameKit.playUntilOver;
import static com.tordadex.theblocks.game.GameKit.skipTutorial;
import static com.tordadex.theblocks.game.GameKit.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(GameRunner.class)
public class GameOverTest {
    @Test
    public void rateShareAndRestartFromTheGameOverPanel() {
        GameOverMenu panel = over();

        // The remove-ads button must be hidden on this panel.
        assertFalse(GameKit.<Actor>field(panel, "btnNoAds").isVisible());
        device.tap(GameKit.<Actor>field(panel, "btnRate"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(device.activity).getNextStartedActivity().getAction());
        device.tap(GameKit.<Actor>field(panel, "btnShare"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(device.activity).getNextStartedActivity().getAction());

        // The ended Game is kept so the test can show that Restart builds a new Game rather than
        // reusing this one.
        Game ended = (Game) device.main().currentScreen;
        device.tap(GameKit.<Actor>field(panel, "btnRestart"));
        device.run(0.5f);
        Game next = device.waitFor(Game.class, 5);
        assertNotSame(ended, next);
        // The screen just before the new Game must be the ad screen, so a restart passes through
        // an ad.
        assertEquals("AdScreen", device.screens.get(device.screens.size() - 2));
    }

    @Test
    public void homeFromTheGameOverPanel() {
        GameOverMenu panel = over();
        device.tap(GameKit.<Actor>field(panel, "btnHome"));
        device.waitFor(Menu.class, 5);
    }

    /**
     * Set only by over(), so each test must call over() before it touches the device.
     */
    private Device device;

    private GameOverMenu over() {
        skipTutorial();
        device = new Device();
        Game game = startGame(device);
        playUntilOver(device, game);
        return game.ui.gameOverMenu;
    }
}
