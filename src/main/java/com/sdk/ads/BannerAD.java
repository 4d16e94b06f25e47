/*
 * Shows a banner ad in a separate application window layered over the activity, and keeps
 * replacing it with new ads. onCreate must run first: it stores the context, builds a FrameLayout
 * container, adds it to the WindowManager and schedules a load. The ad SDK reports back through a
 * listener. A ready ad is shown after 1000 ms. A failed load is retried after 10000 ms. A click or
 * close hides the banner and schedules the next load. All state is static and shared, and a single
 * Handler runs every load, show and hide in turn.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.sdk.utils.ViewUtils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashSet;

/**
 * Instances hold no state of their own; displayAD creates one per load only to receive the SDK
 * callbacks, which then act on the static fields.
 */
public class BannerAD implements UnifiedVivoBannerAdListener {

	private static final String TAG = "BannerAD";

	private static Context mContext;

	/**
	 * A Handler created without an explicit looper is bound to the thread that first initialises
	 * this class, so every load, show and hide runs on that thread in the order the messages come
	 * due.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case LOAD_AD:
					load_ad();
					break;
				case AD_VISIBLE: //广告可见
					show_ad_visible();
					break;
				case AD_INVISIBLE: //广告不可见
					show_ad_invisible();
					break;
			}
		}
	};

	private static final int LOAD_AD = 0; // 加载广告

	private static final int AD_VISIBLE = 1; // 广告可见

	private static final int AD_INVISIBLE = 2; // 广告不可见

	private static ImageView my_close_img;

	private static WindowManager windowManager;
	private static WindowManager.LayoutParams params;

	/**
	 * Records which views are currently attached to the window, so that a removal is attempted
	 * only for a view that was actually added.
	 */
	private static HashSet<View> windowsContainView = new HashSet<View>();

	private static boolean bannerIsInit = false; // 防止横幅多次加载的布尔值
	private static FrameLayout mAdContainer;
	private static View bannerView;

	private static FrameLayout.LayoutParams ban_par;

	private static UnifiedVivoBannerAd mVivoBanner;

	/**
	 * InterstitialAD reads this to decide whether to hide the banner first; post_show_ad_visible
	 * sets it while the show is still pending, before the view is attached.
	 */
	public static boolean isBannerShowing = false; // 判断横幅广告是否已经显示
	private static boolean can_show_ad; // 防闪 开屏

	/**
	 * mContext must be an Activity for the cast to succeed; below API 19 the system UI flags are
	 * left unchanged.
	 */
	public static void hideBottomUIMenu() {
		// 沉浸式全屏
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
			return;
		} else {
			((Activity) mContext).getWindow()
					.getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}

	}
	public static void onCreate(Context context) {
		mContext = context;
		init();
	}

	/**
	 * Pending messages are dropped before the window is removed, so that no queued load or show
	 * runs against the torn-down container.
	 */
	public static void onDestroy() {
		closeAD();
		mHandler.removeCallbacksAndMessages(null);
		bannerWindowManagerRemoveOrAddView(windowManager, mAdContainer, params, false);
		// Resetting the guard lets a later onCreate build a new container and add it again.
		bannerIsInit = false;
	}

	private static void init() {
		bannerLayout();
		load_ad_delay(0);
	}

	/**
	 * 预加载 不刷新窗口(延时)
	 *
	 * @param delay
	 *            延迟时间
	 */
	public static void load_ad_delay(final long delay) {
		// Removing the pending load first makes repeated calls collapse into one load, timed by
		// the most recent delay.
		mHandler.removeMessages(LOAD_AD);
		mHandler.sendEmptyMessageDelayed(LOAD_AD, delay);
	}

	/**
	 * 刷新窗口(可见)
	 */
	private static void show_ad_visible() {
		if (mAdContainer == null || bannerView == null)
			return;
		isBannerShowing = true;
		// Clearing the container first detaches bannerView if it was already attached, so adding
		// the same view again does not fail for having a parent.
		mAdContainer.removeAllViews();
		mAdContainer.addView(bannerView);
		mAdContainer.setVisibility(View.VISIBLE);
	}

	public static void post_show_ad_visible(final long delay) {
		can_show_ad = true;
		isBannerShowing = true;

		mHandler.removeMessages(AD_VISIBLE);
		mHandler.sendEmptyMessageDelayed(AD_VISIBLE, delay);
	}

	/**
	 * 刷新窗口(不可见)
	 */
	private static void show_ad_invisible() {
		if (mAdContainer == null || bannerView == null)
			return;
		// While Parms.launchPause is true, both branches postpone the hide by 2000 ms and keep
		// retrying, so the banner stays on screen until the pause ends.
		if (Parms.launchPause) {
			if (can_show_ad) {
				post_show_ad_invisible(2000);
				can_show_ad = true;
			} else {
				post_show_ad_invisible(2000);
			}
		} else {
			isBannerShowing = false;
			mAdContainer.removeAllViews();
			mAdContainer.setVisibility(View.GONE);
			// Each hide starts a new load 2000 ms later; when that ad arrives, onAdReady shows it
			// 1000 ms after that.
			load_ad_delay(2000);
		}
	}

	public static void post_show_ad_invisible(final long delay) {
		can_show_ad = false;

		// Pending shows are cancelled as well, so that a queued AD_VISIBLE cannot re-show the
		// banner after this hide.
		mHandler.removeMessages(AD_VISIBLE);
		mHandler.removeMessages(AD_INVISIBLE);
		mHandler.sendEmptyMessageDelayed(AD_INVISIBLE, delay);
	}

	/**
	 * 加载广告
	 */
	private static void load_ad() {
		displayAD();
	}

	/**
	 * Relies on bannerLayout having already created mAdContainer.
	 */
	private static void closeAD() {
		mAdContainer.removeAllViews();
		if (mVivoBanner != null) {
			mVivoBanner.destroy();
		}
	}

	private static void displayAD() {
		// 第一步：初始化
		AdParams adParams = new AdParams.Builder(Parms.BANNER_POS_ID).setRefreshIntervalSeconds(30).build();
		// The previous SDK banner is destroyed before it is replaced, so only one stays alive at a
		// time.
		if (mVivoBanner != null) {
			mVivoBanner.destroy();
		}
		mVivoBanner = new UnifiedVivoBannerAd((Activity) mContext, adParams, new BannerAD());
		// 第二步：加载广告
		mVivoBanner.loadAd();
	}

	// 创建横幅广告
	private static void bannerLayout() {

		// Keeps a second onCreate from adding a second container window; only onDestroy clears the
		// flag.
		if (bannerIsInit) {
			MainUtils.show_log(TAG, "横幅布局已经加载还不用重复加载....");
			return;
		}
		bannerIsInit = true;

		mAdContainer = new FrameLayout(mContext);

		MainUtils.show_log(TAG, "banner Layout(final Activity activity){");
		windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		params = new WindowManager.LayoutParams();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.TRANSPARENT;
		params.height = ViewUtils.dip2px(mContext, 50.0F);

		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

		params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE /* 沉浸模式 */
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /* 隐藏导航栏 */;

		params.gravity = Gravity.TOP | Gravity.CENTER;
		ban_par = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ban_par.gravity = Gravity.TOP | Gravity.CENTER;

		// 宽度取屏幕较短的一边
		if (screenHeight < screenWidth) {
			ban_par.width = screenHeight;
			params.width = screenHeight;
		} else {
			ban_par.width = screenWidth;
			params.width = screenWidth;
		}
		// This replaces the TOP|CENTER set above, so only the vertical edge chosen here and the
		// horizontal flag added next remain.
		if (!Parms.BANNER_IN_TOP) {
			// 底部横幅
			params.gravity = Gravity.BOTTOM;
			ban_par.gravity = Gravity.BOTTOM;
			MainUtils.show_log(TAG, "底部横幅");
		} else {
			params.gravity = Gravity.TOP;
			ban_par.gravity = Gravity.TOP;
			MainUtils.show_log(TAG, "顶部横幅");
		}

		// For example, with BANNER_IN_TOP false and position 2 the gravity becomes BOTTOM|RIGHT;
		// any value other than 0 or 2 centres the banner.
		if (Parms.BANNER_HORIZONTAL_POSITION == 0 /* 横幅显示在左边 */
		) {
			params.gravity = params.gravity | Gravity.LEFT;
			ban_par.gravity = ban_par.gravity | Gravity.LEFT;
			MainUtils.show_log(TAG, "横幅在左边");
		} else if (Parms.BANNER_HORIZONTAL_POSITION == 2 /* 横幅显示在右边 */
		) {
			params.gravity = params.gravity | Gravity.RIGHT;
			ban_par.gravity = ban_par.gravity | Gravity.RIGHT;
			MainUtils.show_log(TAG, "横幅在右边");
		} else {
			params.gravity = params.gravity | Gravity.CENTER_HORIZONTAL;
			ban_par.gravity = ban_par.gravity | Gravity.CENTER_HORIZONTAL;
			MainUtils.show_log(TAG, "横幅在中间");
		}

		mAdContainer.setLayoutParams(ban_par);
		bannerWindowManagerRemoveOrAddView(windowManager, mAdContainer,
				params, true);
		// Starts the container hidden; when no ad view has arrived yet, the method returns at
		// once.
		show_ad_invisible();
	}

	/**
	 * 向窗口添加或从窗口移除横幅视图
	 */
	private static void bannerWindowManagerRemoveOrAddView(
			WindowManager manager, View view, WindowManager.LayoutParams params,
			boolean isAdd) {
		// Failures are only logged; if addView throws, the view is never recorded, so a later
		// removal skips it.
		try {
			if (isAdd) {
				windowManager.addView(view, params);
				windowsContainView.add(view);
			} else {
				if (windowsContainView.contains(view)) {
					manager.removeView(view);
					windowsContainView.remove(view);
				}
			}
		} catch (Exception e) {
			MainUtils.showExceptionLog(TAG, e);
		}
	}

	@Override
	public void onAdShow() {
		PublicParams.TG_Event(TAG, "onAdShow");
	}

	@Override
	public void onAdFailed(VivoAdError vivoAdError) {
		MainUtils.show_log(TAG, "onAdFailed ==> reason: " + vivoAdError.toString());
		// Each failure schedules a retry 10000 ms later, replacing any pending load.
		load_ad_delay(10000);
	}

	@Override
	public void onAdReady(View view) {
		MainUtils.show_log(TAG, "onAdReady");
		bannerView = view;
		// The view is stored first because show_ad_visible returns early while bannerView is null.
		post_show_ad_visible(1000);
	}

	@Override
	public void onAdClick() {
		MainUtils.show_log(TAG, "onAdClick");
		show_ad_invisible();
		PublicParams.TG_Event(TAG, "onAdClick");
		// When Parms.launchPause is false, the hide has already queued a load at 2000 ms; this
		// call replaces it with BANNER_SHOW_INTERVAL.
		load_ad_delay(Parms.BANNER_SHOW_INTERVAL);
	}

	@Override
	public void onAdClose() {
		MainUtils.show_log(TAG, "onAdClosed");
		PublicParams.TG_Event(TAG, "onAdClose");
		// AdManager is told about the close before the banner is hidden and the next load is
		// scheduled.
		AdManager.onBannerAdClose(0);
		show_ad_invisible();
		load_ad_delay(Parms.BANNER_SHOW_INTERVAL);
	}
}
