/*
 * Wraps Android logging and rolls a percentage chance for ad display.
 */
package com.sdk.utils;

import android.util.Log;

import java.util.Random;

public class MainUtils {

	private static final Random random = new Random();

	public static void show_log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void showExceptionLog(String tag, Exception e) {
		Log.e(tag, String.valueOf(e), e);
	}

	/**
	 * 按百分比概率决定是否展示广告
	 *
	 * @param rate
	 *            展示概率 (0-100)
	 */
	public static boolean can_show_ad_by_rate(int rate) {
		// Draws 0..99, so rate 30 passes for 30 of 100 values; 0 never passes.
		return random.nextInt(100) < rate;
	}
}
