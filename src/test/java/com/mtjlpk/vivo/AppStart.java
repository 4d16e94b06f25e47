package com.mtjlpk.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.sdk.ads.BannerAD;
import com.sdk.ads.NativeAD_New;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Starts MainActivity as a new process would, and reads what the app shows and logs. */
public class AppStart {

    /**
     * Each call builds a new activity through create, start and resume, then runs what those steps
     * posted.
     */
    public static ActivityController<MainActivity> start() throws Exception {
        // the ad modules keep their state in statics, which outlive one test
        Field bannerIsInit = BannerAD.class.getDeclaredField("bannerIsInit");
        // The field is written by reflection, and the null target works only because the field is
        // static.
        bannerIsInit.setAccessible(true);
        bannerIsInit.setBoolean(null, false);
        NativeAD_New.bannerIsInit = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The ad modules answer through posted callbacks, so without this run no ad would be ready
        // when a test begins.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The overlay windows in the order MainActivity adds them: 0 banner, 1 native ad. */
    public static ViewGroup overlay(Activity activity, int index) {
        // Windows are listed in the order they were added; an index past those added throws
        // IndexOutOfBoundsException.
        return (ViewGroup) ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews().get(index);
    }

    /**
     * Moves the main looper clock on by millis and runs every task that falls due by then.
     */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Only whole-message matches under the tag count, e.g. "onAdReady" but not "onAdReady ok".
     */
    public static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }
}
