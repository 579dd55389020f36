/*
 * Runs the game under GameRunner and checks BxAds from the player's side: which interstitial is
 * shown when networks give no fill, which screens the game passes through, and how the AdMob
 * banner is placed and toggled. Each test turns fill off with setFill on the network classes,
 * drives a Device by taps and time steps, then checks device.screens and the logged messages.
 */
package com.galvenor;

import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.GameKit;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static com.tordadex.theblocks.game.GameKit.logged;
import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(GameRunner.class)
public class BxAdsTest {
    private static final String ADCOLONY_SHOWN = "AdColony ad shown and closed: " + BxAds.ADCOLONY_INTERSTITIAL_ZONE;

    /**
     * With AdMob given no fill, each way out of the game through the pause panel must show exactly
     * one AdColony ad, pass through AdScreen, and never show an AdMob interstitial.
     */
    @Test
    public void pausePanelPassesThroughAdColonysAdWhenAdMobHasNone() {
        AdRequest.setFill(false);
        GameKit.skipTutorial();
        Device device = new Device();
        Game game = GameKit.startGame(device);
        // The baseline is counted after the game has started, so only ads shown by the pause exits
        // are counted.
        int shown = frequency(logged("StandIn"), ADCOLONY_SHOWN);

        pressInPause(device, game, "btnHome");
        device.waitFor(Menu.class, 5);
        assertEquals(shown + 1, frequency(logged("StandIn"), ADCOLONY_SHOWN));
        assertEquals(Arrays.asList("Game", "AdScreen", "Menu"), last3(device.screens));

        game = GameKit.startGame(device);
        pressInPause(device, game, "btnRestart");
        device.run(1);
        assertEquals(shown + 2, frequency(logged("StandIn"), ADCOLONY_SHOWN));
        assertEquals(Arrays.asList("Game", "AdScreen", "Game"), last3(device.screens));
        // Restart must put up a new Game screen rather than return to the old one.
        assertNotSame(game, device.main().currentScreen);
        assertFalse(logged("StandIn").contains("AdMob interstitial shown and closed"));
    }

    @Test
    public void withNoNetworkFillingTheGameStillGoesOn() {
        AdRequest.setFill(false);
        AdColony.setFill(false);
        InterstitialAd.setFill(false);
        GameKit.skipTutorial();
        Device device = new Device();
        pressInPause(device, GameKit.startGame(device), "btnHome");
        device.waitFor(Menu.class, 5);

        // AdScreen still appears after Loading and after Game with no ad at all; ShowInterstitial
        // reports the close at once, so the flow carries on to Menu.
        assertEquals(Arrays.asList("Loading", "AdScreen", "Menu", "Game", "AdScreen", "Menu"), device.screens);
        for (String message : logged("StandIn"))
            assertFalse(message, message.contains("shown and closed"));
    }

    @Test
    public void aBannerWithABottomRuleShowsAndHides() {
        Device device = new Device();
        device.waitFor(Menu.class, 30);
        // The network places and the notification count are all 0, so only the banner branch of
        // Init runs; ALIGN_PARENT_BOTTOM reaches addRule in AdMobBannerLoader.
        BxAds.Init(device.activity, 0, 0, 0, RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        device.run(0.5f);

        AdView banner = BxAds._adMobBanner;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The single-argument addRule stores RelativeLayout.TRUE under that rule's index.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(logged("BxAds").contains("Banner Loaded"));
        // AdMobBannerLoader sets GONE after loadAd, so even a loaded banner stays hidden until it
        // is shown.
        assertFalse(banner.isShown());

        device.main().activityHandler.showBanner(false);
        assertTrue(banner.isShown());
        device.main().activityHandler.hideBanner();
        assertFalse(banner.isShown());
    }

    /**
     * Opens the pause panel, waits half a second, then taps the pause-menu button looked up by its
     * field name.
     */
    private static void pressInPause(Device device, Game game, String button) {
        device.tap(game.score.imgPause);
        device.run(0.5f);
        device.tap(GameKit.<Actor>field(game.ui.pauseMenu, button));
    }

    /**
     * Needs at least three screens, or subList throws.
     */
    private static List<String> last3(List<String> screens) {
        return screens.subList(screens.size() - 3, screens.size());
    }
}
