/*
 * Callbacks that the libGDX game core uses to reach platform features: ads, store rating, sharing,
 * leaderboards, analytics events and lifecycle hooks. The Android launcher supplies the
 * implementation and Main keeps it.
 */
package com.tordadex.theblocks;

public interface IActivityHandler {
	public void showIntersitial();
	public void showBanner(boolean position);
	public float getRemoveAdsPrice();
	public void onExit();
	public void enableAds(boolean isEnable);
	public void shouldIShowPopupRate();
	public void onRateClick();
	public void submitScore(int hightScore);
	public void onAchievementsPressed();
	public void onLeaderBoardsPressed();
	public void onGameOver();
	public void onResume();
	public void onDestroy();
	public void setHighScore(int score);
	public void onLevelWin();
	public void share (String shareSubject, String shareMessage, String SharePicturePath);
	public void tutorialPassed();
	/**
	 * The interval and name methods report analytics values as strings that the game core has
	 * already formatted.
	 */
	public void highScoreIntervals(String score);
	public void timeGameSession(int time_in_sec);
	public void scoreIntervals(String score);
	public void pieceName(String piece_name);
	public void themeName(String theme_name);
	public void switchSound(String on_off);
	public void showVideoReward();
	public void showOnLoaded();
	public void hideBanner();
}
