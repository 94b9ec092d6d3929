/*
 * Last-in-first-out stack of WebViewWindow objects, with push and pop plus a bulk closeAll that
 * empties it.
 */
package unnamed;

import com.alipay.sdk.widget.WebViewWindow;

import java.util.Stack;

public class WindowStack {
    public Stack<WebViewWindow> windows = new Stack<WebViewWindow>();

    public WebViewWindow pop() {
        // Stack.pop throws EmptyStackException on an empty stack, so callers check isEmpty first.
        return windows.pop();
    }

    public boolean isEmpty() {
        return windows.isEmpty();
    }

    /**
     * Calls a() on every pushed window, then clears the stack.
     */
    public void closeAll() {
        if (!isEmpty()) {
            for (WebViewWindow window : windows) {
                window.a();
            }
            windows.clear();
        }
    }

    public void push(WebViewWindow webViewWindow) {
        windows.push(webViewWindow);
    }
}
