// Stand-in for the vivo ad SDK, which no registry serves: a native ad request's parameters.
package com.vivo.mobilead.nativead;

import com.vivo.mobilead.unified.base.AdParams;

public class NativeAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String posId) {
            super(posId);
        }
    }
}
