package com.vivo.ad.banner;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mtjlpk.vivo.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's 50dp banner container against BannerView's check, on screens where it fits, is off a little, and is out of rule. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    private BannerView view;
    private BannerAdPresenter presenter;

    /** Shows the banner from MainActivity's start, as its first ad mode gives it. */
    private void showBanner() throws Exception {
        ViewGroup container = AppStart.overlay(AppStart.start().get(), 0);
        AppStart.idle(1000);
        view = (BannerView) container.getChildAt(0);
        presenter = (BannerAdPresenter) view.presenter;
    }

    /** Shows the same banner again as an ad in mode 1. */
    private RelativeLayout.LayoutParams showAgainInModeOne() {
        // setAdShown(false) lets the next pre-draw pass lay the ad out again; dispatchOnPreDraw
        // runs that pass without a frame.
        presenter.setAdMode(1);
        presenter.setAdShown(false);
        view.getViewTreeObserver().dispatchOnPreDraw();
        return (RelativeLayout.LayoutParams) presenter.getView().getLayoutParams();
    }

    @Test
    public void containerOfTheBannersShapeIsLeftAsItIs() throws Exception {
        showBanner(); // 320 wide: the banner is 50 high, as the container
        // A banner as high as its container keeps mode 0.
        assertEquals(0, presenter.getAdMode());

        RelativeLayout.LayoutParams params = showAgainInModeOne();
        // In mode 1 the ad goes to the top and keeps its wrapped height.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, params.height);
    }

    @Test
    @Config(qualifiers = "w340dp-h600dp")
    public void containerALittleOffRefitsAModeOneAd() throws Exception {
        showBanner(); // 340 wide: the banner is 53 high
        assertEquals(0, presenter.getAdMode());

        // 3 px off (53 against 50) counts as a little off, so the ad is stretched to its parent.
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, showAgainInModeOne().height);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void containerOutOfRuleSetsModeOneAndIsReported() throws Exception {
        showBanner(); // 360 wide: the banner is 56 high
        // 6 px off (56 against 50) is out of rule, so mode 1 is set at the first showing.
        assertEquals(1, presenter.getAdMode());

        showAgainInModeOne();
        // The report is in the log by the time the ad is shown again.
        assertEquals(1, AppStart.count("BannerView", "banner容器不符合规范！"));
    }
}
