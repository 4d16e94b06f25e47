/*
 * Ties the ad helpers to the activity lifecycle. Each helper is set up in onCreate. The
 * interstitial, reward video and native helpers also follow resume and pause, and the four ad
 * kinds are torn down in onDestroy.
 */
package com.mtjlpk.vivo;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.ads.BannerAD;
import com.sdk.ads.FloatIconAD;
import com.sdk.ads.InterstitialAD;
import com.sdk.ads.NativeAD_New;
import com.sdk.ads.RewardVideoAD;
import com.zenbevio.exit.ProcessExit;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BannerAD.onCreate(this);
		InterstitialAD.onCreate(this);
		RewardVideoAD.onCreate(this);
		NativeAD_New.onCreate(this);
		FloatIconAD.init(this);
		ProcessExit.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		InterstitialAD.onResume();
		RewardVideoAD.onResume();
		NativeAD_New.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		InterstitialAD.onPause();
		RewardVideoAD.onPause();
		NativeAD_New.onPause();
	}

	@Override
	protected void onDestroy() {
		BannerAD.onDestroy();
		InterstitialAD.onDestroy();
		RewardVideoAD.onDestroy();
		NativeAD_New.onDestroy();
		// The ad helpers are torn down before the superclass call completes destruction.
		super.onDestroy();
	}
}
