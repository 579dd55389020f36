// Stand-in for the AdColony SDK's filled ad: shown, it opens and is closed at once.
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        Log.i("StandIn", "AdColony ad shown and closed: " + zoneId);
        listener.onOpened(this);
        listener.onClosed(this);
        return true;
    }
}
