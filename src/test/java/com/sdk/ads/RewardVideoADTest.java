/*
 * Checks the reward video. With an ad ready, goto_video_activity shows it, the reward is logged by
 * AdManager and GameManager, and a new ad is ready a second later. After an early close, a request
 * gets a toast and no reward, and succeeds only after the ten-second reload.
 */
package com.sdk.ads;

import static org.junit.Assert.assertEquals;

import com.mtjlpk.vivo.AppStart;
import com.mtjlpk.vivo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoADTest {

    @Test
    public void videoPlayedToTheEndGivesTheRewardAndLoadsTheNext() throws Exception {
        MainActivity activity = AppStart.start().get();

        // A request with type 3 logs both the show and the reward with that type once idle(0) runs
        // the posted steps.
        RewardVideoAD.goto_video_activity(3, 0, activity);
        AppStart.idle(0);
        assertEquals(1, AppStart.count("AdManager", "onVideoAdShow type=3"));
        assertEquals(1, AppStart.count("AdManager", "onVideoAdReward type=3"));
        assertEquals(1, AppStart.count("GameManager", "video reward granted"));

        AppStart.idle(1000);
        assertEquals(2, AppStart.count("RewardVideoAD", "onAdReady"));
    }

    @Test
    public void closedEarlyThereIsNoAdAndNoRewardUntilTheReloadTenSecondsLater() throws Exception {
        MainActivity activity = AppStart.start().get();
        // A close before any play leaves no ad ready, which is why the next request gets the
        // toast.
        new RewardVideoAD().onAdClose();

        RewardVideoAD.goto_video_activity(3, 0, activity);
        AppStart.idle(0);
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppStart.count("AdManager", "onVideoAdReward type=3"));

        // Ten seconds on, the reload has made an ad ready again, so the same request now gives the
        // reward.
        AppStart.idle(10000);
        RewardVideoAD.goto_video_activity(3, 0, activity);
        AppStart.idle(0);
        assertEquals(1, AppStart.count("AdManager", "onVideoAdReward type=3"));
    }
}
