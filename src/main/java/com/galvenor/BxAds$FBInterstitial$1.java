package com.galvenor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial listener. It tracks availability in the owning FBInterstitial.
 */
class BxAds$FBInterstitial$1 implements InterstitialAdListener
    {
        final BxAds.FBInterstitial outer;

        BxAds$FBInterstitial$1(BxAds.FBInterstitial outer)
        {
            this.outer = outer;
        }

        @Override public void onAdLoaded(Ad ad)
        {
            outer._available = true;

            BxAds.BxLog("BxAds - FB - interstitial available");
        }

        @Override public void onAdClicked(Ad ad) { }

        /**
         * Errors are only logged. _available keeps its value and no reload is started here.
         */
        @Override public void onError(Ad ad, AdError error)
        {
            BxAds.BxLog("BxAds - FB - onError(): " + error.getErrorMessage());
        }

        @Override public void onInterstitialDismissed(Ad ad)
        {
            BxAds.OnInterstitialHide();
            // Loading of the next interstitial starts as soon as this one is dismissed.
            outer._interstitial.loadAd();

            BxAds.BxLog("BxAds - FB - interstitial dismissed");
        }

        @Override public void onInterstitialDisplayed(Ad ad)
        {
            // Cleared on display rather than on dismiss, so the ad is not offered again while it
            // is on screen.
            outer._available = false;

            BxAds.BxLog("BxAds - FB - interstitial showed");
        }

        @Override public void onLoggingImpression(Ad ad)
        {
            BxAds.BxLog("BxAds - FB - onLoggingImpression");
        }
    }
