package com.galvenor;

import java.util.Timer;
import java.util.TimerTask;

class BxAds$30 extends TimerTask {
    private final Timer timerGoogleLogin;
    
    BxAds$30(Timer timerGoogleLogin) {
        this.timerGoogleLogin = timerGoogleLogin;
    }

    /**
     * One-shot task: the timer is cancelled after posting the sign-in, even if posting throws.
     */
    public void run() {
        try {
            BxAds._mainActivity.runOnUiThread(new BxAds$30$1(this));

            timerGoogleLogin.cancel();
        } catch(Exception exception) {
            timerGoogleLogin.cancel();
        }
    }
}
