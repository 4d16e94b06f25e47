// Stand-in for the vivo ad SDK, which no registry serves: the screen's size and a view's corners on screen.
package com.vivo.mobilead.util;

import android.content.res.Resources;
import android.view.View;

public class DeviceInfo {
    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int[] getLeftTop(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position;
    }

    public static int[] getRightBottom(View view) {
        int[] position = getLeftTop(view);
        return new int[]{position[0] + view.getWidth(), position[1] + view.getHeight()};
    }
}
