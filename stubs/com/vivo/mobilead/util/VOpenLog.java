// Stand-in for the vivo ad SDK, which no registry serves: the SDK's log for the app's developer.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
