/*
 * Exercises the native ad module with ads built here as NativeAdItem and handed to onADLoaded,
 * then reads the result from the second overlay window. Ad type picks between the title and the
 * app info, and app status picks the install button's drawable. The ad mark falls back from image
 * to text to tag to a default word. A small image, an empty list or a failed load shows nothing,
 * and a recreated activity gets a container of its own.
 */
package com.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mtjlpk.vivo.AppStart;
import com.mtjlpk.vivo.MainActivity;
import com.mtjlpk.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdItem;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAD_NewTest {

    /**
     * Both are set by start(); container is overlay window 1, where the module places its ad view.
     */
    private Activity activity;
    private ViewGroup container;

    private void start() throws Exception {
        activity = AppStart.start().get();
        container = AppStart.overlay(activity, 1);
    }

    /** Hands one ad of this data to the native ad module, as the SDK does, and gives what it shows. */
    private View show(int adType, int appStatus, int imgWidth, String adMarkUrl, String adMarkText, String adTag) {
        // The image height is fixed at 100 and only the width varies. A width of 240 is refused
        // below, while 1280 is shown.
        NativeResponse ad = new NativeAdItem(null, "title", adType, appStatus, new int[]{imgWidth, 100},
                "file:ad.jpg", adMarkUrl, adMarkText, adTag);
        new NativeAD_New().onADLoaded(Collections.singletonList(ad));
        // Gives null when the module adds nothing, as for the 240-wide image.
        return container.getChildAt(0);
    }

    private int visibility(View ad, int id) {
        return ad.findViewById(id).getVisibility();
    }

    private String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    /**
     * Compares drawables by their solid fill. Precondition: the drawable is a GradientDrawable
     * with a colour set, otherwise the cast or getDefaultColor throws.
     */
    private int color(Drawable drawable) {
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    private int installColor(View ad) {
        return color(ad.findViewById(R.id.btn_install).getBackground());
    }

    @Test
    public void adIsShownFromItsLayoutAndAClickClosesItAndIsReported() throws Exception {
        start();
        // Shows the ad loaded at start, which has ad type 2 and app status 0; type 4 is the one
        // the click log reports below.
        NativeAD_New.show_ad_delay(4, 0);
        AppStart.idle(0);
        View ad = container.getChildAt(0);
        assertEquals(VivoNativeAdContainer.class, ad.getClass());
        assertEquals(View.GONE, visibility(ad, R.id.tv_title));
        assertNotEquals("", text(ad, R.id.tv_app_title));
        // App status 0 gives the install button the bg_install_btn fill.
        assertEquals(color(activity.getDrawable(R.drawable.bg_install_btn)), installColor(ad));

        // A click on the container goes through the listener set by registerView. It closes the ad
        // and is logged with type 4.
        ad.performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(1, AppStart.count("AdManager", "onInterAdClick type=4"));
    }

    @Test
    public void adTypeAndAppStatusSetTheTitleAndTheButton() throws Exception {
        start();
        // Ad type 1 shows the plain title and hides the app info row.
        View ad = show(1, 0, 1280, null, null, null);
        assertEquals(View.GONE, visibility(ad, R.id.ll_app_info));
        assertEquals("title", text(ad, R.id.tv_title));

        // Type 8 hides the install button. With type 2, app status 1 gives the open drawable and
        // status 2 the detail drawable. Each call reads child 0, so these checks rely on the new
        // ad replacing the previous one.
        assertEquals(View.GONE, visibility(show(8, 0, 1280, null, null, null), R.id.btn_install));
        assertEquals(color(activity.getDrawable(R.drawable.bg_open_btn)), installColor(show(2, 1, 1280, null, null, null)));
        assertEquals(color(activity.getDrawable(R.drawable.bg_detail_btn)), installColor(show(2, 2, 1280, null, null, null)));

        // The close button empties the container.
        show(2, 0, 1280, null, null, null).findViewById(R.id.native_ad_close_btn).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void adMarkIsTheImageElseTheTextElseTheTagElseTheWordAd() throws Exception {
        start();
        // With a mark image, the image view shows and the mark text is hidden.
        View ad = show(2, 0, 1280, "file:mark.png", "mark", "tag");
        assertEquals(View.VISIBLE, visibility(ad, R.id.iv_ad_mark_logo));
        assertEquals(View.GONE, visibility(ad, R.id.tv_ad_mark_text));

        // An empty string counts as absent, just like null. So an empty mark URL falls to the
        // text, an empty text falls to the tag, and all null falls to the default word.
        assertEquals("mark", text(show(2, 0, 1280, "", "mark", "tag"), R.id.tv_ad_mark_text));
        assertEquals("tag", text(show(2, 0, 1280, null, "", "tag"), R.id.tv_ad_mark_text));
        assertEquals("广告", text(show(2, 0, 1280, null, null, null), R.id.tv_ad_mark_text));
    }

    @Test
    public void smallImageEmptyListAndNoAdShowNothing() throws Exception {
        start();
        // A 240-wide image is refused and adds nothing, unlike the 1280-wide ads above.
        assertEquals(null, show(2, 0, 240, null, null, null));

        new NativeAD_New().onADLoaded(Collections.emptyList());
        // The empty list and the failure are each logged once under NativeAD_New. The failure line
        // ends in AdError's toString, which gives the code and then the message.
        assertEquals(1, AppStart.count("NativeAD_New", "返回广告列表为空"));
        new NativeAD_New().onNoAD(new com.vivo.ad.model.AdError(40218, "no ad"));
        assertEquals(1, AppStart.count("NativeAD_New", "onAdFailed === > reason: code: 40218, message: no ad"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void recreatedActivityGetsItsOwnContainerAndTheOldOneIsRemoved() throws Exception {
        ActivityController<MainActivity> controller = AppStart.start();
        ViewGroup old = AppStart.overlay(controller.get(), 1);
        controller.recreate();
        // Recreating must remove the old overlay from the window manager. The new one's context
        // must be the new activity, and an ad shown afterwards lands in it.
        assertFalse(((ShadowWindowManagerImpl) shadowOf(controller.get().getWindowManager())).getViews().contains(old));
        activity = controller.get();
        container = AppStart.overlay(activity, 1);
        assertEquals(activity, container.getContext());
        assertEquals(VivoNativeAdContainer.class, show(2, 0, 1280, null, null, null).getClass());
    }
}
