// Stand-in for the vivo ad SDK, which no registry serves: a native ad request that answers with one large image ad.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.Collections;

public class VivoNativeAd {
    private final Activity activity;
    private final AdParams adParams;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, AdParams adParams, NativeAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        String posId = adParams.getPosId();
        NativeResponse ad = new NativeAdItem(listener, "vivo ad " + posId, 2, 0, new int[]{1280, 720},
                "android.resource://" + activity.getPackageName() + "/drawable/stub_native_ad_image", null, "广告", null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(Collections.singletonList(ad)));
    }
}
