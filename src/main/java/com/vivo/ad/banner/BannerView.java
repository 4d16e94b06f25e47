/*
 * Hosts a banner ad presenter's view inside a RelativeLayout and checks the container the banner
 * is placed in. The constructor works out a reference banner size from the shorter screen side,
 * creates a BannerAdPresenter and adds its view. A pre-draw listener is registered while the view
 * is attached. On the first drawn frame where the view is visible, it reads the presenter's ad
 * mode. In mode 1 it pins the ad to the top or bottom. It also checks the container's size against
 * the reference, then refreshes the layout or forces mode 1. The other public methods forward to
 * the presenter.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IExtendCallback;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

public class BannerView extends RelativeLayout {
    protected BannerAdListener listener;
    /**
     * Expected banner height in pixels, 17/108 of the shorter screen side; for 1080 that is 170.
     */
    private int bannerHeight;
    private float aspectRatio;
    private int minSize;
    protected BannerAdParams adParams;
    protected BannerPresenter presenter;
    /**
     * Copied from the presenter on first show; mode 1 enables position adjustment and the portrait
     * refresh.
     */
    private int adMode = 0;

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (presenter instanceof BannerAdPresenter) {
                boolean adShown = ((BannerAdPresenter) presenter).isAdShown();
                // The presenter's shown flag limits this block to one run per presenter, even
                // though the listener fires on every frame.
                if (isShown() && !adShown) {
                    ((BannerAdPresenter) presenter).setAdShown(true);
                    updateAdMode();
                    ViewGroup container = (ViewGroup) getParent();
                    adjustLayout(container);
                    verifyContainer(container);
                }
            }
            // Returning true lets the frame draw; the listener never cancels drawing.
            return true;
        }
    };

    public BannerView(Activity context, BannerAdParams adParams, BannerAdListener listener) {
        super(context, null, -1);
        this.listener = listener;
        this.adParams = adParams;

        // Basing the size on the shorter side gives the same reference in portrait and landscape.
        minSize = Math.min(DeviceInfo.getDeviceWidth(), DeviceInfo.getDeviceHeight());
        bannerHeight = (int) ((minSize * 17) / 108f);
        // For 1080 this is 170/1080, about 0.157, the expected height-to-width ratio.
        aspectRatio = bannerHeight / (float)minSize;

        presenter = new BannerAdPresenter((Activity) getContext(), this.adParams, this.listener);
        addView(presenter.getView());


    }

    public void startAd() {
        presenter.startAd();
    }

    public void setExtendCallback(IExtendCallback iExtendCallback) {
        presenter.setExtendCallback(iExtendCallback);
    }

    private boolean isPortrait() {
        int mOrientation = getContext().getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    private void updateAdMode() {
        if (presenter instanceof BannerAdPresenter) {
            adMode = ((BannerAdPresenter) presenter).getAdMode();
        }
    }


    private void adjustLayout(ViewGroup container) {
        if (adMode == 1) {
            adjustPosition(container);
        }
    }

    private void verifyContainer(ViewGroup container){
        if (presenter instanceof  BannerAdPresenter) {
            BannerAdPresenter bannerPresenter = (BannerAdPresenter) presenter;
            int status = getContainerStatus(container);
            // 0 尺寸一致 1 有偏差 2 不符合规范
            if (status == 1) {
                if (adMode == 1 && isPortrait()) {
                    bannerPresenter.refreshLayout();
                }
            }else if (status == 2) {
                if (adMode == 1) {
                    VOpenLog.e("BannerView", "banner容器不符合规范！");
                }
                bannerPresenter.setAdMode(1);
            }
        }
    }

    /**
     * Returns 0 for a match, 1 for a small deviation, 2 for an out-of-spec container. Take a 1080
     * reference: 1080x200 gives a ratio of 0.185, 15% off, so 2. 1000x158 gives a ratio within 1%,
     * width off 8% and height off 7.6%, so 1.
     */
    private int getContainerStatus(ViewGroup container){
        int[] size = DeviceInfo.getRightBottom(container);
        int[] position = DeviceInfo.getLeftTop(container);
        if (position == null || position.length <= 1 || size == null || size.length <= 1) {
            // Unreadable coordinates count as a small deviation, not as out of spec.
            return 1;
        }

        int w = Math.abs(position[0] - size[0]);
        int h = Math.abs(position[1] - size[1]);
        if (h != 0 && w != 0) {
            float wh = h / (float)w;
            if (wh != 0 && Math.abs(wh - aspectRatio) / wh > 0.07) { // 允许像素误差
                return 2;
            }
            float wr = Math.abs(w - minSize) / (float)w;
            float hr = Math.abs(h - bannerHeight) / (float)h;
            if (wr > 0.5 || hr > 0.5) { // 允许像素误差
                return 2;
            }
            if (minSize == w && bannerHeight == h) {
                return 0;
            }
        }else {
            return 0;
        }
        return 1;
    }


    private void adjustPosition(ViewGroup container) {
        if (container == null) {
            return;
        }
        int[] lt = DeviceInfo.getLeftTop(container);
        int dh = DeviceInfo.getDeviceHeight();
        if (lt == null || lt.length <= 1 || dh <= 0) {
            return;
        }

        // A top edge above mid-screen selects the top position; for example, a top of 1500 on a
        // 2400 screen selects the bottom.
        if (lt[1] * 2 < dh) {
            if (presenter instanceof BannerAdPresenter) {
                ((BannerAdPresenter) presenter).setTopPosition();
            }
        }else {
            if (presenter instanceof BannerAdPresenter) {
                ((BannerAdPresenter) presenter).setBottomPosition();
            }
        }
    }

    public void setRefresh(int second) {
        presenter.setRefreshInterval(second);
    }

    public void destroy() {
        // Detaching also removes the listener; removing it here covers destroy being called while
        // the view is still attached.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        if (presenter != null) {
            presenter.release();
        }
    }

    public void setReqId(String reqId) {
        if (presenter != null) {
            presenter.setReqId(reqId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered on every attach and removed on detach, so it is present only
        // while the view is in a window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        presenter.onWindowFocus(hasWindowFocus);
        VADLog.i("BannerView", "onWindowFocusChanged:"+hasWindowFocus);
    }
}
