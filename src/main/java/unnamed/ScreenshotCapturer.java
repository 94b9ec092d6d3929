/*
 * Starts a screenshot share: startScreenshot checks storage and the QR scan plugin, then looks
 * through the window's view tree for a view to capture and binds a ScrollingWebViewCapture to it.
 * findCaptureView walks the tree depth first and returns the first WebView, or RecyclerView with a
 * vertically scrolling layout manager, that has a visible rect and is shown.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.oppo.news.R;

public final class ScreenshotCapturer {

    /**
     * Returns null with no activity, with storage not ready (after a toast), or with the plugin
     * missing (installation is started). Only a WebView gets a capture tool, so a RecyclerView
     * match or no match shows a toast asking to scroll into the body text and returns null.
     */
    public static AdViewController startScreenshot(Activity activity, String shareType, String paramString) {
        if (activity == null) {
            return null;
        } else if (!FileCacheUtil.isExternalStorage()) {
            ToastUtil.showToastById(R.string.sdcard_not_ready, false);
            return null;
        } else if (!QrCodeHandler.isScanPluginInstalled()) {
            PluginInstaller.installPlugin(activity, "zxingplug", null);
            return null;
        } else {
            AdViewController tool = null;
            View content = findDecorContent(activity);

            if (content instanceof WebView) {
                tool = new ScrollingWebViewCapture();
            } else {
                ToastUtil.showToastIfNotEmpty("请将页面滑动到正文范围内再开始截图", false);
            }
            if (tool != null) {
                tool.bindView(content,shareType,paramString);
            }
            return tool;
        }
    }

    public static View findDecorContent(Activity activity) {
        return findCaptureView((ViewGroup) activity.getWindow().getDecorView());
    }

    public static View findCaptureView(ViewGroup decorView) {
        int count = decorView.getChildCount();
        // Children are tried in index order; a matching WebView or RecyclerView that is hidden or
        // off screen is skipped without searching inside it, while any other ViewGroup is searched
        // recursively.
        for (int index = 0; index < count; index++) {
            View childView = decorView.getChildAt(index);
            boolean captureWebView = childView instanceof WebView;
            boolean needWebViewCapture = childView instanceof RecyclerView
                    && ((RecyclerView) childView).getLayoutManager().canScrollVertically();
            if (captureWebView || needWebViewCapture) {
                boolean hasGlobalVisibleRect = childView.getGlobalVisibleRect(new Rect());
                if (hasGlobalVisibleRect && childView.isShown()) {
                    return childView;
                }
            } else {
                if (childView instanceof ViewGroup) {
                    View targetView = findCaptureView((ViewGroup) childView);
                    if (targetView != null) {
                        return targetView;
                    }
                }
            }
        }
        return null;
    }

    public interface StringCallback {
        void onResult(String content);
    }
}
