package unnamed;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.qihoo360.i.Factory;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.ComponentList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginProviderRouter {

    public final String authority;
    /**
     * Holds only providers created successfully; a failed lookup is not cached and is retried on
     * the next call.
     */
    public Map<String, ContentProvider> providerCache;

    public PluginProviderRouter(String authority) {
        this.providerCache = new HashMap<>();
        this.authority = authority;
    }

    public RouteInfo2 resolveRoute(Uri uri) {
        if (!TextUtils.equals(uri.getAuthority(), this.authority)) {
            return null;
        } else {
            List<String> segments = uri.getPathSegments();
            // At least two path segments are needed: the plugin name and the first part of the
            // target.
            if (segments.size() < 2) {
                return null;
            } else {
                String pluginName = segments.get(0);
                if (!RePlugin.isPluginInstalled(pluginName)) {
                    return null;
                } else {
                    String s1 = this.buildContentUri(uri.toString(), pluginName);
                    RouteInfo2 route = new RouteInfo2();
                    route.pluginName = pluginName;
                    route.uri = Uri.parse(s1);
                    return route;
                }
            }
        }
    }

    public ContentProvider getProvider(RouteInfo2 route) {
        String authority = route.uri.getAuthority();
        ContentProvider provider = this.providerCache.get(authority);
        if(provider != null) {
            return provider;
        } else {
            // Providers are keyed by target authority alone, so two plugins declaring the same
            // authority share whichever provider was created first.
            ContentProvider contentProvider = this.createProvider(route, authority);
            if(contentProvider == null) {
                return null;
            } else {
                this.providerCache.put(authority, contentProvider);
                return contentProvider;
            }
        }
    }

    public final String buildContentUri(String uri, String pluginName) {
        // skip "content://" + router authority + "/" + plugin name + "/"
        int start = 10 + this.authority.length() + 1 + pluginName.length() + 1;
        return "content://" + uri.substring(start, uri.length());
    }

    public final ContentProvider createProvider(RouteInfo2 route, String authority) {
        ComponentList components = Factory.queryPluginComponentList(route.pluginName);
        if(components == null) {
            return null;
        } else {
            // The provider must be declared by the plugin under the target authority.
            ProviderInfo provider = components.getProviderByAuthority(authority);
            if(provider == null) {
                return null;
            } else {
                Context context = Factory.queryPluginContext(route.pluginName);
                if(context == null) {
                    return null;
                } else {
                    ClassLoader loader = context.getClassLoader();
                    if(loader == null) {
                        return null;
                    }

                    try {
                        // Any failure while loading, instantiating or attaching the class, errors
                        // included, yields null instead of propagating.
                        ContentProvider plugin = (ContentProvider)loader.loadClass(provider.name).newInstance();
                        plugin.attachInfo(context, provider);
                        return plugin;
                    } catch (Throwable e) {
                        return null;
                    }
                }
            }
        }
    }

    public static class RouteInfo2 {

        public Uri uri;
        public String pluginName;

        public RouteInfo2() {
        }

        @Override
        public String toString() {
            return this.uri + " [" + this.pluginName + "]";
        }
    }
}
