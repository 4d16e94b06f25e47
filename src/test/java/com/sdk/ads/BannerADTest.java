/*
 * Drives the banner module through its timers by moving the main looper forward with
 * AppStart.idle. The overlay holds a banner within a second of start. A close hides and empties it
 * until a new BannerView arrives after Parms.BANNER_SHOW_INTERVAL. A failure asks again ten
 * seconds later, and a hide asked for during Parms.launchPause waits until the flag is cleared.
 * Each test begins with AppStart.start, which resets the module's static init flags, so every
 * timing counts from that start.
 */
package com.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mtjlpk.vivo.AppStart;
import com.mtjlpk.vivo.MainActivity;
import com.sdk.utils.Parms;
import com.vivo.ad.banner.BannerView;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerADTest {

    @Test
    public void bannerShowsWhenReadyHidesOnCloseAndReloadsAfterTheInterval() throws Exception {
        ActivityController<MainActivity> controller = AppStart.start();
        ViewGroup container = AppStart.overlay(controller.get(), 0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        assertEquals(320, params.width); // the short side of the 320x470 screen
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        AppStart.idle(1000);
        assertEquals(View.VISIBLE, container.getVisibility());
        BannerView first = (BannerView) container.getChildAt(0);

        // The close is reported on a new BannerAD yet hides the overlay built at start, so the
        // callback acts on state that all instances share.
        new BannerAD().onAdClose();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, AppStart.count("AdManager", "onBannerAdClose type=0"));
        // One millisecond short of the interval, the container is still empty. After 1001 ms more,
        // which is the interval plus 1000 from the close, a new banner is in place.
        AppStart.idle(Parms.BANNER_SHOW_INTERVAL - 1);
        assertEquals(0, container.getChildCount());
        AppStart.idle(1001);
        assertEquals(View.VISIBLE, container.getVisibility());
        BannerView second = (BannerView) container.getChildAt(0);
        // assertNotSame shows that the reload built a fresh BannerView rather than reattaching the
        // old one.
        assertNotSame(first, second);

        BannerAD.hideBottomUIMenu();
        int flags = controller.get().getWindow().getDecorView().getSystemUiVisibility();
        // Only these two flags are masked, so other system UI bits may be set without failing the
        // check.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN,
                flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN));

        // Destroying the activity must empty both the overlay and the BannerView's own children.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        assertEquals(0, second.getChildCount()); // the ad's own view is released
    }

    @Test
    public void hideIsPutOffWhileLaunchPause() throws Exception {
        ViewGroup container = AppStart.overlay(AppStart.start().get(), 0);
        AppStart.idle(1000);
        // launchPause is a static flag, so the finally block resets it even if an assertion fails;
        // left set, it would carry into later tests.
        Parms.launchPause = true;
        try {
            BannerAD.post_show_ad_invisible(0);
            // Five seconds with the flag set leave the banner visible. Two seconds after the flag
            // is cleared, the hide has gone through.
            AppStart.idle(5000);
            assertEquals(View.VISIBLE, container.getVisibility());
        } finally {
            Parms.launchPause = false;
        }
        AppStart.idle(2000);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void failureAsksAgainAfterTenSeconds() throws Exception {
        ViewGroup container = AppStart.overlay(AppStart.start().get(), 0);
        AppStart.idle(1000);
        View shown = container.getChildAt(0);

        new BannerAD().onAdFailed(new VivoAdError(40218, "no ad"));
        // At 9999 ms after the failure, the first banner is still the shown child.
        AppStart.idle(9999);
        assertSame(shown, container.getChildAt(0));
        AppStart.idle(1100); // asked again at 10 s, shown a second later, after a frame
        assertTrue(container.getChildAt(0) instanceof BannerView);
        assertNotSame(shown, container.getChildAt(0));
    }
}
