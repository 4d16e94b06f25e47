/*
 * Follows the float icon through one cycle. At start it is shown once as a child of the content
 * view, and show_ad_invisible removes it. A close reported through the module's private static
 * listener is followed by a second show exactly six banner intervals later.
 */
package com.sdk.ads;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.mtjlpk.vivo.AppStart;
import com.sdk.utils.Parms;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FloatIconADTest {

    @Test
    public void iconIsShownWhenReadyRemovedWhenHiddenAndReloadedLongAfterAClose() throws Exception {
        ViewGroup content = AppStart.start().get().findViewById(android.R.id.content);
        assertEquals(1, AppStart.count("FloatIconAD", "onAdShow"));
        assertEquals(1, content.getChildCount());

        FloatIconAD.show_ad_invisible();
        assertEquals(0, content.getChildCount());

        // The listener is private and static, so the test reads it by reflection to report the
        // close as the SDK would.
        Field listener = FloatIconAD.class.getDeclaredField("floaticonListener");
        listener.setAccessible(true);
        ((UnifiedVivoFloaticonListener) listener.get(null)).onAdClose();
        // One millisecond short of six intervals, the show count is still 1. The next millisecond
        // brings the second show and puts the icon back in the content view.
        AppStart.idle(6 * Parms.BANNER_SHOW_INTERVAL - 1);
        assertEquals(1, AppStart.count("FloatIconAD", "onAdShow"));
        AppStart.idle(1);
        assertEquals(2, AppStart.count("FloatIconAD", "onAdShow"));
        assertEquals(1, content.getChildCount());
    }
}
