/*
 * Loads a native ad through the ad SDK and shows its first response as a large-image card inside a
 * FrameLayout that sits in its own overlay window. onCreate must run first: it stores the context,
 * which is later cast to Activity, and adds the container window once. Load requests go through a
 * Handler that keeps at most one pending load, and each load reports back to the single shared
 * listener instance. onADLoaded stores the response in static state and renders the card. A click
 * on the ad empties the container and reports the recorded reward_type, and onDestroy cancels
 * pending messages and detaches the window.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mtjlpk.vivo.R;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.ViewUtils;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.HashSet;
import java.util.List;

public class NativeAD_New implements NativeAdListener {
    private static final String TAG = "NativeAD_New";

    /**
     * Replaced on every load_ad call; each new request reports to the same mListener.
     */
    private static  VivoNativeAd mVivoNativeAd;
    private static   NativeAD_New mListener;
    /**
     * Set by show_ad_delay(int, long) and passed to AdManager.onInterAdClick when the ad is
     * clicked; stays -1 until a type is recorded.
     */
    private static int reward_type = -1;


    public static Context mContext;

    /**
     * Cancels every pending load or show message and then removes the overlay window. Clearing
     * bannerIsInit lets a later onCreate build and attach a new window.
     */
    public static void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        bannerWindowManagerRemoveOrAddView(windowManager, mllContent, params, false);
        bannerIsInit = false;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public NativeAD_New() {
    }

    public static void onCreate(Context context) {
        NativeAD_New.mContext = context;
        init();
    }

    /**
     * The listener is created before the window so that load callbacks always have an instance to
     * arrive on; bannerLayout itself returns early if the window already exists.
     */
    private static void init() {
        mListener = new NativeAD_New();
        bannerLayout();
    }

    /**
     * Built with the no-argument Handler constructor, so it runs messages on the Looper of the
     * thread that first loads this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_AD:
                    show_ad();
                    break;
                case LOAD_AD:
                    load_ad();
                    break;
                default:
                    break;
            }
        }
    };
    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;

    /**
     * 延时加载广告
     */
    public static void load_ad_delay(long delayMillis) {
        MainUtils.show_log(TAG, "load_ad_delay");
        // Dropping any queued LOAD_AD keeps a single pending request; calls with 500 and then 2000
        // produce one load, 2000 ms after the second call.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delayMillis);
    }

    /**
     * 立即请求原生广告
     */
    private static void load_ad() {
        MainUtils.show_log(TAG, "load_ad");
        // The request is skipped entirely when MainUtils.can_show_ad_by_rate(100) is false, so no
        // callback follows.
        if (!MainUtils.can_show_ad_by_rate(100)) {
            MainUtils.show_log(TAG, "can not show ad");
            return;
        }
        NativeAdParams.Builder builder = new NativeAdParams.Builder(Parms.NATIVE_INTER_POS_ID);
        // The cast requires mContext to be an Activity.
        mVivoNativeAd = new VivoNativeAd((Activity) mContext, builder.build(), mListener);
        mVivoNativeAd.loadAd();
    }

    /**
     * 延时加载广告
     */
    public static void show_ad_delay(long delayMillis) {
        load_ad_delay(delayMillis);
    }

    /**
     * 记录奖励类型并延时加载广告
     */
    public static void show_ad_delay(int type, long delayMillis) {
        MainUtils.show_log(TAG, "show_ad_delay");
        // The type is stored before scheduling, so a click on the ad from this load reports it.
        reward_type = type;
        show_ad_delay(delayMillis);
    }

    private static void show_ad() {
        MainUtils.show_log(TAG, "show_ad");
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        MainUtils.show_log(TAG, "onADLoaded ");
        // An empty or null result only logs; the previous card stays in the container.
        if (null == list || list.size() <= 0 || null == list.get(0)) {
            MainUtils.show_log(TAG, "返回广告列表为空");
            return;
        }
        mNativeResponse = list.get(0);
        // Clearing first keeps at most one card in the container. When the image width (index 0)
        // is 240 or less, nothing is rendered and the container stays empty.
        mllContent.removeAllViews();
        if (mNativeResponse.getImgDimensions()[0] > 240) {
            showLargeImageAd();
        }
    }

    private static FrameLayout.LayoutParams ban_par;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams params;
    private static NativeResponse mNativeResponse;

    public static boolean bannerIsInit = false;
    private static FrameLayout mllContent;
    private static HashSet<View> windowsContainView = new HashSet<>();

    /**
     * Runs once per bannerIsInit cycle. It sizes the window to the shorter screen side, so a
     * 1080x2340 screen gives a 1080-wide window with WRAP_CONTENT height, and a 1080x1080
     * container.
     */
    private static void bannerLayout() {
        if (bannerIsInit) {
            MainUtils.show_log(TAG, "横幅布局已经加载还不用重复加载....");
            return;
        }
        bannerIsInit = true;
        mllContent = new FrameLayout(mContext);
        MainUtils.show_log(TAG, "banner Layout(final Activity activity){");
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;
        //设置FLAG
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        //窗口相应系统栏目的操作
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        //窗口居中
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        int width = ViewUtils.getPhoneWidth(mContext);
        int height = ViewUtils.getPhoneHeight(mContext);
        params.width = width > height ? height : width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ban_par = new FrameLayout.LayoutParams(width > height ? height : width, width > height ? height : width);
        ban_par.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mllContent.setLayoutParams(ban_par);
        bannerWindowManagerRemoveOrAddView(windowManager, mllContent, params, true);
    }

    /**
     * windowsContainView records only the views whose addView succeeded, so removal is attempted
     * only for attached views and a second remove does nothing. Exceptions from either call are
     * logged and swallowed.
     */
    private static void bannerWindowManagerRemoveOrAddView(WindowManager windowManager, View view, WindowManager.LayoutParams params, boolean isAdd) {
        try {
            if (isAdd) {
                windowManager.addView(view, params);            //将其添加到windowManager中
                windowsContainView.add(view);
            } else {
                if (windowsContainView.contains(view)) {
                    windowManager.removeView(view);
                    windowsContainView.remove(view);
                }
            }
        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
        }
    }

    /**
     * Empties the card but keeps the window attached; the next onADLoaded fills the same
     * container.
     */
    private static void close_ad() {
        if (mllContent != null) {
            mllContent.removeAllViews();
        }
    }

    /**
     * 显示大图片样式的广告
     */
    private void showLargeImageAd() {

        MainUtils.show_log(TAG, "showLargeImageAd");
        // The layout and view ids are looked up by name through ViewUtils.
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(ViewUtils.getLayoutResourceId("layout_stream_large_image"), null);
        final ImageView ivImage = adView.findViewById(ViewUtils.getIdResourceId("iv_image"));
        ImageView ivIcon = adView.findViewById(ViewUtils.getIdResourceId("iv_icon"));
        LinearLayout llAppInfo = adView.findViewById(ViewUtils.getIdResourceId("ll_app_info"));
        TextView tvAppTitle = adView.findViewById(ViewUtils.getIdResourceId("tv_app_title"));
        final Button btnInstall = adView.findViewById(ViewUtils.getIdResourceId("btn_install"));
        TextView tvTitle = adView.findViewById(ViewUtils.getIdResourceId("tv_title"));
        ImageView ivClose = adView.findViewById(ViewUtils.getIdResourceId("native_ad_close_btn"));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close_ad();
            }
        });


        // Image sizing waits for the first layout pass, because only then does ivImage have a
        // measured width. The listener removes itself so that it runs once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgWidth = mNativeResponse.getImgDimensions()[0];
                int imgHeight = mNativeResponse.getImgDimensions()[1];
                // 按图片宽高比调整图片高度
                int realHeight = Math.round((float) (ivImage.getMeasuredWidth()) / (float) imgWidth * imgHeight);
                // The cast assumes iv_image sits inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.height = realHeight;
                ivImage.setLayoutParams(layoutParams);
                Picasso.with(mContext).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
            }

        });

        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(mContext).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }

        // 类型1只显示标题，隐藏应用信息
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());

            // 类型8不显示安装按钮
            if (mNativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(adView);
        mllContent.addView(adView);
        // The card is registered with the SDK after it is added to the container, with btnInstall
        // passed as the button view.
        mNativeResponse.registerView(adView, null, btnInstall);
    }

    private void setButton(Button btnInstall) {
        // Status 0 gets bg_install_btn, status 1 gets bg_open_btn, and any other value gets
        // bg_detail_btn.
        switch (mNativeResponse.getAPPStatus()) {
            case 0:
                btnInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btnInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btnInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    /**
     * The ad mark image takes priority. Without it, a text label is shown: the mark text first,
     * then the ad tag, and the literal "广告" when both are empty.
     */
    private void renderAdLogoAndTag(View adView) {
        ImageView ivAdLogo = adView.findViewById(ViewUtils.getIdResourceId("iv_ad_mark_logo"));
        TextView tvAdTag = adView.findViewById(ViewUtils.getIdResourceId("tv_ad_mark_text"));
        if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            ivAdLogo.setVisibility(View.VISIBLE);
            tvAdTag.setVisibility(View.GONE);
            Picasso.with(mContext).load(mNativeResponse.getAdMarkUrl()).into(ivAdLogo);
        } else {
            String adTag;
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                adTag = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                adTag = mNativeResponse.getAdTag();
            } else {
                adTag = "广告";
            }
            tvAdTag.setVisibility(View.VISIBLE);
            ivAdLogo.setVisibility(View.GONE);
            tvAdTag.setText(adTag);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // A failure is only logged; nothing schedules another load.
        MainUtils.show_log(TAG, "onAdFailed === > reason: " + adError);
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        MainUtils.show_log(TAG,"onAdClick");
        // The card is removed before the reward type is reported.
        close_ad();
        AdManager.onInterAdClick(reward_type);
    }
}
