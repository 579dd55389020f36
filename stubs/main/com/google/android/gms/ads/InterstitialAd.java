// Stand-in for AdMob's interstitial: it loads as its request answers; shown, it opens and is
// closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener = new AdListener() { };

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.answer(() -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(3));
    }

    public void show() {
        Log.i("StandIn", "AdMob interstitial shown and closed");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
