// Stand-in for the vivo ad SDK, which no registry serves: the SDK's debug log.
package com.vivo.mobilead.util;

import android.util.Log;

public class VADLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
