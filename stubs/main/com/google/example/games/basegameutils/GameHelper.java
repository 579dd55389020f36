// Stand-in for the Play Games sample's sign-in helper: no sign-in service is reached. Sign-in
// succeeds unless a test has called setSignInFails(true).
package com.google.example.games.basegameutils;

import android.util.Log;

public class GameHelper {
    private static boolean signInFails = false;

    private final BaseGameActivity activity;
    boolean signedIn = false;

    public static void setSignInFails(boolean fails) {
        signInFails = fails;
    }

    GameHelper(BaseGameActivity activity) {
        this.activity = activity;
    }

    public void beginUserInitiatedSignIn() {
        signedIn = !signInFails;
        Log.i("StandIn", "sign-in " + (signedIn ? "succeeded" : "failed"));
        if (signedIn) activity.onSignInSucceeded();
        else activity.onSignInFailed();
    }
}
