package com.galvenor;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.Timer;

/**
 * Listener for the AdColony interstitial. Unlike the rewarded listener, it also runs Play Services
 * sign-in after closing.
 */
class BxAds$9 extends AdColonyInterstitialListener {
    public void onClosed(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - AdColonyInterstitialAd - onClosed");
        super.onClosed(ad);

        // Cleared before the reload below, so the played ad is not reported available while the
        // next one loads.
        BxAds._adColonyInterstitialAdAvailable = false;
        BxAds._AdColonyInterstitialAd = null;

        BxAds.OnInterstitialHide();
        BxAds.GooglePlayServicesLogin();
        BxAds.AdColonyLoadInterstitialAd();
    }

    public void onLeftApplication(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - AdColonyInterstitialAd - onLeftApplication");
        super.onLeftApplication(ad);

        BxAds._adColonyInterstitialAdAvailable = false;
        BxAds._AdColonyInterstitialAd = null;
    }

    public void onOpened(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - AdColonyInterstitialAd - onOpened");
        super.onOpened(ad);
    }

    public void onRequestNotFilled(AdColonyZone zone) {
        BxAds.BxLog("ADCOLONY - AdColonyInterstitialAd - onRequestNotFilled");
        super.onRequestNotFilled(zone);

        BxAds._adColonyInterstitialAdAvailable = false;
        BxAds._AdColonyInterstitialAd = null;
        // After an unfilled request, this retries in 30 seconds. The reload runs on the Timer's
        // thread, not the UI thread.
        Timer aTimer = new Timer();
        aTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                BxAds.AdColonyLoadInterstitialAd();
                aTimer.cancel();
            }
        }, 30000L);
    }

    public void onRequestFilled(AdColonyInterstitial ad) {
        BxAds.BxLog("ADCOLONY - AdColonyInterstitialAd - onRequestFilled");

        // The flag becomes true only here, together with the ad that filled.
        BxAds._adColonyInterstitialAdAvailable = true;
        BxAds._AdColonyInterstitialAd = ad;
    }
}
