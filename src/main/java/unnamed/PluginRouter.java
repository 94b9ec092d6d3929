/*
 * Base for plugin URI routers. Subclasses score a URL match, name a plugin id and parse
 * parameters, and createHolder turns those parameters into a PluginHolder.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.torbedor.iReader.plugin.dync.PluginHolder;
import com.torbedor.iReader.plugin.dync.PluginUriResolver;

/**
 * 插件 uri 路由 抽象类
 * 解析 uri ，根据 url ，返回 PluginHolder
 */
public abstract class PluginRouter {

    public boolean isAllowed() {
        return true;
    }

    public String getPriority() {
        // Returns the string of Integer.MAX_VALUE when the app version code is 700 or higher, and
        // "0" otherwise.
        return String.valueOf(PluginUriResolver.getAppVersionCode() >= 700
                ? Integer.MAX_VALUE : 0);
    }

    public abstract int matchScore(String url, Uri uri);

    public abstract String getPluginId();

    public abstract String[] parseParams(String originalUrl, Uri uri, int score);

    /**
     * By default the bundle passes through unchanged.
     */
    public Bundle attachBundle(String originalUrl, Uri uri, Bundle bundle, int score) {
        return bundle;
    }

    public PluginHolder createHolder(String originalUrl, Uri uri, Bundle bundle, int score) {
        String[] params = parseParams(originalUrl, uri, score);

        // Only an array of exactly four entries builds a holder, in the order id, version, page
        // name, extra. Any other result returns null. A version that is not numeric makes
        // parseDouble throw NumberFormatException.
        if (params != null && params.length == 4) {
            PluginHolder holder = new PluginHolder();
            holder.mPluginId = params[0];
            holder.mPluginVersion = Double.parseDouble(params[1]);
            holder.mPageName = params[2];
            holder.mExtra = params[3];
            holder.bundle = attachBundle(originalUrl, uri, bundle, score);
            return holder;
        }
        return null;
    }
}
