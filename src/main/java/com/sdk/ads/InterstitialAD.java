/*
 * Preloads an interstitial ad and shows it on request, but only once the SDK has reported it
 * ready. Each load clears isReady, and onAdReady sets it again. When a banner is visible at show
 * time, it is hidden first and hideBanner remembers this. The first close or click then asks
 * AdManager to bring the banner back. A close reloads after 10 ms and a failure retries after
 * 10000 ms. These steps let the next show find a ready ad.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Instances are stateless; load_ad creates a new one per load purely as the SDK listener.
 */
public class InterstitialAD implements UnifiedVivoInterstitialAdListener {

	private static final String TAG = "InterstitialAD";

	private static final int LOAD_AD = 1;
	private static final int SHOW_AD = 0;
	private static UnifiedVivoInterstitialAd mVivoInterstitialAd;

	public static Context mContext;
	/**
	 * Bound to the thread that first initialises this class; a new request of the same kind
	 * replaces the pending one.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_AD:
				load_ad();
				break;
			case SHOW_AD:
				show_ad();
				break;
			}
		}
	};

	/**
	 * Set only by onAdReady and cleared by every load and failure, so show_ad never shows an ad
	 * that is still loading.
	 */
	private static boolean isReady = false;

	/**
	 * True between hiding the banner for an interstitial and asking for it back; whichever of
	 * close or click comes first clears it, so the banner is restored only once.
	 */
	private static boolean hideBanner = false;

	public static void onCreate(Context context) {
		mContext = context;
		init();
	}

	public static void onResume() {

	}

	public static void onPause() {
	}

	public static void onDestroy() {

	}

	private static void init() {
		try {
			load_ad();
		} catch (Exception e) {
			MainUtils.showExceptionLog(TAG, e);
		}
	}

	/**
	 * 预加载 不刷新窗口(延时)
	 * 
	 * @param delay
	 *            延迟时间
	 */
	public static void load_ad_delay(final long delay) {
		mHandler.removeMessages(LOAD_AD);
		mHandler.sendEmptyMessageDelayed(LOAD_AD, delay);
	}

	/**
	 * 加载广告
	 */
	public static void load_ad() {
		// mContext must be an Activity for the cast to succeed.
		mVivoInterstitialAd = new UnifiedVivoInterstitialAd((Activity) mContext,
				new InterstitialAD(), new AdParams.Builder(Parms.INTERSTITIAL_POS_ID).build());
		if (null != mVivoInterstitialAd) {
			mVivoInterstitialAd.loadAd();
		}
		isReady = false;
	}

	/**
	 * Stays -1 until the two-argument show_ad_delay sets it; a later one-argument call keeps the
	 * last value set.
	 */
	private static int reward_type = -1;

	public static void show_ad_delay(final long delay) {
		mHandler.removeMessages(SHOW_AD);
		mHandler.sendEmptyMessageDelayed(SHOW_AD, delay);
	}

	public static void show_ad_delay(int reward_type, final long delay) {
		InterstitialAD.reward_type = reward_type;
		show_ad_delay(delay);
	}

	public static void show_ad() {
		MainUtils.show_log(TAG, "show_ad");
		// When the ad is not ready, the call does nothing and no retry is queued.
		if (isReady && mVivoInterstitialAd != null) {
			if (BannerAD.isBannerShowing) {
				hideBanner = true;
				// The banner hide is posted 100 ms later, while the interstitial is shown right
				// away.
				BannerAD.post_show_ad_invisible(100);
			}
			mVivoInterstitialAd.showAd();
		}
	}
	@Override
	public void onAdReady() {
		MainUtils.show_log(TAG, "onAdReady");
		isReady = true;
	}

	@Override
	public void onAdFailed(VivoAdError vivoAdError) {
		isReady = false;
		MainUtils.show_log(TAG, "onAdFailed === > reason: " + vivoAdError.toString());
		// 广告加载失败
		load_ad_delay(10000);
	}

	@Override
	public void onAdShow() {
		MainUtils.show_log(TAG, "onAdShow");
		AdManager.onInterAdShow(0);
		PublicParams.TG_Event(TAG, "onAdShow");
	}
	
	@Override
	public void onAdClose() {
		MainUtils.show_log(TAG, "onAdClosed");
		PublicParams.TG_Event(TAG, "onAdClosed");
		AdManager.onInterAdClose(0);
		// Requests the next ad almost at once so that the next show is likely to find one ready.
		load_ad_delay(10);

		if (hideBanner) {
			hideBanner = false;
			AdManager.post_show_banner(2, 100);
		}
	}

	@Override
	public void onAdClick() {
		MainUtils.show_log(TAG, "onAdClick");
		PublicParams.TG_Event(TAG, "onAdClick");

		// The stored reward_type is passed on to AdManager for each click.
		AdManager.onInterAdClick(reward_type);
		if (hideBanner) {
			hideBanner = false;
			AdManager.post_show_banner(2, 100);
		}
	}

}
