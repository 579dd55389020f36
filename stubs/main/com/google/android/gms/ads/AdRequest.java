// Stand-in for AdMob's ad request: no ad service is reached. Requests fill unless a test has
// called setFill(false); the answer reaches the listener asynchronously on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    private static boolean fill = true;

    public static void setFill(boolean fills) {
        fill = fills;
    }

    // The listener is read when the answer comes, so one set after loadAd still hears of it
    void answer(Runnable onFilled, Runnable onNotFilled) {
        new Handler(Looper.getMainLooper()).post(fill ? onFilled : onNotFilled);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
