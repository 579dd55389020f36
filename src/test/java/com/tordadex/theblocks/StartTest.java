/*
 * Checks a cold start. The screens must be Loading, AdScreen and Menu in that order, the
 * interstitial must be logged as shown and closed, the activity must be signed in, and the Menu
 * must show 0. It then reads the saved player file and checks that a fresh save holds score 0 and
 * skin 1.
 */
package com.tordadex.theblocks;

import com.tordadex.theblocks.data.PlayerData;
import com.tordadex.theblocks.data.Serializer;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static com.tordadex.theblocks.game.GameKit.labels;
import static com.tordadex.theblocks.game.GameKit.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(GameRunner.class)
public class StartTest {
    @Test
    public void loadsShowsTheAdThenTheMenuAndSignsIn() {
        Device device = new Device();
        Menu menu = device.waitFor(Menu.class, 30);
        // Runs 1.5 past the Menu so the sign-ins at start have finished before the connection is
        // checked.
        device.run(1.5f);

        assertEquals(Arrays.asList("Loading", "AdScreen", "Menu"), device.screens);
        assertTrue(logged("StandIn").contains("AdMob interstitial shown and closed"));
        assertTrue(device.activity._googlePlayConnected);
        assertTrue(labels(menu.stage).contains("0"));
        // The default is null, so a missing file fails on the next line.
        PlayerData data = (PlayerData) Serializer.loadSerialized("player", null);
        assertEquals(0, data.score);
        assertEquals(1, data.idSkin);
    }
}
