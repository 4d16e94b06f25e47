// Stand-in for the vivo ad SDK, which no registry serves: the banner view's parameters.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public BannerAdParams(String posId) {
    }
}
