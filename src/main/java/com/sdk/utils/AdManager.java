/*
 * Collects ad event callbacks, each marked by an integer type, and logs them. Only the banner
 * repost hook does more: it hands a delayed banner redisplay to the banner helper.
 */
package com.sdk.utils;

import com.sdk.ads.BannerAD;

public class AdManager {

	private static final String TAG = "AdManager";

	public static void onBannerAdClose(int type) {
		MainUtils.show_log(TAG, "onBannerAdClose type=" + type);
	}

	public static void onInterAdShow(int type) {
		MainUtils.show_log(TAG, "onInterAdShow type=" + type);
	}

	public static void onInterAdClose(int type) {
		MainUtils.show_log(TAG, "onInterAdClose type=" + type);
	}

	public static void onInterAdClick(int type) {
		MainUtils.show_log(TAG, "onInterAdClick type=" + type);
	}

	public static void onVideoAdShow(int type) {
		MainUtils.show_log(TAG, "onVideoAdShow type=" + type);
	}

	public static void onVideoAdReward(int type) {
		MainUtils.show_log(TAG, "onVideoAdReward type=" + type);
	}

	/**
	 * 延时重新显示横幅
	 */
	public static void post_show_banner(int type, long delay) {
		MainUtils.show_log(TAG, "post_show_banner type=" + type);
		// The delay is passed on unchanged; the type is only logged and does not change which
		// banner is scheduled.
		BannerAD.post_show_ad_visible(delay);
	}
}
