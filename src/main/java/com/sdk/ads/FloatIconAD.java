/*
 * Loads a floating icon ad and shows it as soon as it is ready. init must run first because
 * load_ad and show_ad_visible use the stored activity. Each close schedules a new load six banner
 * intervals later through the Handler. That load creates a fresh ad object, and when it becomes
 * ready the ad is shown again.
 */
package com.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;

public class FloatIconAD {

	private static final String TAG = FloatIconAD.class.getSimpleName();
	private static Activity myActivity;

	/**
	 * Created in the static initialiser without an explicit looper, so it is bound to the thread
	 * that first loads this class.
	 */
	private static Handler mHandler;

	private static final int LOAD_AD = 0; // 加载广告

	private static final int AD_VISIBLE = 1; // 广告可见

	private static final int AD_INVISIBLE = 2; // 广告不可见

	private static UnifiedVivoFloaticonAd unifiedVivoFloaticonAd;

	/**
	 * Loads at once rather than through the Handler; the activity stored here is reused by every
	 * later load and show.
	 */
	public static void init(Activity activity) {
		myActivity = activity;
		AdParams adParams = new AdParams.Builder(Parms.FLOAT_ICON_POS_ID)
				.build();
		unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(activity, adParams,
				floaticonListener);
		unifiedVivoFloaticonAd.loadAd();
		MainUtils.show_log(TAG, "loadAd");
	}
	static {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case LOAD_AD:
						load_ad();
						break;
					case AD_VISIBLE: //广告可见
						show_ad_visible();
						break;
					case AD_INVISIBLE: //广告不可见
						show_ad_invisible();
						break;
				}
			}
		};
	}
	/**
	 * 预加载 不刷新窗口(延时)
	 *
	 * @param delay
	 *            延迟时间
	 */
	public static void load_ad_delay(final long delay) {
		// Any earlier pending load is replaced, so the latest delay decides when the next ad is
		// requested.
		mHandler.removeMessages(LOAD_AD);
		mHandler.sendEmptyMessageDelayed(LOAD_AD, delay);
		MainUtils.show_log(TAG, "load_ad_delay");
	}

	/**
	 * 加载广告
	 */
	private static void load_ad() {
		// 第一步：初始化
		AdParams adParams = new AdParams.Builder(Parms.FLOAT_ICON_POS_ID).build();
		// Each load builds a new ad object that shares the same listener, and the static field now
		// points to it.
		unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(myActivity, adParams,
				floaticonListener);
		// 第二步：加载广告
		unifiedVivoFloaticonAd.loadAd();
	}



	/**
	 * 刷新窗口(可见)
	 */
	public static void show_ad_visible() {
		// Called directly from onAdReady, so a loaded icon appears without waiting for a message.
		if (unifiedVivoFloaticonAd != null) { // 展示广告
			unifiedVivoFloaticonAd.showAd(myActivity);
			MainUtils.show_log(TAG, "showAd");
		}
	}

	public static void post_show_ad_visible(final long delay) {
		mHandler.removeMessages(AD_VISIBLE);
		mHandler.sendEmptyMessageDelayed(AD_VISIBLE, delay);
	}

	/**
	 * 刷新窗口(不可见)
	 */
	public static void show_ad_invisible() {
		if (unifiedVivoFloaticonAd != null) {// 销毁广告
			unifiedVivoFloaticonAd.destroy();
		}
	}

	/**
	 * One listener instance serves every ad object that init and load_ad create.
	 */
	private static UnifiedVivoFloaticonListener floaticonListener = new UnifiedVivoFloaticonListener() {
		@Override
		public void onAdShow() {
			MainUtils.show_log(TAG, "onAdShow");
			PublicParams.TG_Event(TAG, "onAdShow");
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			MainUtils.show_log(TAG, "广告加载失败 onAdFailed:" + vivoAdError.toString());
		}

		@Override
		public void onAdReady() {
			MainUtils.show_log(TAG, "onAdReady");

			show_ad_visible();
		}

		@Override
		public void onAdClick() {
			MainUtils.show_log(TAG, "onAdClick");
			PublicParams.TG_Event(TAG, "onAdClick");
		}

		@Override
		public void onAdClose() {
			MainUtils.show_log(TAG, "onAdClose");
			PublicParams.TG_Event(TAG, "onAdClose");

			// The delay is six times BANNER_SHOW_INTERVAL; for example, 30000 ms gives 180000 ms
			// before the next icon is requested.
			load_ad_delay(Parms.BANNER_SHOW_INTERVAL * 2L * 3L);
		}
	};
}
