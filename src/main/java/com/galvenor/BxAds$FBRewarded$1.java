package com.galvenor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Facebook rewarded video listener. The reward is flagged when the video completes, not when it
 * closes.
 */
class BxAds$FBRewarded$1 implements RewardedVideoAdListener
    {
        final BxAds.FBRewarded outer;

        BxAds$FBRewarded$1(BxAds.FBRewarded outer)
        {
            this.outer = outer;
        }

        @Override public void onError(Ad ad, AdError error)
        {
            BxAds.BxLog("FBRewarded - onError(): " + error.getErrorMessage());
        }

        @Override public void onAdLoaded(Ad ad)
        {
            BxAds.BxLog("FBRewarded - onAdLoaded()");
            outer._available = true;
        }

        @Override public void onAdClicked(Ad ad)
        {
            BxAds.BxLog("FBRewarded - onAdClicked()");
        }

        /**
         * This is the only callback here that sets _shouldGiveReward. Closing before completion
         * leaves it unchanged.
         */
        @Override public void onRewardedVideoCompleted()
        {
            BxAds.BxLog("FBRewarded - onRewardedVideoCompleted()");
            BxAds.SetAdRewardAvailable();
            BxAds._shouldGiveReward = true;
            outer._available = false;
        }

        @Override public void onRewardedVideoClosed()
        {
            BxAds.BxLog("FBRewarded - onRewardedVideoClosed()");
            BxAds.OnInterstitialHide();
            // Reloads after close so that a new video can become available. onError does not
            // reload.
            outer.Load();
        }

        @Override  public void onLoggingImpression(Ad ad)
        {
            BxAds.BxLog("FBRewarded - onLoggingImpression(): " + ad.getPlacementId());
        }
    }
