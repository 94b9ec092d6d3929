/*
 * Click handler shared by two views of a WebViewWindow. With a callback present, the clicked view
 * is disabled and an EnableViewRunnable is posted through WebViewWindow.b() 256 ms later.
 * callback.b then runs for the view from WebViewWindow.b(window) and callback.a for the one from
 * WebViewWindow.c(window); without a callback a click does nothing.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.widget.WebViewWindow;

public class WebViewClickListener implements View.OnClickListener {
    public final WebViewWindow window;

    public WebViewClickListener(WebViewWindow window) {
       this.window = window;
    }

    @Override
    public void onClick(View view) {
        final WebViewWindow.c callback = WebViewWindow.a(this.window);
        if (callback != null) {
            view.setEnabled(false);
            WebViewWindow.b().postDelayed(new EnableViewRunnable(this, view),
                    256L);
            if (view == WebViewWindow.b(this.window)) {
                callback.b(this.window);
            } else if (view == WebViewWindow.c(this.window)) {
                callback.a(this.window);
            }
        }

    }
}
