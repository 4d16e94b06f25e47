/*
 * Handles messages on the main thread through one shared static handler and logs when a video
 * reward message arrives.
 */
package com.gamecontrol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sdk.utils.MainUtils;

public class GameManager {

	private static final String TAG = "GameManager";

	/**
	 * Only this message code is acted on; others are ignored.
	 */
	private static final int VIDEO_REWARD = 0; // 视频奖励发放

	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == VIDEO_REWARD) {
				MainUtils.show_log(TAG, "video reward granted");
			}
		}
	};
}
