/*
 * Long-screenshot capturer for a WebView. onViewReady measures the scaled content height and
 * splits the part below scrollY into full pages of viewHeight plus a remainder. scrollForward
 * captures a frame into bitmaps. onScrolled animates the WebView one view height over one second
 * and clears scrolling when the animation ends. onCaptureStart captures the final frame, works out
 * the tail offset and remainder, and composes the image on a background thread before calling
 * reset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;

public class ScrollingWebViewCapture extends LongScreenshotCapturer{
    public WebView webView;
    //网页内容高度.
    public int contentHeight;
    //webview需要滚动的次数.
    public int pageCount;
    // 剩余不足一页的高度.
    public int remainderHeight;


    @Override
    public void onViewReady(View view) {
        if (view == null || !(view instanceof  WebView)) {
            ToastUtil.showToastIfNotEmpty("获取webview失败", false);
            return;
        }
        webView = (WebView) view;
        // getContentHeight is in CSS pixels; multiplying by the scale converts it to screen
        // pixels.
        contentHeight = (int) (webView.getContentHeight() * webView.getScale());

        if(contentHeight <= 0){
            ToastUtil.showToastIfNotEmpty("获取webview内容高度失败", false);
            return;
        }
        // For example, content 3000, scrollY 200 and viewHeight 1000 give 2 full pages and a
        // remainder of 800.
        pageCount = (contentHeight - scrollY) / viewHeight;
        remainderHeight = (contentHeight - scrollY) % viewHeight;
    }

    @Override
    public void scrollForward() {
        captureView(webView);
    }

    @Override
    public void scrollBackward() {
        // Drops the most recently captured frame so that stepping back keeps the list matched to
        // the scroll position.
        bitmaps = bitmaps.subList(0, bitmaps.size() - 1);
    }

    @Override
    public void reset() {
        super.reset();
        contentHeight = 0;
        pageCount = 0;
        remainderHeight = 0;
    }

    @Override
    public boolean isAtEnd() {
        // The end is reached once there is one captured frame per full page.
        return bitmaps.size() == pageCount;
    }

    @Override
    public void onScrolled(boolean backward) {
        // The animation moves from the current scrollY by exactly one viewHeight, down or up,
        // which keeps each captured frame one page apart.
        ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY", new int[]{webView.getScrollY(), backward ? webView.getScrollY() - viewHeight : webView.getScrollY() + viewHeight});
        animator.setDuration(1000L).addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scrolling = false;
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void onCaptureStart(final ScreenshotCapturer.StringCallback callback) {
        captureView(webView);
        final int tailOffset;
        final int tailRemainder;
        // With one frame, the tail ends at viewHeight with no remainder. With pageCount + 1
        // frames, it covers all content below scrollY and adds the remainder: in the example of 3
        // frames, the offset is 2800 and the remainder 800. Otherwise it ends at the current
        // scroll position plus one view height.
        if (bitmaps.size()== 1) {
            tailRemainder = 0;
            tailOffset = viewHeight;
        } else if (bitmaps.size() == pageCount + 1) {
            tailRemainder = remainderHeight;
            tailOffset = contentHeight - scrollY;
        } else {
            tailOffset = webView.getScrollY() - scrollY + viewHeight;
            if (bitmaps.size() >= pageCount + 1) {
                // 消除多余的剩余高度
                tailRemainder = remainderHeight;
            } else {
                tailRemainder = 0;
            }
        }

        ThreadUtil.execute(new Runnable() {
            public void run() {
                callback.onResult(BitmapUtils.composeShareImage(bitmaps, viewWidth, tailOffset, tailRemainder, pageTitle, pageUrl));
                // reset runs on the worker thread after the callback returns, clearing the
                // measured heights and the page count.
                reset();
            }
        });
    }
}
