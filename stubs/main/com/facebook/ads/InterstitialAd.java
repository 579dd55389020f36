// Stand-in for the Facebook Audience Network SDK's interstitial: no ad service is reached. It
// loads asynchronously on the main looper and fills unless a test has called setFill(false);
// shown, it is displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    static boolean fill = true;

    private final String placementId;
    private InterstitialAdListener listener;

    public static void setFill(boolean fills) {
        fill = fills;
    }

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean show() {
        Log.i("StandIn", "Facebook interstitial shown and closed: " + placementId);
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
