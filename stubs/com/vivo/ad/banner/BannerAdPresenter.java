// Stand-in for the vivo ad SDK, which no registry serves: the banner ad's shown flag, ad mode, top/bottom place and fit to its container.
package com.vivo.ad.banner;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;

public class BannerAdPresenter extends BannerPresenter {
    private final BannerAdListener listener;
    private boolean adShown;
    private int adMode;

    public BannerAdPresenter(Activity activity, BannerAdParams adParams, BannerAdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
        if (adShown && listener != null) {
            listener.onAdShow();
        }
    }

    public int getAdMode() {
        return adMode;
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    public void refreshLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    public void setTopPosition() {
        place(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public void setBottomPosition() {
        place(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_TOP);
    }

    private void place(int rule, int oldRule) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.removeRule(oldRule);
        params.addRule(rule);
        view.setLayoutParams(params);
    }
}
