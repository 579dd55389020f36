// Stand-in for the AdColony SDK's entry class: no ad service is reached. A requested zone fills
// asynchronously on the main looper unless a test has called setFill(false).
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdColony {
    private static boolean fill = true;

    public static void setFill(boolean fills) {
        fill = fills;
    }

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        Log.i("StandIn", "AdColony configured: " + appId);
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            else listener.onRequestNotFilled(new AdColonyZone(zoneId));
        });
        return true;
    }
}
