// Stand-in for the Play Games sample's base activity: a libGDX AndroidApplication with sign-in
// through GameHelper. It logs each intent the activity starts.
package com.google.example.games.basegameutils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends AndroidApplication {
    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_PLUS = 2;
    public static final int CLIENT_APPSTATE = 4;

    protected GameHelper mHelper = new GameHelper(this);
    protected int mRequestedClients = CLIENT_GAMES;
    private final GoogleApiClient apiClient = new GoogleApiClient();

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    /**
     * Only stores the value; unlike the Play Games sample, this stub never hands it to GameHelper,
     * so it changes nothing about sign-in.
     */
    protected void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }

    protected boolean isSignedIn() {
        return mHelper.signedIn;
    }

    protected GoogleApiClient getApiClient() {
        return apiClient;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Log.i("StandIn", "intent started: " + intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
