package com.galvenor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class BxAds$17 implements Runnable {
    private final String interstitialId;
    
    BxAds$17(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    /**
     * Each run creates a fresh InterstitialAd and overwrites BxAds._adMobInterstitial, so only the
     * latest request is tracked.
     */
    public void run() {
        BxAds._adMobInterstitial = new InterstitialAd(BxAds._mainActivity);
        BxAds._adMobInterstitial.setAdUnitId(this.interstitialId);

        AdRequest adRequest = new AdRequest.Builder().build();
        BxAds._adMobInterstitial.loadAd(adRequest);
        BxAds._adMobInterstitial.setAdListener(new BxAds$17$1(this));
    }
}
