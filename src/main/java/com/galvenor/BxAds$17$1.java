package com.galvenor;

import com.google.android.gms.ads.AdListener;

class BxAds$17$1 extends AdListener {
    final BxAds$17 outer;

    BxAds$17$1(BxAds$17 outer) {
        this.outer = outer;
    }

    public void onAdLoaded() {
        BxAds._isAdMobInterstitialAvailable = true;
    }

    /**
     * After the ad closes, Play Services sign-in runs before the hide notification.
     */
    public void onAdClosed() {
        BxAds.GooglePlayServicesLogin();
        BxAds.OnInterstitialHide();
    }
}
