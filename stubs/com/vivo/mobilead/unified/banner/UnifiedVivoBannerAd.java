// Stand-in for the vivo ad SDK, which no registry serves: a banner ad whose view is the app's own BannerView; it is ready as soon as it is asked for.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.banner.BannerView;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoBannerAdListener listener;
    private BannerView bannerView;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        final BannerView view = new BannerView(activity, new BannerAdParams(adParams.getPosId()), listener::onAdShow);
        bannerView = view;
        view.startAd();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdReady(view));
    }

    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
