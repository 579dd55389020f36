package com.galvenor;

class BxAds$30$1 implements java.lang.Runnable {
    final BxAds$30 outer;

    BxAds$30$1(BxAds$30 outer) {
        this.outer = outer;
    }

    /**
     * Runs on the UI thread, posted from the login timer task.
     */
    public void run() {
        BxAds._mainActivityGoogleServices.googleServicesSignIn();
    }
}
