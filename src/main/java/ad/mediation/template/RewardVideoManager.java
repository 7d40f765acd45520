/*
 * Loads and shows reward video ads through the Xiaomi mediation SDK for AdRequest objects, keeping
 * each loaded ad in a map keyed by the request's id. loadAd builds an MMAdConfig sized for the
 * screen orientation and, on success, stores the ad and notifies the request; showAd finds the ad
 * under the same id, attaches an interaction listener and shows it on the top activity. One
 * rewarded flag, reset before each show and set by the completion or reward callbacks, decides in
 * removeAd whether the request gets onShowComplete or an error when the ad closes.
 */
package ad.mediation.template;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ads.sdk.ActivityHolder;
import app.asset.cache.Logger2;
import com.google.extra.config.ConfigEvtevel;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import ads.config.AdHost;
import ads.config.AdRequest;

public class RewardVideoManager {
    /**
     * Prefix joined onto the front of every log message this class writes.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, 226);
    /**
     * Holds loaded ads keyed by AdRequest.getId(): loadAd puts, removeAd deletes the entry,
     * destroyAd leaves the key mapped to null; a second load under the same id replaces the first
     * ad.
     */
    public HashMap<Integer, MMRewardVideoAd> rewardVideoAds = new HashMap<>();

    /**
     * One flag for the whole manager, not one per request, so it only describes the ad most
     * recently shown.
     */
    public boolean rewarded;

    public void loadAd(final AdRequest request) {
        // The current activity supplies the Application for the SDK and the activity the reward
        // video runs in; without one the request gets an error and nothing is loaded.
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            String message = logTag + StringDecoder.decode(new byte[]{}, 148);
            Logger2.logError(StringDecoder.decode(new byte[]{}, 211), message);
            request.reportError(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 141), "", "");
            return;
        }
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), request.getSlotId());

        String message = logTag + StringDecoder2.decode(new byte[]{}, 193);
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, 122), message);

        // These portrait sizes are overwritten in both orientation branches below, so only the
        // reward count, name and user id set here always survive.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = StringDecoder.decode(new byte[]{}, 131);
        adConfig.userId = StringDecoder.decode(new byte[]{}, 95);
        // For example, orientation 0 gives image and view 1920 wide by 1080 tall, while any other
        // value, such as 1, gives 1080 wide by 1920 tall.
        boolean horizon = ConfigEvtevel.getInstance().getScreenOrientation() == 0;
        if (horizon) { // 0是横屏，其他是竖屏
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        adConfig.setRewardVideoActivity(activity);
        rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String message = logTag + StringDecoder.decode(new byte[]{}, 148);
                Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 19), message);
                // The ad is stored before the request is notified, so a showAd started from
                // onAdLoad or notifyLoaded can already find it.
                rewardVideoAds.put(request.getId(), mmRewardVideoAd);
                request.onAdLoad();
                request.notifyLoaded();
            }


            /**
             * 广告加载失败的回调
             * @param mmAdError 广告失败的原因
             */
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
// 这里会返回具体的广告错误码
                String message = logTag + StringDecoder2.decode(new byte[]{}, 202) + mmAdError.errorCode
                        + StringDecoder.decode(new byte[]{}, 91) + mmAdError.externalErrorCode +
                        StringDecoder2.decode(new byte[]{}, 7) + mmAdError.errorMessage;
                Logger2.logError(StringDecoder.decode(new byte[]{}, 132), message);
                // The error code goes in the third argument and the external code plus message in
                // the fourth; no ad is stored, so a later showAd for this id takes the missing-ad
                // branch.
                request.reportError(StringDecoder.decode(new byte[]{}, 36), "", mmAdError.errorCode + "",
                        StringDecoder.decode(new byte[]{}, 239) + mmAdError.externalErrorCode + StringDecoder2.decode(new byte[]{}, 173) + mmAdError.errorMessage);
            }
        });

    }

    public void showAd(final AdRequest request, AdHost order) {
        // The id must match the one used in loadAd, or the lookup returns null.
        MMRewardVideoAd rewardVideoAd = rewardVideoAds.get(request.getId());
        // Showing uses the top activity, while loading used the current activity.
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        if (activity == null) {
            String message = logTag + StringDecoder.decode(new byte[]{}, 200);
            Logger2.logError(StringDecoder2.decode(new byte[]{}, 153), message);
            request.reportError(StringDecoder2.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 176), "", "");
            return;
        }
        if (rewardVideoAd != null) {
            // Cleared before each show so a reward from an earlier ad does not count for this one.
            rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String message = logTag + StringDecoder2.decode(new byte[]{}, 217);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 176), message);
                    request.onAdShow();

                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 103);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 125), message);
                    request.onAdClick();
                }

                /**
                 * 奖励视频播放完毕的回调
                 */
                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 16);
                    Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 200), message);
                    // Finishing the video counts as rewarded even if onAdReward never fires.
                    rewarded = true;
                }

                /**
                 * 点击了跳过按钮的回调
                 */
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    // A skip leaves rewarded false, so unless onAdReward already fired, the close
                    // that follows reports an error instead of completion.
                    String message = logTag + StringDecoder.decode(new byte[]{}, 86);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 12), message);
                }


                /**
                 * 广告关闭的回调
                 */
                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String message = logTag + StringDecoder2.decode(new byte[]{}, 15);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 61), message);
                    // Only the close callback settles the outcome and drops the map entry; shown,
                    // clicked and error callbacks leave the entry in place.
                    removeAd(request);
                }

                /**
                 * 广告播放错误的回调
                 */
                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 126) + mmAdError.errorCode +
                            StringDecoder2.decode(new byte[]{}, 46) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 61) + mmAdError.errorMessage;
                    Logger2.logError(StringDecoder.decode(new byte[]{}, 188), message);
                    // A playback error is reported here, but the entry is only removed if
                    // onAdClosed fires afterwards.
                    request.reportError(StringDecoder2.decode(new byte[]{}, 139), "", mmAdError.errorCode + "",
                            StringDecoder2.decode(new byte[]{}, 30) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 67) + mmAdError.errorMessage);
                }

                /**
                 * 奖励视频广告给予奖励时的回调
                 * @param reward        奖励配置
                 */
                @Override
                public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 74);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 48), message);
                    rewarded = true;
                }
            });
            // The listener is attached before showing so no early callback is missed.
            rewardVideoAd.showAd(activity);
        } else {
            // Reached when the id was never loaded, its load failed, it was already removed on
            // close, or destroyAd set it to null.
            String message = logTag + StringDecoder2.decode(new byte[]{}, 105);
            Logger2.logError(StringDecoder2.decode(new byte[]{}, 237), message);
            request.reportError(StringDecoder2.decode(new byte[]{}, 153),
                    StringDecoder.decode(new byte[]{}, 116), "", "");
        }
    }

    public boolean isAvailable(String... urls) {
        // Returns true whatever urls are passed, including none.
        return true;
    }


    public void destroyAd(AdRequest request) {
        // Any exception from the lookup or from destroy is caught and ignored, so callers never
        // see a failure here.
        try {
            int id = request.getId();
            MMRewardVideoAd rewardVideoAd = rewardVideoAds.get(id);
            if (rewardVideoAd != null) {
                // The key stays in the map with a null value, so a later showAd for this id
                // reports a missing ad rather than showing a destroyed one.
                rewardVideoAds.put(id, null);
                rewardVideoAd.destroy();
            }
        } catch (Exception e) {
        }
    }

    public void removeAd(AdRequest request) {
        if (request != null) {
            // For example, a video watched to the end sets rewarded to true and gives
            // onShowComplete, while a skipped one leaves it false and gives reportError.
            if (rewarded) {
                request.onShowComplete();
            } else {
                request.reportError(StringDecoder2.decode(new byte[]{}, 141), StringDecoder2.decode(new byte[]{}, 168), "", "");
            }
            String message = logTag + StringDecoder.decode(new byte[]{}, 106) + rewarded;
            Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 14), message);
            // onAdClose is called in both outcomes, after the completion or error call.
            request.onAdClose();
            if (rewardVideoAds != null && rewardVideoAds.size() > 0) {
                // Removing through the iterator avoids a ConcurrentModificationException; the
                // Integer key is unboxed, so it is compared to the id by value.
                Iterator iterator = rewardVideoAds.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if ((Integer) entry.getKey() == request.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
