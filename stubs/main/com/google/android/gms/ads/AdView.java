// Stand-in for AdMob's banner view: an empty view that loads as a request answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener = new AdListener() { };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(AdSize adSize) { }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Unlike AdMob, which throws IllegalStateException if ad size or unit id is unset, this stub
     * loads anyway.
     */
    public void loadAd(AdRequest request) {
        request.answer(() -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(3));
    }

    @Override
    public void setVisibility(int visibility) {
        Log.i("StandIn", "AdMob banner " + (visibility == VISIBLE ? "shown" : "hidden"));
        super.setVisibility(visibility);
    }
}
