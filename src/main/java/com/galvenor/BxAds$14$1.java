package com.galvenor;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener that only logs. The failure code is logged as its plain number.
 */
class BxAds$14$1 extends AdListener {
    final BxAds$14 outer;

    BxAds$14$1(BxAds$14 outer) {
        this.outer = outer;
    }

    public void onAdFailedToLoad(int i) {
        BxAds.BxLog("Banner Load Fail: " + String.valueOf(i));
        super.onAdFailedToLoad(i);
    }

    public void onAdLoaded() {
        BxAds.BxLog("Banner Loaded");
        super.onAdLoaded();
    }
}
