/*
 * Callbacks an activity implements to learn how an ad closed.
 */
package com.galvenor;

public interface IBxActivity {
	public void adClosed();

	public void adClosedOnLoaded();

	public void adClosedOnRewarded(boolean shouldReward);
}
