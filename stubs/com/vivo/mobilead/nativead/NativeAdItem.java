// Stand-in for the vivo ad SDK, which no registry serves: a native ad's data; a click on its registered views goes to the listener.
package com.vivo.mobilead.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdItem implements NativeResponse {
    private final NativeAdListener listener;
    private final String title;
    private final int adType;
    private final int appStatus;
    private final int[] imgDimensions;
    private final String imgUrl;
    private final String adMarkUrl;
    private final String adMarkText;
    private final String adTag;

    public NativeAdItem(NativeAdListener listener, String title, int adType, int appStatus, int[] imgDimensions,
                        String imgUrl, String adMarkUrl, String adMarkText, String adTag) {
        this.listener = listener;
        this.title = title;
        this.adType = adType;
        this.appStatus = appStatus;
        this.imgDimensions = imgDimensions;
        this.imgUrl = imgUrl;
        this.adMarkUrl = adMarkUrl;
        this.adMarkText = adMarkText;
        this.adTag = adTag;
    }

    public String getTitle() {
        return title;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public List<String> getImgUrl() {
        return Collections.singletonList(imgUrl);
    }

    public String getIconUrl() {
        return null;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(VivoNativeAdContainer container, ViewGroup.LayoutParams adMarkParams, View clickView) {
        View.OnClickListener click = view -> listener.onClick(this);
        container.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
    }
}
