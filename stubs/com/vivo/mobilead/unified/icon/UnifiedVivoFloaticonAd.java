// Stand-in for the vivo ad SDK, which no registry serves: a float icon ad, a plain icon over the activity, ready as soon as it is asked for.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloaticonAd {
    private final UnifiedVivoFloaticonListener listener;
    private ImageView icon;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams adParams, UnifiedVivoFloaticonListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(listener::onAdReady);
    }

    public void showAd(Activity activity) {
        icon = new ImageView(activity);
        icon.setImageResource(android.R.drawable.sym_def_app_icon);
        activity.addContentView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdShow();
    }

    public void destroy() {
        if (icon != null && icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }
}
