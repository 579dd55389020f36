package com.galvenor;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Listener for the AdColony rewarded ad. It keeps the rewarded availability flag and the cached ad
 * in step with the SDK callbacks.
 */
class BxAds$10 extends AdColonyInterstitialListener {
    public void onClosed(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - onClosed()");
        super.onClosed(ad);

        // A shown ad cannot be shown again, so the cache is cleared before the next one is
        // requested.
        BxAds._adColonyRewardedAdAvailable = false;
        BxAds._AdColonyRewardedAd = null;
        BxAds.OnInterstitialHide();
        BxAds.AdColonyLoadRewardedAd();
        BxAds._shouldGiveReward = true;
    }

    public void onLeftApplication(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - onLeftApplication()");
        super.onLeftApplication(ad);

        BxAds._adColonyRewardedAdAvailable = false;
        BxAds._AdColonyRewardedAd = null;
    }

    public void onOpened(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - onOpened()");
        super.onOpened(ad);
    }

    public void onRequestNotFilled(AdColonyZone zone) {
        BxAds.BxLog("ADCOLONY - onRequestNotFilled()");
        super.onRequestNotFilled(zone);

        BxAds._adColonyRewardedAdAvailable = false;
        BxAds._AdColonyRewardedAd = null;

        // Retries the request after 30 seconds (30000 ms). Each unfilled request starts its own
        // new Timer.
        Timer aTimer = new Timer();
        aTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BxAds.AdColonyLoadRewardedAd();
                aTimer.cancel();
            }
        }, 30000L);
    }

    public void onRequestFilled(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - onRequestFilled()");

        // The flag becomes true only here, together with the ad that filled.
        BxAds._adColonyRewardedAdAvailable = true;
        BxAds._AdColonyRewardedAd = ad;
    }
}
