/*
 * Animation callback that, when an animation ends, removes the stored WebViewWindow from the outer
 * widget, passes the tag to an object obtained from the outer widget, and finally calls a static
 * method of j_2 with false.
 */
package unnamed;

import android.view.animation.Animation;

import com.alipay.sdk.widget.WebViewWindow;

public class WebViewCloseListener extends com.alipay.sdk.widget.j_2.a_2 {

    public final com.alipay.sdk.widget.j_2 outer;
    public final WebViewWindow window;
    public final String tag;

    public WebViewCloseListener(com.alipay.sdk.widget.j_2 outer, WebViewWindow window, String tag) {
        // The superclass is an inner class of j_2, so its constructor must be invoked through an
        // outer instance; null is passed as its argument.
        outer.super(null);
        this.outer = outer;
        this.window = window;
        this.tag = tag;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The window is removed before the tag and flag calls that follow.
        outer.removeView(this.window);
        com.alipay.sdk.widget.j_2.a(outer).a(this.tag);
        com.alipay.sdk.widget.j_2.a(outer, false);
    }
}
