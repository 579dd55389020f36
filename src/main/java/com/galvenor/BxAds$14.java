package com.galvenor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Builds and attaches an AdMob smart banner. It adds views to the main activity, so it must run on
 * the UI thread.
 */
class BxAds$14 implements Runnable {
    private final AdView admobView;
    private final String bannerId;
    private final int bannerPosition;
    
    BxAds$14(AdView admobView, String bannerId, int bannerPosition) {
        this.admobView = admobView;
        this.bannerId = bannerId;
        this.bannerPosition = bannerPosition;
    }

    public void run() {
        admobView.setAdUnitId(this.bannerId);
        admobView.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout layout = new RelativeLayout(BxAds._mainActivity);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // bannerPosition goes straight to addRule, so it must be a RelativeLayout rule constant
        // such as ALIGN_PARENT_BOTTOM.
        params1.addRule(bannerPosition);
        layout.addView(admobView, params1);

        BxAds._mainActivity.addContentView(layout, params1);
        admobView.setAdListener(new BxAds$14$1(this));
        AdRequest adRequest = new AdRequest.Builder().build();

        admobView.loadAd(adRequest);
        // The banner starts hidden and stays GONE after loading until its visibility is changed.
        admobView.setVisibility(View.GONE);
    }
}
