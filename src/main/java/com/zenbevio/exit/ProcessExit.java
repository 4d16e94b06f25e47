/*
 * Exposes a static init entry point that takes an Android Context.
 */
package com.zenbevio.exit;

import android.content.Context;

public class ProcessExit {
	public static void init(Context context) {
	}
}
