// Stand-in for Google Play services' availability check: it answers SUCCESS unless a test has
// called setAvailability with another code.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    private static int availability = ConnectionResult.SUCCESS;

    public static void setAvailability(int resultCode) {
        availability = resultCode;
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }
}
