// Stand-in for the vivo ad SDK, which no registry serves: what the banner view tells about its ad.
package com.vivo.ad.banner;

public interface BannerAdListener {
    void onAdShow();
}
