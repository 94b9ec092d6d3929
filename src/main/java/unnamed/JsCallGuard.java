/*
 * Gates JavaScript bridge methods. checkAccess finds the calling bridge method by walking the
 * stack, asks hasAccess, and throws when access is denied. hasAccess allows everything when the
 * guard is disabled or WebAppManager is verified. Otherwise file pages and allowed hosts get every
 * method, and other pages are checked per method, with "deeplink" never granted that way. Results
 * are cached per protocol, host and method. A static stack records logged calls, which
 * _getCallStack drains into JSON.
 */
package unnamed;

import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.wellatro.news.ui.content.web.EnhancedJsInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base access-check of exposed method of a jsBridge in fact.
 * Every exposed <code>@JavascriptInterface</code> method of JsInterface object needs to check access for security.
 */
public abstract class JsCallGuard {

    public boolean enabled = true;

    /**
     * Static and shared by all instances; entries accumulate until _getCallStack drains them.
     */
    public static final Stack<Pair<Long, String>> callStack = new Stack<>();

    public static void logCall(String name) {
        callStack.push(new Pair<>(System.currentTimeMillis(), name));
    }

    public static boolean isNotDeeplink(String name) {
        return !"deeplink".equals(name);
    }

    public static String getCallerMethodName() {
        // Walks from the top of the stack; the first frame of either bridge class gives the name.
        // With no match, "" is checked as the method name.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (EnhancedJsInterface.class.getName().equals(element.getClassName())) {
                return element.getMethodName();
            }
            if (WebNewsBridge.class.getName().equals(element.getClassName())) {
                return element.getMethodName();
            }
        }

        return "";
    }

    @JavascriptInterface
    public String _getCallStack() {
        JSONArray array = new JSONArray();

        // Popping returns newest first and empties the stack: logging "a" then "b" yields [b, a].
        while (!callStack.empty()) {
            Pair<Long, String> pair = callStack.pop();
            JSONObject obj = new JSONObject();

            try {
                obj.put("time", pair.first);
                obj.put("method", pair.second);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            array.put(obj);
        }

        return array.toString();
    }

    public WebViewHolder2 webView;

    // Cache the permission
    public final Map<String, Boolean> permissionCache = new HashMap<>();
    public abstract void init();

    /**
     * Gives the bridge the back key first (a page may have asked to be told on close); true when
     * the bridge took it. Plain bridges do not.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public boolean isTrusted() {
        return false;
    }

    public boolean hasAccess(String name) {
        // This bypass is checked before the cache, so toggling it takes effect immediately.
        if (!enabled || WebAppManager.getInstance().isVerified()) {
            return true;
        }

        String cacheKey = permissionCacheKey(name);
        // A cached result, including a denial, is reused for the same protocol, host and method.
        if (permissionCache.containsKey(cacheKey)) {
            return permissionCache.get(cacheKey);
        }

        boolean result = false;
        if (webView != null) {
            ConfigObserverRegistry configService = WebAppManager.getInstance().getObservers();

            // Pages loaded from file URLs and allowed hosts get every method.
            if ((webView.contentWebView.getURL() != null && "file".equals(webView.contentWebView.getURL().getProtocol()))
                    || configService.isAllowedHost(webView)) {
                result = true;
            } else if (isNotDeeplink(name)) {
                result = configService.isAllowedMethod(webView, name);
            }
        }

        // In debug builds a denial is logged and toasted, but only once per cache key, since later
        // calls hit the cache.
        if (!result && AppConfig.getInstance().isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();

            if (webView != null) {
                sb.append("host:")
                        .append(webView.contentWebView.getHost())
                        .append(", ");
            }

            sb.append("Cannot access method:").append(name);

            LogUtil2.log("Security", sb.toString());

            if (webView != null) {
                ToastUtil2.show(webView.contentWebView.getContext(), sb.toString());
            }
        }

        permissionCache.put(cacheKey, result);

        return result;
    }

    /**
     * Joins protocol, "://", host, "/" and name; with no URL the protocol part is empty, and
     * without a web view the key is just the name.
     */
    private String permissionCacheKey(String name) {
        if (webView == null) {
            return name;
        }
        String protocol = webView.contentWebView.getURL() != null ? webView.contentWebView.getURL().getProtocol() : "";
        return protocol + "://" + webView.contentWebView.getHost() + "/" + name;
    }

    public void checkAccess() {
        String name = getCallerMethodName();

        boolean result = hasAccess(name);

        if (!result) {
            // Thrown back into the JavaScript call when access is denied.
            throw new IllegalStateException("没有调用权限");
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
