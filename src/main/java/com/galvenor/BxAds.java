package com.galvenor;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.galvenor.gameNotifications.GameNotificationsManager;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

/**
 * Ads and services for the activity: interstitials from AdMob, AdColony and Facebook in a set
 * order, the AdMob banner, Play Games sign-in and leaderboards, sharing, analytics events and game
 * notifications. All state is static. Anonymous classes are left to the BxAds$N pieces, whose
 * names javac would give them.
 */
public class BxAds {

    static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    static final String ADCOLONY_INTERSTITIAL_ZONE = "YOUR_ADCOLONY_INTERSTITIAL_ZONE";
    static final String ADCOLONY_REWARDED_ZONE = "YOUR_ADCOLONY_REWARDED_ZONE";
    static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    static final String FACEBOOK_REWARDED_ID = "YOUR_FACEBOOK_REWARDED_ID";

    // What the shown interstitial was for, so OnInterstitialHide tells the activity
    static final int AD_ON_DIE = 0;
    static final int AD_ON_LOADED = 1;

    static Activity _mainActivity = null;
    static IGooglePlayServices _mainActivityGoogleServices = null;

    // Place of each network in the interstitial order, 0 = not used
    static int _adMobOrder = 0;
    static int _adColonyOrder = 0;
    static int _facebookOrder = 0;

    static com.google.android.gms.ads.InterstitialAd _adMobInterstitial = null;
    static boolean _isAdMobInterstitialAvailable = false;
    static AdView _adMobBanner = null;

    static AdColonyInterstitial _AdColonyInterstitialAd = null;
    static boolean _adColonyInterstitialAdAvailable = false;
    static AdColonyInterstitial _AdColonyRewardedAd = null;
    static boolean _adColonyRewardedAdAvailable = false;

    static FBInterstitial _fbInterstitial = null;
    static FBRewarded _fbRewarded = null;

    static boolean _shouldGiveReward = false;
    static int _adShownFor = AD_ON_DIE;
    static int _deaths = 0;

    public static void BxLog(String message) {
        Log.v("BxAds", message);
    }

    /**
     * adMob, adColony, facebook: each network's place in the interstitial order, 0 = not used;
     * banner: the RelativeLayout rule that places the AdMob banner, 0 = no banner; notifications:
     * the most game notifications BxService may post, 0 = none.
     */
    public static void Init(Activity activity, int adMob, int adColony, int facebook, int banner, int notifications) {
        BxLog("Init - adMob: " + adMob + " adColony: " + adColony + " facebook: " + facebook + " banner: " + banner + " notifications: " + notifications);

        _mainActivity = activity;
        if (activity instanceof IGooglePlayServices)
            _mainActivityGoogleServices = (IGooglePlayServices) activity;

        _adMobOrder = adMob;
        _adColonyOrder = adColony;
        _facebookOrder = facebook;

        if (adMob != 0)
            _mainActivity.runOnUiThread(new BxAds$17(ADMOB_INTERSTITIAL_ID));

        if (adColony != 0) {
            AdColony.configure(activity, ADCOLONY_APP_ID, ADCOLONY_INTERSTITIAL_ZONE, ADCOLONY_REWARDED_ZONE);
            AdColonyLoadInterstitialAd();
            AdColonyLoadRewardedAd();
        }

        if (facebook != 0) {
            _fbInterstitial = new FBInterstitial();
            _fbInterstitial.Load();
            _fbRewarded = new FBRewarded();
            _fbRewarded.Load();
        }

        if (banner != 0) {
            _adMobBanner = new AdView(activity);
            _mainActivity.runOnUiThread(new BxAds$14(_adMobBanner, ADMOB_BANNER_ID, banner));
        }

        if (notifications != 0) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("game_notifications_max_repeats", notifications).commit();
            GameNotificationsManager.InitGameNotifications(activity);
            GameNotificationsManager.InitGameNotificationsService();
        }
    }

    public static void AdColonyLoadInterstitialAd() {
        BxLog("ADCOLONY - AdColonyLoadInterstitialAd");
        AdColony.requestInterstitial(ADCOLONY_INTERSTITIAL_ZONE, new BxAds$9());
    }

    public static void AdColonyLoadRewardedAd() {
        BxLog("ADCOLONY - AdColonyLoadRewardedAd");
        AdColony.requestInterstitial(ADCOLONY_REWARDED_ZONE, new BxAds$10());
    }

    /**
     * The interstitial for the start of the game.
     */
    public static void OnLoaded() {
        BxLog("OnLoaded");
        _adShownFor = AD_ON_LOADED;
        _mainActivity.runOnUiThread(BxAds::ShowInterstitial);
    }

    /**
     * Counts deaths; at every deaths an interstitial shows and the count starts again.
     */
    public static void OnDie(int deaths, int every) {
        _deaths += deaths;
        BxLog("OnDie - deaths: " + _deaths + " every: " + every);
        _adShownFor = AD_ON_DIE;

        if (_deaths >= every) {
            _deaths = 0;
            _mainActivity.runOnUiThread(BxAds::ShowInterstitial);
        } else {
            OnInterstitialHide();
        }
    }

    /**
     * Shows the first network in order that has an ad; with none, the close is reported at once.
     */
    static void ShowInterstitial() {
        for (int place = 1; place <= 3; place++) {
            if (place == _adMobOrder && _isAdMobInterstitialAvailable) {
                BxLog("ADMOB - show interstitial");
                _isAdMobInterstitialAvailable = false;
                _adMobInterstitial.show();
                // AdMob loads its next ad once one is shown
                new BxAds$17(ADMOB_INTERSTITIAL_ID).run();
                return;
            }
            if (place == _adColonyOrder && _adColonyInterstitialAdAvailable) {
                BxLog("ADCOLONY - show interstitial");
                _AdColonyInterstitialAd.show();
                return;
            }
            if (place == _facebookOrder && _fbInterstitial._available) {
                BxLog("BxAds - FB - show interstitial");
                _fbInterstitial._interstitial.show();
                return;
            }
        }

        BxLog("no interstitial available");
        OnInterstitialHide();
    }

    public static void OnInterstitialHide() {
        BxLog("OnInterstitialHide");

        if (_adShownFor == AD_ON_LOADED)
            ((IBxActivity) _mainActivity).adClosedOnLoaded();
        else
            ((IBxActivity) _mainActivity).adClosed();
    }

    public static void SetAdRewardAvailable() {
        BxLog("SetAdRewardAvailable");
        _shouldGiveReward = true;
    }

    /**
     * Signs in about a second later, on the UI thread.
     */
    public static void GooglePlayServicesLogin() {
        BxLog("GooglePlayServicesLogin");
        Timer timerGoogleLogin = new Timer();
        timerGoogleLogin.schedule(new BxAds$30(timerGoogleLogin), 1000L);
    }

    public static void ShowLeaderboard(String leaderboardId) {
        BxLog("ShowLeaderboard: " + leaderboardId);
        _mainActivity.runOnUiThread(() -> _mainActivityGoogleServices.googleServicesShowLeaderboard(leaderboardId));
    }

    public static void SubmitScore(String leaderboardId, long score) {
        BxLog("SubmitScore: " + leaderboardId + " - " + score);
        _mainActivity.runOnUiThread(() -> _mainActivityGoogleServices.googleServicesSubmitScore(leaderboardId, score));
    }

    public static void showBannerAppodeal() {
        BxLog("showBanner");
        SetBannerVisibility(View.VISIBLE);
    }

    public static void hideBannerAppodeal() {
        BxLog("hideBanner");
        SetBannerVisibility(View.GONE);
    }

    static void SetBannerVisibility(int visibility) {
        if (_adMobBanner != null)
            _mainActivity.runOnUiThread(() -> _adMobBanner.setVisibility(visibility));
    }

    public static void Share(String subject, String text, String url) {
        BxLog("Share: " + subject);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        _mainActivity.startActivity(Intent.createChooser(intent, subject));
    }

    // No analytics service is named: events go to the log
    public static void SaveEvent(String category, String action, String label) {
        BxLog("SaveEvent - " + category + " - " + action + " - " + label);
    }

    public static void SaveCustomDimension(String name, int index, String value) {
        BxLog("SaveCustomDimension - " + name + " - " + index + " - " + value);
    }

    static class FBInterstitial {
        boolean _available = false;
        InterstitialAd _interstitial;

        FBInterstitial() {
            _interstitial = new InterstitialAd(_mainActivity, FACEBOOK_INTERSTITIAL_ID);
            _interstitial.setAdListener(new BxAds$FBInterstitial$1(this));
        }

        void Load() {
            BxLog("BxAds - FB - interstitial loading");
            _interstitial.loadAd();
        }
    }

    static class FBRewarded {
        boolean _available = false;
        RewardedVideoAd _rewardedVideoAd;

        FBRewarded() {
            _rewardedVideoAd = new RewardedVideoAd(_mainActivity, FACEBOOK_REWARDED_ID);
            _rewardedVideoAd.setAdListener(new BxAds$FBRewarded$1(this));
        }

        void Load() {
            BxLog("FBRewarded - loading");
            _rewardedVideoAd.loadAd();
        }
    }
}
