// Stand-in for the vivo ad SDK, which no registry serves: hands the activity's lifecycle to a video ad.
package com.vivo.ad.video;

public class ActivityBridge {
    public void onResume() {
    }

    public void onPause() {
    }
}
