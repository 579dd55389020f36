/*
 * Waits up to 30 for the Menu after a fresh start and then checks its buttons in order. Rate must
 * start a view intent on a store details address. Share must start a chooser that wraps a send
 * intent whose text holds that address. With the tutorial not skipped, Play must lead to the
 * Tutorial screen.
 */
package com.tordadex.theblocks;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.GameKit;
import com.tordadex.theblocks.screens.Menu;
import com.tordadex.theblocks.screens.Tutorial;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(GameRunner.class)
public class MenuTest {
    @Test
    public void rateSharesAndPlayOpensTheTutorialFirst() {
        Device device = new Device();
        Menu menu = device.waitFor(Menu.class, 30);

        device.tap(GameKit.<Actor>field(menu, "btnRate"));
        // getNextStartedActivity takes the recorded intent off the queue, so each tap is read
        // straight after it.
        Intent rate = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        device.tap(GameKit.<Actor>field(menu, "btnShare"));
        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        // The chooser carries the actual share intent as its EXTRA_INTENT extra, and that intent
        // is the one checked for the send action and text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // This test doesn't call skipTutorial, so Play must open the Tutorial and not a Game.
        device.tap(GameKit.<Actor>field(menu, "btnPlay"));
        device.waitFor(Tutorial.class, 5);
    }
}
