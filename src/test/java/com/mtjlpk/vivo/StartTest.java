/*
 * After a fresh start, the banner overlay is the first window MainActivity adds and has a height
 * of 50. Each of the four ad modules has also logged onAdReady exactly once.
 */
package com.mtjlpk.vivo;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startAddsTheBannerOverlayAndAsksForEachAd() throws Exception {
        MainActivity activity = AppStart.start().get();

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) AppStart.overlay(activity, 0).getLayoutParams();
        assertEquals(50, params.height);
        for (String tag : new String[]{"BannerAD", "InterstitialAD", "RewardVideoAD", "FloatIconAD"}) {
            // The tag is passed as the assert message, so a failure names the module whose count
            // was off.
            assertEquals(tag, 1, AppStart.count(tag, "onAdReady"));
        }
    }
}
