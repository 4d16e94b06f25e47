// Stand-in for the vivo ad SDK, which no registry serves: one native ad's data.
package com.vivo.ad.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    int getAdType();

    int getAPPStatus();

    int[] getImgDimensions();

    List<String> getImgUrl();

    String getIconUrl();

    String getAdMarkUrl();

    String getAdMarkText();

    String getAdTag();

    void registerView(VivoNativeAdContainer container, ViewGroup.LayoutParams adMarkParams, View clickView);
}
