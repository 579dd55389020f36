/*
 * Android entry activity that wires the game to BxAds and Google Play Games services. It builds an
 * IActivityHandler whose methods forward game callbacks to BxAds for ads, analytics events,
 * sharing and leaderboards, passes that handler into Main, and starts the libGDX app. A
 * leaderboard asked for while signed out is stored in the pending fields, then a sign-in is
 * started. onSignInSucceeded opens that leaderboard and clears the request, and onSignInFailed
 * drops it. The ad-closed callbacks force portrait and let Main switch to its queued screen.
 */
package com.tordadex.theblocks;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.galvenor.BxAds;
import com.galvenor.IBxActivity;
import com.galvenor.IGooglePlayServices;
import com.bx.googleplayservices.RequestCodes;
import com.bx.googleplayservices.Utils;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.concurrent.TimeUnit;

public class AndroidLauncher extends BaseGameActivity  implements IBxActivity, IGooglePlayServices {

	private Main main;
	private IActivityHandler iActivityHandler;
	/**
	 * Shared by onLeaderBoardsPressed and setHighScore, so scores are submitted to the same board
	 * that is shown.
	 */
	private String leaderboardId = "YOUR_LEADERBOARD_ID";
	public boolean _googlePlayConnected = false;
	/**
	 * Pending leaderboard request made while signed out; an empty id in the next field means all
	 * leaderboards rather than one.
	 */
	public boolean _googlePlayLeaderboardRequested = false;
	public String _googlePlayLeaderboardRequestedId = "";
	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		BxAds.Init(this, 1, 2, 0, 0, 0);

		// Methods with empty bodies are deliberate no-ops for callbacks this platform does not act
		// on.
		iActivityHandler = new IActivityHandler() {
			@Override
			public void showIntersitial() {
				BxAds.OnDie(1, 1);
			}

			@Override
			public void showBanner(boolean position) {
				BxAds.showBannerAppodeal();
			}

			@Override
			public float getRemoveAdsPrice() {
				return 0;
			}

			@Override
			public void onExit() {
			}

			@Override
			public void enableAds(boolean enable) {
			}

			@Override
			public void shouldIShowPopupRate() {
			}

			@Override
			public void onRateClick() {
				Intent browseIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.puzzlelogicgames.puzzlemania1010"));
				startActivity(browseIntent);
			}

			@Override
			public void submitScore(int score) {
			}

			@Override
			public void onAchievementsPressed() {
			}

			@Override
			public void onLeaderBoardsPressed() {
				BxAds.ShowLeaderboard(leaderboardId);
			}

			@Override
			public void onGameOver() {
			}

			@Override
			public void onResume() {
				// Relies on main being assigned further down in onCreate before the game can call
				// back.
				main.resume();
			}

			@Override
			public void onDestroy() {
			    // The qualified super reaches the activity's own superclass onDestroy, not a
			    // method of this anonymous handler.
			    AndroidLauncher.super.onDestroy();
			}

			@Override
			public void setHighScore(int highScore) {
				BxAds.SubmitScore(leaderboardId, highScore);
			}

			@Override
			public void onLevelWin() {
			}

			@Override
			public void share(String shareSubject, String shareMessage, String SharePicturePath) {
				// The three arguments are ignored; the share subject, text and store link are
				// fixed here.
				BxAds.Share("Fit the Blocks","Fit the Blocks is the best puzzle game in Android!","https://play.google.com/store/apps/details?id=com.puzzlelogicgames.puzzlemania1010");
			}

			@Override
			public void tutorialPassed() {
				BxAds.SaveEvent("Player", "Tutorial", "Passed");
			}

			@Override
			public void highScoreIntervals(String type) {
				BxAds.SaveCustomDimension("Score", 1, type);
			}

			@Override
			public void timeGameSession(int time) {
				BxAds.SaveEvent("Player", "Time_game_session", String.valueOf(time));
			}

			@Override
			public void scoreIntervals(String score) {
				BxAds.SaveEvent("Player", "Score_intervals", score);
			}

			@Override
			public void pieceName(String name) {
				BxAds.SaveEvent("Player", "Piece_name", name);
			}

			@Override
			public void themeName(String name) {
				BxAds.SaveCustomDimension("Theme", 2, name);
			}

			@Override
			public void switchSound(String name) {
				BxAds.SaveCustomDimension("Sound", 3, name);
			}

			@Override
			public void showVideoReward() {
			}

			@Override
			public void showOnLoaded() {
				try {
					// Blocks whichever thread calls this for three seconds before BxAds is told
					// loading finished.
					TimeUnit.SECONDS.sleep(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				BxAds.OnLoaded();
			}

			@Override
			public void hideBanner() {
				BxAds.hideBannerAppodeal();
			}
		};

        // Main must exist before initialize, because the libGDX backend drives its create and
        // render.
        main = new Main(iActivityHandler);
        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(main, config);

		// Availability is checked first so canUseServices can answer; Play Games clients are
		// requested only when services are usable.
		Utils.checkAvaiability(this);
		if (Utils.canUseServices())
			setRequestedClients(BaseGameActivity.CLIENT_GAMES | BaseGameActivity.CLIENT_APPSTATE | BaseGameActivity.CLIENT_PLUS);

	}

	/**
	 * SetScreenAfterAd posts the switch to the render thread, so the screen change happens on a
	 * later frame.
	 */
	public void adClosed() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		main.SetScreenAfterAd();
	}

	/**
	 * Same as adClosed, then also starts a user sign-in through the helper when services are
	 * usable.
	 */
	public void adClosedOnLoaded() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		main.SetScreenAfterAd();

		if(Utils.canUseServices()){
			mHelper.beginUserInitiatedSignIn();
		}
	}

	public boolean isGoogleServicesSignedIn()
	{
		return isSignedIn();
	}

	public void onSignInFailed() {
		_googlePlayConnected = false;
		_googlePlayLeaderboardRequested = false;
		_googlePlayLeaderboardRequestedId = "";
	}

	/**
	 * Completes a leaderboard request made while signed out, then clears it so later sign-ins do
	 * not reopen it.
	 */
	public void onSignInSucceeded() {
		_googlePlayConnected = true;
		if(_googlePlayLeaderboardRequested)
		{
			if(_googlePlayLeaderboardRequestedId != "")
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), _googlePlayLeaderboardRequestedId), RequestCodes.REQUEST_LEADERBOARDS);
			else
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RequestCodes.REQUEST_ALL_LEADERBOARDS);

			_googlePlayLeaderboardRequested = false;
			_googlePlayLeaderboardRequestedId = "";
		}
	}

	public void googleServicesSignIn()
	{
		if(Utils.canUseServices()){
			beginUserInitiatedSignIn();
		}
	}

	public void googleServicesShowAchievements()
	{
	}

	/**
	 * When signed in the board opens at once; otherwise the request is recorded with an empty id
	 * and opened by onSignInSucceeded.
	 */
	public void googleServicesShowLeaderboards()
	{
		if(isGoogleServicesSignedIn()){
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RequestCodes.REQUEST_ALL_LEADERBOARDS);
		} else {
			_googlePlayLeaderboardRequested = true;
			_googlePlayLeaderboardRequestedId = "";
			if(Utils.canUseServices()){
				beginUserInitiatedSignIn();
			}
		}
	}

	/**
	 * Same flow as above, but remembers the given id so the single board opens after sign-in.
	 */
	public void googleServicesShowLeaderboard(String leaderboardID)
	{
		if(isGoogleServicesSignedIn()){
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardID), RequestCodes.REQUEST_LEADERBOARDS);
		} else {
			_googlePlayLeaderboardRequested = true;
			_googlePlayLeaderboardRequestedId = leaderboardID;
			if(Utils.canUseServices()){
				beginUserInitiatedSignIn();
			}
		}
	}

	public void googleServicesUnlockAchievement(String achievementID)
	{
	}

	public void googleServicesUnlockIncrementalAchievement(String achievementID, int steps)
	{
	}

	/**
	 * When signed out the score is not kept; only a sign-in is started, and the caller must submit
	 * again later.
	 */
	public void googleServicesSubmitScore(String leaderboardID, long score)
	{
		if(isGoogleServicesSignedIn()){
			Games.Leaderboards.submitScore(getApiClient(), leaderboardID, score);
		} else
			googleServicesSignIn();
	}

	public void googleServicesShowPlusOne()
	{
	}

	public void googleServicesHidePlusOne()
	{
	}

	/**
	 * Rewarded-ad closes are ignored.
	 */
	@Override
	public void adClosedOnRewarded(boolean isFinished) {

	}
}
