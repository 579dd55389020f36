// Stand-in for the ad SDK's class ib, written from ad's calls.
package com.my.target;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ib {

    private static final String TAG = "ib";

    /** Every stat sent so far, for tests to read. */
    public static final List<dh> SENT = new ArrayList<>();

    /** Sends the stats: the stand-in logs and keeps them. */
    public static void a(List<dh> stats, Context context) {
        for (dh stat : stats) {
            Log.d(TAG, "sent " + stat);
            SENT.add(stat);
        }
    }
}
