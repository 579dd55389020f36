// Stand-in for the Facebook Audience Network SDK's rewarded video: it loads asynchronously on the
// main looper and fills as InterstitialAd does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (InterstitialAd.fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }
}
