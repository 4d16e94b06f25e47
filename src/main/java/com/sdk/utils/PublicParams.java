/*
 * Reports ad events by logging them under the caller's tag.
 */
package com.sdk.utils;

public class PublicParams {

	/**
	 * 上报广告事件
	 */
	public static void TG_Event(String tag, String event) {
		MainUtils.show_log(tag, "TG_Event: " + event);
	}
}
