/*
 * Drives a long screenshot of one view, step by step. bindView records the view's size and scroll
 * offset, setVisible pages back or ahead through the subclass scroll hooks, captureViewFrom
 * appends one bitmap per screen, and setListener hands off to the subclass to compose the result.
 * The scrolling and composing flags make isBusy reject new requests meanwhile. This class clears
 * scrolling only on its early exits and composing only in reset, and bindView must succeed before
 * any scroll ahead or compose will run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * App 中实现长截屏 Bitmap 拼接
 */
public abstract class LongScreenshotCapturer implements AdViewController {
    /**
     * setVisible refuses a further scroll ahead once exactly this many bitmaps are held, so an 8th
     * capture blocks the 9th page.
     */
    private static final int MAX_CAPTURE_SCREENS = 8;
    public List<Bitmap> bitmaps = new ArrayList<>();

    public int viewWidth;
    public int viewHeight;
    public int scrollY;
    public String pageTitle;
    public String pageUrl;

    public boolean scrolling;
    public boolean composing;
    public View targetView;

    @Override
    public void bindView(View view, String title, String url) {
        this.pageTitle = title;
        this.pageUrl = url;

        viewWidth = view.getWidth();
        viewHeight = view.getHeight();
        // A view that has not been laid out yet reports 0, so binding stops here with only a
        // toast, and targetView is left unchanged.
        if (viewWidth <= 0 || viewHeight <= 0) {
            ToastUtil.showToastIfNotEmpty("获取view宽高失败", false);
            return;
        }
        scrollY = view.getScrollY();
        targetView = view;
        onViewReady(view);
        // The scrollbar is hidden while capturing and turned back on in setListener, so it stays
        // out of the captured screens.
        targetView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void reset() {
        // scrolling, targetView, the title and the url are left as they are; only the captures,
        // sizes, offset and composing are cleared.
        bitmaps.clear();
        viewWidth = 0;
        viewHeight = 0;
        scrollY = 0;
        composing = false;
    }

    @Override
    public void setVisible(boolean forward) {
        // Here true scrolls back one screen through scrollBackward and false scrolls ahead through
        // scrollForward, and both outcomes then report to onScrolled.
        if (isBusy()) {
            return;
        }
        scrolling = true;
        if (forward) {
            // With no captures there is no earlier screen to go back to, so it stops with a toast
            // and releases scrolling.
            if (bitmaps.size() == 0) {
                ToastUtil.showToastIfNotEmpty("已到当前顶部！", true);
                scrolling = false;
                return;
            }
            scrollBackward();
        } else {
            // The end-of-content test runs before the capture limit, so at the end the user sees
            // the last-page toast rather than the limit toast.
            if (isAtEnd()) {
                ToastUtil.showToastIfNotEmpty("已经翻到最后一页啦！", true);
                scrolling = false;
                return;
            } else if (bitmaps.size() == MAX_CAPTURE_SCREENS) {
                ToastUtil.showToastIfNotEmpty("已超出支持截图的最大范围", true);
                scrolling = false;
                return;
            }
            if (targetView == null) {
                return;
            }
            scrollForward();
        }

        onScrolled(forward);
    }

    /**
     * Returns true while a scroll or a compose is under way. Whether the reminder toast appears
     * depends on DateUtils.isIntervalElapsed(1000L), but the return value does not.
     */
    public final boolean isBusy() {
        if (scrolling) {
            if (!DateUtils.isIntervalElapsed(1000L)) {
                ToastUtil.showToastIfNotEmpty("滚动中，稍后点击！", true);
            }
            return true;
        } else if (composing) {
            if (!DateUtils.isIntervalElapsed(1000L)) {
                ToastUtil.showToastIfNotEmpty("图片合成中！", true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(ScreenshotCapturer.StringCallback callback) {
        if (isBusy()) {
            return;
        }
        if (targetView == null) {
            return;
        }
        // composing is set before handing off, so isBusy rejects both scrolls and a second compose
        // until reset clears it.
        composing = true;
        targetView.setVerticalScrollBarEnabled(true);
        onCaptureStart(callback);
    }


    public void captureView(View view) {
        this.captureViewFrom(view, 0);
    }

    /**
     * Crops the view's drawing cache from row fromY down to the bottom. For example, a 1080x1920
     * view with fromY 200 gives a 1080x1720 bitmap; captureView uses fromY 0 to take the whole
     * view.
     */
    public void captureViewFrom(View scrollView, int fromY) {
        // 获取 scrollView截屏
        if (scrollView == null) return;
        scrollView.setDrawingCacheEnabled(true);
        Bitmap bitmap = scrollView.getDrawingCache();
        // getDrawingCache can return null, for example when the view is too large to cache, in
        // which case nothing is added.
        if (bitmap == null) {
            ToastUtil.showToastIfNotEmpty("当前截屏失败", false);
            return;
        }
        // The crop is taken while the cache is still enabled, because turning the cache off
        // discards the cached bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, fromY, scrollView.getWidth(), scrollView.getHeight() - fromY);
        scrollView.setDrawingCacheEnabled(false);

        if (bitmap == null) {
            ToastUtil.showToastIfNotEmpty("当前截屏失败", false);
            return;
        }
        this.bitmaps.add(bitmap);
    }

    /**
     * 滚动到底部
     */
    public abstract boolean isAtEnd();

    /**
     * 获取到view宽高后回调
     */
    public abstract void onViewReady(View view);

    /**
     * 开始合成图片，结果交给callback
     */
    public abstract void onCaptureStart(ScreenshotCapturer.StringCallback callback);

    /**
     * 翻屏后的回调
     *
     * @param forward true：表示滚动到上一屏
     */
    public abstract void onScrolled(boolean forward);

    /**
     * 向前滚动一屏
     */
    public abstract void scrollBackward();

    /**
     * 滚动到下一页
     */
    public abstract void scrollForward();
}
