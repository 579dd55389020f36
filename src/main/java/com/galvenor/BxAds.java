/*
 * Shows interstitials, a banner and rewarded ads from three ad networks for one Android activity,
 * and forwards Play Games, sharing and logging calls to it, all through static fields. Init stores
 * the activity and each network's place in the order, then starts the loads. Listener callbacks
 * turn availability flags on when an ad fills and off when it is shown or closed. OnLoaded and
 * OnDie record what the ad is for and post ShowInterstitial to the UI thread, which shows the
 * first available network by place. Every path ends in OnInterstitialHide, which calls back into
 * the activity, so Init must run before the show paths.
 */
package com.galvenor;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galvenor.gameNotifications.GameNotificationsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ads and services for the activity: interstitials from AdMob, AdColony and Facebook in a set
 * order, the AdMob banner, Play Games sign-in and leaderboards, sharing, analytics events and game
 * notifications. All state is static.
 */
public class BxAds {

    /**
     * Unit and zone ids handed to each network's SDK; the two AdColony zones are also registered
     * with AdColony.configure in Init.
     */
    static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    static final String ADCOLONY_INTERSTITIAL_ZONE = "YOUR_ADCOLONY_INTERSTITIAL_ZONE";
    static final String ADCOLONY_REWARDED_ZONE = "YOUR_ADCOLONY_REWARDED_ZONE";
    static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    static final String FACEBOOK_REWARDED_ID = "YOUR_FACEBOOK_REWARDED_ID";

    // What the shown interstitial was for, so OnInterstitialHide tells the activity
    static final int AD_ON_DIE = 0;
    /**
     * OnLoaded sets this value and OnDie sets AD_ON_DIE, so whichever ran last decides the
     * callback when the next close arrives.
     */
    static final int AD_ON_LOADED = 1;

    /**
     * Set only by Init; the show paths, the leaderboard calls, Share and the banner toggles all
     * dereference it.
     */
    static Activity _mainActivity = null;
    /**
     * Stays null unless the activity implements IGooglePlayServices, yet sign-in, ShowLeaderboard
     * and SubmitScore call it without a check.
     */
    static IGooglePlayServices _mainActivityGoogleServices = null;

    // Place of each network in the interstitial order, 0 = not used
    static int _adMobOrder = 0;
    /**
     * ShowInterstitial tries only places 1 to 3, and within one place it checks AdMob, then
     * AdColony, then Facebook, so two networks given the same place favour the earlier one.
     */
    static int _adColonyOrder = 0;
    static int _facebookOrder = 0;

    static com.google.android.gms.ads.InterstitialAd _adMobInterstitial = null;
    /**
     * Set by AdMobInterstitialListener.onAdLoaded and cleared just before the ad is shown.
     */
    static boolean _isAdMobInterstitialAvailable = false;
    static AdView _adMobBanner = null;

    static AdColonyInterstitial _AdColonyInterstitialAd = null;
    /**
     * Set on a filled request and cleared on close, on leaving the app and on a not-filled
     * request, together with the ad reference.
     */
    static boolean _adColonyInterstitialAdAvailable = false;
    static AdColonyInterstitial _AdColonyRewardedAd = null;
    static boolean _adColonyRewardedAdAvailable = false;

    static FBInterstitial _fbInterstitial = null;
    static FBRewarded _fbRewarded = null;

    /**
     * Set when an AdColony rewarded ad closes, when a Facebook rewarded video completes, and by
     * SetAdRewardAvailable.
     */
    static boolean _shouldGiveReward = false;
    static int _adShownFor = AD_ON_DIE;
    /**
     * Deaths accumulate across OnDie calls until they reach the threshold.
     */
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

        // The loader creates and configures an InterstitialAd, so it is posted to the UI thread
        // rather than run on the caller's thread.
        if (adMob != 0)
            _mainActivity.runOnUiThread(new AdMobInterstitialLoader(ADMOB_INTERSTITIAL_ID));

        if (adColony != 0) {
            // The zones are registered here before either request, since both requests name one of
            // them.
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
            // The AdView is created here but set up on the UI thread; the banner toggles check
            // this field, so with banner 0 they do nothing.
            _adMobBanner = new AdView(activity);
            _mainActivity.runOnUiThread(new AdMobBannerLoader(_adMobBanner, ADMOB_BANNER_ID, banner));
        }

        if (notifications != 0) {
            // commit() writes synchronously, so the value is already stored when the notification
            // setup below runs.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("game_notifications_max_repeats", notifications).commit();
            GameNotificationsManager.InitGameNotifications(activity);
            GameNotificationsManager.InitGameNotificationsService();
        }
    }

    public static void AdColonyLoadInterstitialAd() {
        BxLog("ADCOLONY - AdColonyLoadInterstitialAd");
        AdColony.requestInterstitial(ADCOLONY_INTERSTITIAL_ZONE, new AdColonyInterstitialAdListener());
    }

    public static void AdColonyLoadRewardedAd() {
        BxLog("ADCOLONY - AdColonyLoadRewardedAd");
        AdColony.requestInterstitial(ADCOLONY_REWARDED_ZONE, new AdColonyRewardedAdListener());
    }

    /**
     * The interstitial for the start of the game.
     */
    public static void OnLoaded() {
        BxLog("OnLoaded");
        // Set before posting, so even the immediate close from an empty ShowInterstitial goes to
        // adClosedOnLoaded.
        _adShownFor = AD_ON_LOADED;
        _mainActivity.runOnUiThread(BxAds::ShowInterstitial);
    }

    /**
     * Counts deaths; at every deaths an interstitial shows and the count starts again.
     */
    public static void OnDie(int deaths, int every) {
        // With every = 3 and one death per call, the first two calls reach 1 and 2 and report
        // adClosed at once; the third reaches 3, resets to 0 and shows an ad. A jump past the
        // threshold, for example to 5, also resets to 0 and drops the surplus, and every ≤ 0 shows
        // on each call.
        _deaths += deaths;
        BxLog("OnDie - deaths: " + _deaths + " every: " + every);
        _adShownFor = AD_ON_DIE;

        if (_deaths >= every) {
            _deaths = 0;
            _mainActivity.runOnUiThread(BxAds::ShowInterstitial);
        } else {
            // No ad is due, but the activity still gets its close callback so it can carry on as
            // after an ad.
            OnInterstitialHide();
        }
    }

    /**
     * Shows the first network in order that has an ad; with none, the close is reported at once.
     */
    static void ShowInterstitial() {
        for (int place = 1; place <= 3; place++) {
            // When the flag is true, a loader has already created _adMobInterstitial, so the show
            // call has an object.
            if (place == _adMobOrder && _isAdMobInterstitialAvailable) {
                BxLog("ADMOB - show interstitial");
                // Cleared before showing so a second request cannot show the same ad again.
                _isAdMobInterstitialAvailable = false;
                _adMobInterstitial.show();
                // AdMob loads its next ad once one is shown
                new AdMobInterstitialLoader(ADMOB_INTERSTITIAL_ID).run();
                return;
            }
            if (place == _adColonyOrder && _adColonyInterstitialAdAvailable) {
                BxLog("ADCOLONY - show interstitial");
                // The AdColony flag is not cleared here; the listener clears it in onClosed or
                // onLeftApplication.
                _AdColonyInterstitialAd.show();
                return;
            }
            // When Facebook is unused, _fbInterstitial is null, but _facebookOrder is 0 and never
            // equals place, so the && stops before the dereference.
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

        // The activity must implement IBxActivity, otherwise this cast throws ClassCastException.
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
        // Each call makes its own Timer; GoogleLoginTask cancels it after one run so the timer
        // thread ends.
        Timer timerGoogleLogin = new Timer();
        timerGoogleLogin.schedule(new GoogleLoginTask(timerGoogleLogin), 1000L);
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
        // Has an effect only once the banner from Init exists; it starts hidden in
        // AdMobBannerLoader.
        SetBannerVisibility(View.VISIBLE);
    }

    public static void hideBannerAppodeal() {
        BxLog("hideBanner");
        SetBannerVisibility(View.GONE);
    }

    static void SetBannerVisibility(int visibility) {
        // Visibility changes touch a view, so they are posted to the UI thread.
        if (_adMobBanner != null)
            _mainActivity.runOnUiThread(() -> _adMobBanner.setVisibility(visibility));
    }

    public static void Share(String subject, String text, String url) {
        BxLog("Share: " + subject);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Text and link travel together in EXTRA_TEXT, separated by one space.
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        // The subject also serves as the title of the system chooser.
        _mainActivity.startActivity(Intent.createChooser(intent, subject));
    }

    // No analytics service is named: events go to the log
    public static void SaveEvent(String category, String action, String label) {
        BxLog("SaveEvent - " + category + " - " + action + " - " + label);
    }

    public static void SaveCustomDimension(String name, int index, String value) {
        // Like SaveEvent, only written to the log.
        BxLog("SaveCustomDimension - " + name + " - " + index + " - " + value);
    }

    static class FBInterstitial {
        /**
         * Set in onAdLoaded, cleared in onInterstitialDisplayed; ShowInterstitial reads it.
         */
        boolean _available = false;
        InterstitialAd _interstitial;

        FBInterstitial() {
            _interstitial = new InterstitialAd(_mainActivity, FACEBOOK_INTERSTITIAL_ID);
            // The listener keeps a reference to this wrapper so its callbacks update this object's
            // flag.
            _interstitial.setAdListener(new FBInterstitialListener(this));
        }

        void Load() {
            BxLog("BxAds - FB - interstitial loading");
            // Called from Init; later reloads after a dismissal go straight to
            // _interstitial.loadAd in the listener.
            _interstitial.loadAd();
        }
    }

    static class FBRewarded {
        /**
         * Set in onAdLoaded and cleared when a rewarded video completes.
         */
        boolean _available = false;
        RewardedVideoAd _rewardedVideoAd;

        FBRewarded() {
            _rewardedVideoAd = new RewardedVideoAd(_mainActivity, FACEBOOK_REWARDED_ID);
            _rewardedVideoAd.setAdListener(new FBRewardedListener(this));
        }

        void Load() {
            BxLog("FBRewarded - loading");
            _rewardedVideoAd.loadAd();
        }
    }

    static class AdColonyInterstitialAdListener extends AdColonyInterstitialListener {
        public void onClosed(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - AdColonyInterstitialAd - onClosed");
            super.onClosed(ad);

            // Cleared before the close is reported, so a show request made from the activity's
            // callback cannot reuse the closed ad.
            _adColonyInterstitialAdAvailable = false;
            _AdColonyInterstitialAd = null;

            OnInterstitialHide();
            // Each closed AdColony interstitial also schedules a Play Games sign-in about a second
            // later.
            GooglePlayServicesLogin();
            AdColonyLoadInterstitialAd();
        }

        public void onLeftApplication(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - AdColonyInterstitialAd - onLeftApplication");
            super.onLeftApplication(ad);

            // Drops the ad without reporting a close or requesting a new one.
            _adColonyInterstitialAdAvailable = false;
            _AdColonyInterstitialAd = null;
        }

        public void onOpened(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - AdColonyInterstitialAd - onOpened");
            super.onOpened(ad);
        }

        public void onRequestNotFilled(AdColonyZone zone) {
            BxLog("ADCOLONY - AdColonyInterstitialAd - onRequestNotFilled");
            super.onRequestNotFilled(zone);

            _adColonyInterstitialAdAvailable = false;
            _AdColonyInterstitialAd = null;
            // A no-fill retries after 30 seconds on a one-off Timer, which the task cancels from
            // inside so its thread ends; each no-fill creates its own timer.
            Timer aTimer = new Timer();
            aTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    AdColonyLoadInterstitialAd();
                    aTimer.cancel();
                }
            }, 30000L);
        }

        public void onRequestFilled(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - AdColonyInterstitialAd - onRequestFilled");

            _adColonyInterstitialAdAvailable = true;
            // The filled ad is kept so ShowInterstitial can call show on it.
            _AdColonyInterstitialAd = ad;
        }
    }

    static class AdColonyRewardedAdListener extends AdColonyInterstitialListener {
        public void onClosed(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - onClosed()");
            super.onClosed(ad);

            _adColonyRewardedAdAvailable = false;
            _AdColonyRewardedAd = null;
            // The close is reported before the reload and the reward flag, in the same way as for
            // interstitials.
            OnInterstitialHide();
            AdColonyLoadRewardedAd();
            _shouldGiveReward = true;
        }

        public void onLeftApplication(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - onLeftApplication()");
            super.onLeftApplication(ad);

            _adColonyRewardedAdAvailable = false;
            _AdColonyRewardedAd = null;
        }

        public void onOpened(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - onOpened()");
            super.onOpened(ad);
        }

        public void onRequestNotFilled(AdColonyZone zone) {
            BxLog("ADCOLONY - onRequestNotFilled()");
            super.onRequestNotFilled(zone);

            _adColonyRewardedAdAvailable = false;
            _AdColonyRewardedAd = null;

            // Same 30-second one-off retry as for the interstitial zone.
            Timer aTimer = new Timer();
            aTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    AdColonyLoadRewardedAd();
                    aTimer.cancel();
                }
            }, 30000L);
        }

        public void onRequestFilled(AdColonyInterstitial ad) {
            BxLog("ADCOLONY - onRequestFilled()");

            _adColonyRewardedAdAvailable = true;
            _AdColonyRewardedAd = ad;
        }
    }

    static class AdMobBannerLoader implements Runnable {
        private final AdView admobView;
        private final String bannerId;
        private final int bannerPosition;

        AdMobBannerLoader(AdView admobView, String bannerId, int bannerPosition) {
            this.admobView = admobView;
            this.bannerId = bannerId;
            this.bannerPosition = bannerPosition;
        }

        public void run() {
            // Unit id and size are set before loadAd, which needs both.
            admobView.setAdUnitId(this.bannerId);
            admobView.setAdSize(AdSize.SMART_BANNER);
            RelativeLayout layout = new RelativeLayout(_mainActivity);
            // The same params carry the position rule for the banner inside the layout and for the
            // layout in the activity's content.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(bannerPosition);
            layout.addView(admobView, params1);

            _mainActivity.addContentView(layout, params1);
            admobView.setAdListener(new AdMobBannerListener());
            AdRequest adRequest = new AdRequest.Builder().build();

            admobView.loadAd(adRequest);
            // The request goes out while the view is hidden; showBannerAppodeal makes it visible
            // later.
            admobView.setVisibility(View.GONE);
        }
    }

    static class AdMobBannerListener extends AdListener {
        public void onAdFailedToLoad(int i) {
            // The integer is the load error code, logged as is.
            BxLog("Banner Load Fail: " + String.valueOf(i));
            super.onAdFailedToLoad(i);
        }

        public void onAdLoaded() {
            BxLog("Banner Loaded");
            super.onAdLoaded();
        }
    }

    static class AdMobInterstitialLoader implements Runnable {
        private final String interstitialId;

        AdMobInterstitialLoader(String interstitialId) {
            this.interstitialId = interstitialId;
        }

        /**
         * Each run creates a fresh InterstitialAd and overwrites _adMobInterstitial, so only the
         * latest request is tracked.
         */
        public void run() {
            // Each run builds a new object, so earlier instances are no longer reachable through
            // this field.
            _adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(_mainActivity);
            _adMobInterstitial.setAdUnitId(this.interstitialId);

            AdRequest adRequest = new AdRequest.Builder().build();
            _adMobInterstitial.loadAd(adRequest);
            _adMobInterstitial.setAdListener(new AdMobInterstitialListener());
        }
    }

    static class AdMobInterstitialListener extends AdListener {
        public void onAdLoaded() {
            // Only the flag is set; ShowInterstitial reads it on its next pass.
            _isAdMobInterstitialAvailable = true;
        }

        public void onAdClosed() {
            // An AdMob close schedules sign-in first and then reports the close to the activity.
            GooglePlayServicesLogin();
            OnInterstitialHide();
        }
    }

    static class GoogleLoginTask extends TimerTask {
        private final Timer timerGoogleLogin;

        GoogleLoginTask(Timer timerGoogleLogin) {
            this.timerGoogleLogin = timerGoogleLogin;
        }

        public void run() {
            try {
                // The Timer's thread is not the UI thread, so sign-in is posted; the timer is
                // cancelled on both paths so its thread does not linger.
                _mainActivity.runOnUiThread(new GoogleSignIn());

                timerGoogleLogin.cancel();
            } catch(Exception exception) {
                timerGoogleLogin.cancel();
            }
        }
    }

    static class GoogleSignIn implements Runnable {
        public void run() {
            // Throws NullPointerException if the activity does not implement IGooglePlayServices,
            // since the field was then never set.
            _mainActivityGoogleServices.googleServicesSignIn();
        }
    }

    static class FBInterstitialListener implements InterstitialAdListener
    {
        final FBInterstitial fbInterstitial;

        FBInterstitialListener(FBInterstitial fbInterstitial)
        {
            this.fbInterstitial = fbInterstitial;
        }

        @Override public void onAdLoaded(Ad ad)
        {
            fbInterstitial._available = true;

            BxLog("BxAds - FB - interstitial available");
        }

        @Override public void onAdClicked(Ad ad) { }

        @Override public void onError(Ad ad, AdError error)
        {
            // Errors are only logged; the flag keeps its value, so a failed load leaves Facebook
            // skipped.
            BxLog("BxAds - FB - onError(): " + error.getErrorMessage());
        }

        @Override public void onInterstitialDismissed(Ad ad)
        {
            OnInterstitialHide();
            // Reloads the same InterstitialAd; onAdLoaded sets _available again when it fills.
            fbInterstitial._interstitial.loadAd();

            BxLog("BxAds - FB - interstitial dismissed");
        }

        @Override public void onInterstitialDisplayed(Ad ad)
        {
            // The flag is cleared on display, not in ShowInterstitial, so until this callback the
            // ad still counts as available.
            fbInterstitial._available = false;

            BxLog("BxAds - FB - interstitial showed");
        }

        @Override public void onLoggingImpression(Ad ad)
        {
            BxLog("BxAds - FB - onLoggingImpression");
        }
    }

    static class FBRewardedListener implements RewardedVideoAdListener
    {
        final FBRewarded fbRewarded;

        FBRewardedListener(FBRewarded fbRewarded)
        {
            this.fbRewarded = fbRewarded;
        }

        @Override public void onError(Ad ad, AdError error)
        {
            BxLog("FBRewarded - onError(): " + error.getErrorMessage());
        }

        @Override public void onAdLoaded(Ad ad)
        {
            BxLog("FBRewarded - onAdLoaded()");
            // Set once the video is loaded.
            fbRewarded._available = true;
        }

        @Override public void onAdClicked(Ad ad)
        {
            BxLog("FBRewarded - onAdClicked()");
        }

        @Override public void onRewardedVideoCompleted()
        {
            BxLog("FBRewarded - onRewardedVideoCompleted()");
            SetAdRewardAvailable();
            // SetAdRewardAvailable already sets this flag, so the reward survives even if the
            // close comes first.
            _shouldGiveReward = true;
            fbRewarded._available = false;
        }

        @Override public void onRewardedVideoClosed()
        {
            BxLog("FBRewarded - onRewardedVideoClosed()");
            OnInterstitialHide();
            // Load() is called after each close, and onAdLoaded sets _available again when the new
            // video fills.
            fbRewarded.Load();
        }

        @Override  public void onLoggingImpression(Ad ad)
        {
            BxLog("FBRewarded - onLoggingImpression(): " + ad.getPlacementId());
        }
    }
}
