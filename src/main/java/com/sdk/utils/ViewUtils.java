/*
 * Converts dp to pixels, reads the screen size, and looks up generated layout and id resource
 * values by field name through reflection.
 */
package com.sdk.utils;

import android.content.Context;

import com.mtjlpk.vivo.R;

public class ViewUtils {

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncation rounds to nearest: 50 dp at density 2.75 is 137.5, giving
		// 138.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getPhoneWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getPhoneHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getLayoutResourceId(String name) {
		return getResourceId(R.layout.class, name);
	}

	public static int getIdResourceId(String name) {
		return getResourceId(R.id.class, name);
	}

	private static int getResourceId(Class<?> type, String name) {
		try {
			return type.getField(name).getInt(null);
		} catch (Exception e) {
			MainUtils.showExceptionLog("ViewUtils", e);
			// An unknown name is logged and yields 0.
			return 0;
		}
	}
}
