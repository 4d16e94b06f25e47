/*
 * Requests and plays a rewarded video through the ad SDK. onCreate stores the context, which is
 * cast to Activity, and requests an ad at once. onAdReady sets has_video_finish, and playVideo
 * calls showAd only while that flag is true; otherwise it shows a toast. Loads and plays are
 * posted through a Handler that keeps one pending message of each kind. reward_type, recorded by
 * goto_video_activity, is reported to AdManager when the video starts and when it completes. Each
 * completion, close or failure schedules a new request.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.Toast;

import com.gamecontrol.GameManager;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;

public class RewardVideoAD implements UnifiedVivoRewardVideoAdListener, MediaListener {
    private static final String TAG = "RewardVideoAD";
    public static Context mContext;
    private static final int SHOW_VIDEO = 0;
    private static ActivityBridge mActivityBridge;
    public static UnifiedVivoRewardVideoAd mVideoAD;
    public static VideoAdParams.Builder mVideoADResponse;


    public static void onDestroy() {
    }

    public static void onResume() {
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    public static void onPause() {
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    public static boolean has_video_finish;
    public static String REWARD_TYPE = "REWARD_TYPE";
    private static final int LOAD_AD = 1;
    private static final int PLAY_AD = 2;
    private static final int FINISH_ACTIVITY = 3;

    public static void onCreate(Context context) {
        RewardVideoAD.mContext = context;
        init();
    }

    private static void init() {
        requestVideoAD();
    }

    /**
     * Routes the delayed messages. Each post method removes its own pending message kind before
     * sending, so repeated posts collapse into the last one.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_VIDEO) {
                gotoActivityShowAd(reward_type);
            } else if (msg.what == LOAD_AD) {
                loadVideo();
            } else if (msg.what == PLAY_AD) {
                playVideo();
            } else if (msg.what == FINISH_ACTIVITY) {
                finish_video_activity();
            }
        }
    };

    public static void loadVideoDelay(long delayMillis) {
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delayMillis);
    }

    /**
     * 立即请求视频广告
     */
    public static void requestVideoAD() {
        AdParams.Builder builder = new AdParams.Builder(Parms.REWARD_VIDEO_POS_ID);
        // Return-link info attached to every request.
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        // Two separate listener instances are registered, one for ad events and one for media
        // events. All the state they touch is static, so both see the same flags.
        mVideoAD = new UnifiedVivoRewardVideoAd((Activity) mContext, builder.build(), new RewardVideoAD());
        mVideoAD.setMediaListener(new RewardVideoAD());
        mVideoAD.loadAd();
    }


    public static void loadVideo() {
        requestVideoAD();
    }

    /**
     * A failure from showAd is caught and logged, so a stale ad cannot break the caller.
     */
    public static void playVideo() {
        try{
            if (has_video_finish) {
                mVideoAD.showAd((Activity) mContext);
            } else {
                Toast.makeText(mContext,"暂无广告",Toast.LENGTH_SHORT).show();
            }}catch (Exception e){
            MainUtils.showExceptionLog(TAG,e);
        }
    }

    private static Context mMainActivity;

    public static void post_play_video(long delayMillis) {
        mHandler.removeMessages(PLAY_AD);
        mHandler.sendEmptyMessageDelayed(PLAY_AD, delayMillis);
    }

    /**
     * Stores the context and the reward type, then schedules playVideo. The type must be set here,
     * before the video starts, for the start and reward reports to carry it.
     */
    public static void goto_video_activity(int type, long delayMillis,Context main) {
        mMainActivity = main;
        reward_type = type;
        post_play_video(delayMillis);
    }

    @Deprecated
    public static void finish_video_activity() {

    }

    public static void post_finish_video_activity(long delayMillis) {
        mHandler.removeMessages(FINISH_ACTIVITY);
        mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, delayMillis);
    }

    private static SurfaceView mView;

    public static void gotoActivityShowAd(int type) {

    }

    public static int reward_type = -1;

    public boolean can_reward = false;

    @Override
    public void onAdReady() {
        has_video_finish = true;
        MainUtils.show_log(TAG, "onAdReady");
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onVideoStart() {
        MainUtils.show_log(TAG, "onVideoStart");
        AdManager.onVideoAdShow(reward_type);
    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {

    }

    /**
     * Reports the reward, schedules a reload after 1000 ms and then notifies GameManager.handler
     * with message 0. Because has_video_finish ends false, playVideo shows the toast until the new
     * load reaches onAdReady.
     */
    @Override
    public void onVideoCompletion() {
        MainUtils.show_log(TAG, "视频播放完成，奖励发放成功");
        AdManager.onVideoAdReward(reward_type);
        has_video_finish = true;
        loadVideoDelay(1000);
        GameManager.handler.sendEmptyMessage(0);
        PublicParams.TG_Event(RewardVideoAD.TAG, "onVideoCompletion-播放完成");
        has_video_finish = false;
    }

    /**
     * Retries after 10000 ms and blocks playback until a new ad is ready.
     */
    public void onAdFailed(String reason) {
        MainUtils.show_log(TAG, "广告请求失败" + reason);
        //失败后10秒重新加载
        loadVideoDelay(10000);
        has_video_finish = false;
    }

    @Override
    public void onAdClose() {
        MainUtils.show_log(TAG, "onAdClose");
        PublicParams.TG_Event(RewardVideoAD.TAG, "onAdClose-提前关闭");
        //关闭后10秒重新加载
        loadVideoDelay(10000);
        has_video_finish = false;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        MainUtils.show_log(TAG, "onAdFailed" + vivoAdError);
        loadVideoDelay(10000);
    }
}
