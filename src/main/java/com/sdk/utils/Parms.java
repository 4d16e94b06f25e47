/*
 * Holds public, non-final static settings for the ad code, so other code can reassign them at
 * runtime: a placement ID string per ad kind, the banner edge and horizontal alignment, a 30000 ms
 * banner refresh interval, and a launch pause flag.
 */
package com.sdk.utils;

public class Parms {

	// 广告位ID (vivo广告联盟后台申请)
	public static String BANNER_POS_ID = "vivo_banner_pos_id";
	public static String INTERSTITIAL_POS_ID = "vivo_interstitial_pos_id";
	public static String REWARD_VIDEO_POS_ID = "vivo_reward_video_pos_id";
	public static String NATIVE_INTER_POS_ID = "vivo_native_inter_pos_id";
	public static String FLOAT_ICON_POS_ID = "vivo_float_icon_pos_id";

	// 横幅是否在顶部
	public static boolean BANNER_IN_TOP = false;

	// 横幅水平位置 0 左边 1 中间 2 右边
	public static int BANNER_HORIZONTAL_POSITION = 1;

	// 横幅刷新间隔 (毫秒)
	public static long BANNER_SHOW_INTERVAL = 30000;

	// 开屏期间暂停隐藏横幅
	public static boolean launchPause = false;
}
