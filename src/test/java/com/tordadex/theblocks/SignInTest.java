/*
 * Covers sign-in and leaderboards, with GameHelper and GooglePlayServicesUtil switched through
 * their static setters before the Device is built, so that sign-in fails or Play services are
 * missing. signedOutMenu is the common start: it waits for the Menu, runs past the sign-in
 * attempts made at start and checks that the activity isn't connected. The tests then tap the
 * leaderboard button or call BxAds directly. They read the started intents, the scores recorded in
 * Games.Leaderboards.scores and the messages logged under StandIn.
 */
package com.tordadex.theblocks;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bx.googleplayservices.Utils;
import com.galvenor.BxAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.tordadex.theblocks.device.Device;
import com.tordadex.theblocks.device.GameRunner;
import com.tordadex.theblocks.game.GameKit;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.tordadex.theblocks.game.GameKit.logged;
import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(GameRunner.class)
public class SignInTest {
    private static final String BOARD = "YOUR_LEADERBOARD_ID";

    @Test
    public void leaderboardsWhileSignedOutOpensOnceSignInSucceeds() {
        // Set before the Device is built, so the sign-ins made at start fail.
        GameHelper.setSignInFails(true);
        Device device = new Device();
        Menu menu = signedOutMenu(device);

        // Sign-in may succeed from here on, so the tap signs in and then opens the default board.
        GameHelper.setSignInFails(false);
        device.tap(GameKit.<Actor>field(menu, "btnLeaderboards"));
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, intent.getAction());
        assertEquals(BOARD, intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

        // A later sign-in must not open the leaderboard a second time.
        device.activity.googleServicesSignIn();
        device.run(1.5f);
        assertNull(shadowOf(device.activity).getNextStartedActivity());
    }

    @Test
    public void aNamedLeaderboardIsTheOneShownAndScored() {
        GameHelper.setSignInFails(true);
        Device device = new Device();
        signedOutMenu(device);
        GameHelper.setSignInFails(false);

        BxAds.ShowLeaderboard("WEEKLY");
        device.run(0.5f);
        assertEquals("WEEKLY", shadowOf(device.activity).getNextStartedActivity().getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        // Submitting to WEEKLY between the two shows must not change which board is shown. The
        // intent must name MONTHLY, while the score 7 is recorded under WEEKLY.
        BxAds.ShowLeaderboard("MONTHLY");
        BxAds.SubmitScore("WEEKLY", 7);
        device.run(0.5f);
        assertEquals("MONTHLY", shadowOf(device.activity).getNextStartedActivity().getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        assertEquals(Long.valueOf(7), Games.Leaderboards.scores.get("WEEKLY"));
    }

    @Test
    public void aFailedSignInDropsTheLeaderboardsRequest() {
        GameHelper.setSignInFails(true);
        Device device = new Device();
        Menu menu = signedOutMenu(device);
        // Counted before the tap because the sign-ins at start have already logged failures.
        int failures = frequency(logged("StandIn"), "sign-in failed");

        device.tap(GameKit.<Actor>field(menu, "btnLeaderboards"));
        // The tap must cause exactly one more failed sign-in.
        assertEquals(failures + 1, frequency(logged("StandIn"), "sign-in failed"));
        GameHelper.setSignInFails(false);
        // A later successful sign-in must connect but must not open the leaderboard that the
        // failed tap asked for.
        device.activity.googleServicesSignIn();
        device.run(0.5f);
        assertTrue(device.activity._googlePlayConnected);
        assertNull(shadowOf(device.activity).getNextStartedActivity());
    }

    @Test
    public void beatingTheBestScoreReachesTheLeaderboardWhileSignedIn() {
        // Sign-in isn't set to fail here, so the activity connects at start.
        GameKit.skipTutorial();
        Device device = new Device();
        Game game = GameKit.startGame(device);
        dropAPiece(device, game);
        // This score becomes the best once Home saves it.
        int best = game.score.score;
        device.tap(game.score.imgPause);
        device.run(0.5f);
        device.tap(GameKit.<Actor>field(game.ui.pauseMenu, "btnHome"));

        game = GameKit.startGame(device);
        // Drops up to 10 pieces, stopping once the score passes the saved best. The submitted
        // value may come from any drop past the best, so it must be above the best and at most the
        // final score.
        for (int drops = 0; drops < 10 && game.score.score <= best; drops++) dropAPiece(device, game);
        Long submitted = Games.Leaderboards.scores.get(BOARD);
        assertNotNull("no score submitted", submitted);
        assertTrue(submitted + " after best " + best, submitted > best && submitted <= game.score.score);
    }

    @Test
    public void withPlayServicesMissingNoSignInStarts() {
        // With services reported missing, no message starting with sign-in may be logged and the
        // tap must start no activity.
        GooglePlayServicesUtil.setAvailability(ConnectionResult.SERVICE_MISSING);
        Device device = new Device();
        device.tap(GameKit.<Actor>field(signedOutMenu(device), "btnLeaderboards"));

        assertFalse(Utils.canUseServices());
        for (String message : logged("StandIn"))
            assertFalse(message, message.startsWith("sign-in"));
        assertNull(shadowOf(device.activity).getNextStartedActivity());
    }

    // The Menu once the start's sign-ins (after the ad, then a second later) have failed or not run
    private static Menu signedOutMenu(Device device) {
        Menu menu = device.waitFor(Menu.class, 30);
        // The extra 1.5 lets both start attempts finish before the connection state is read.
        device.run(1.5f);
        assertFalse(device.activity._googlePlayConnected);
        return menu;
    }

    private static void dropAPiece(Device device, Game game) {
        // Runs 0.5 first so the board has settled after the previous drop.
        device.run(0.5f);
        // Cells are tried as cell % 10 across and cell / 10 up, so 23 is tried as 3,2. Null slots,
        // already placed, are skipped.
        for (Piece piece : game.pieces)
            for (int cell = 0; piece != null && cell < 100; cell++)
                if (GameKit.fits(game.board, piece, cell % 10, cell / 10)) {
                    GameKit.drop(device, game.board, piece, cell % 10, cell / 10);
                    return;
                }
        throw new AssertionError("no piece fits");
    }
}
