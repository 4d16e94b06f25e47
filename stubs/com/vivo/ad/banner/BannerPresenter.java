// Stand-in for the vivo ad SDK, which no registry serves: holds the banner ad's plain view.
package com.vivo.ad.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IExtendCallback;

public class BannerPresenter {
    protected final View view;

    public BannerPresenter(Context context) {
        view = new View(context);
        view.setBackgroundResource(context.getResources().getIdentifier("stub_banner_ad", "drawable", context.getPackageName()));
    }

    public View getView() {
        return view;
    }

    public void startAd() {
    }

    public void setExtendCallback(IExtendCallback callback) {
    }

    public void setRefreshInterval(int seconds) {
    }

    public void setReqId(String reqId) {
    }

    public void onWindowFocus(boolean hasWindowFocus) {
    }

    public void release() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
