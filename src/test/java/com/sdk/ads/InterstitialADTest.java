/*
 * Checks how the interstitial works with the banner. A show hides the banner overlay, while a
 * close or a click brings it back and is logged through AdManager. A close also loads the next ad.
 * An ad that failed is not shown until the reload ten seconds later. After a show or a close, the
 * tests idle 100 ms so the module's posted steps can run.
 */
package com.sdk.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.mtjlpk.vivo.AppStart;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialADTest {

    /**
     * Idles a second after start so the banner is on screen before an interstitial can hide it.
     */
    private ViewGroup startWithBannerShown() throws Exception {
        ViewGroup banner = AppStart.overlay(AppStart.start().get(), 0);
        AppStart.idle(1000);
        return banner;
    }

    @Test
    public void showHidesTheBannerAndCloseBringsItBackAndLoadsTheNext() throws Exception {
        ViewGroup banner = startWithBannerShown();

        // The show is logged with type=0, while the click test below expects type=7, the first
        // argument given here.
        InterstitialAD.show_ad_delay(7, 0);
        AppStart.idle(100);
        assertEquals(1, AppStart.count("AdManager", "onInterAdShow type=0"));
        assertEquals(View.GONE, banner.getVisibility());

        new InterstitialAD().onAdClose();
        assertEquals(1, AppStart.count("AdManager", "onInterAdClose type=0"));
        AppStart.idle(100);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // There are two onAdReady entries: one from start and one from the load that follows the
        // close.
        assertEquals(2, AppStart.count("InterstitialAD", "onAdReady"));
    }

    @Test
    public void clickIsReportedWithItsTypeAndBringsTheBannerBack() throws Exception {
        ViewGroup banner = startWithBannerShown();
        InterstitialAD.show_ad_delay(7, 0);
        AppStart.idle(100);

        new InterstitialAD().onAdClick();
        assertEquals(1, AppStart.count("AdManager", "onInterAdClick type=7"));
        AppStart.idle(100);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nothingIsShownUntilAFailedAdIsLoadedAgainTenSecondsLater() throws Exception {
        AppStart.start();
        // The failure is reported on a fresh instance; the ten-second reload is counted from here.
        new InterstitialAD().onAdFailed(new VivoAdError(40218, "no ad"));

        InterstitialAD.show_ad_delay(7, 0);
        // At 9999 ms, a show request finds no ad, so no show is logged.
        AppStart.idle(9999);
        assertEquals(0, AppStart.count("AdManager", "onInterAdShow type=0"));

        // At 10000 ms the reload has run, so a show with delay 0 goes through on the next idle.
        AppStart.idle(1);
        InterstitialAD.show_ad_delay(7, 0);
        AppStart.idle(0);
        assertEquals(1, AppStart.count("AdManager", "onInterAdShow type=0"));
    }
}
