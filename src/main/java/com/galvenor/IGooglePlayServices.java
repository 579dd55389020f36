package com.galvenor;

/**
 * What BxAds asks of the activity for Google Play Games: sign-in, leaderboards and scores.
 */
public interface IGooglePlayServices {
	public void googleServicesSignIn();

	public void googleServicesShowLeaderboard(String leaderboardID);

	public void googleServicesSubmitScore(String leaderboardID, long score);
}
