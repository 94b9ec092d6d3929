/*
 * Animation listener tied to an owner instance and a WebViewWindow. When the animation ends, it
 * calls the window's a() and then j_2.a with the owner and false.
 */
package unnamed;

import android.view.animation.Animation;

import com.alipay.sdk.widget.WebViewWindow;
import com.alipay.sdk.widget.j_2;

public class WindowCloseListener extends j_2.a_2 {
    public final j_2 owner;
    public final WebViewWindow window;

    public WindowCloseListener(j_2 owner, WebViewWindow window) {
        // As a subclass of an inner class, it needs an enclosing instance, and owner.super
        // supplies owner as that instance.
        owner.super(null);
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.window.a();
        j_2.a(this.owner, false);
    }
}
