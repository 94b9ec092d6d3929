package com.torbedor.iReader.module.proxy;

import android.text.TextUtils;

import com.torbedor.net.NetRequest;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the modules of the reader by their interface, one instance each. The business module
 * (BusinessProxy) is the app's own: it calls the monitoring address (GET) of each show and tap.
 */
public final class ProxyFactory {

    private static final ConcurrentHashMap<Class<?>, Object> sProxies = new ConcurrentHashMap<>();

    private ProxyFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createProxy(Class<T> type) {
        Object proxy = sProxies.get(type);
        if (proxy == null) {
            proxy = create(type);
            Object old = sProxies.putIfAbsent(type, proxy);
            if (old != null) {
                proxy = old;
            }
        }
        return (T) proxy;
    }

    private static Object create(Class<?> type) {
        if (type == BusinessProxy.class) {
            return new MonitorBusinessProxy();
        }
        throw new IllegalArgumentException("no module for " + type.getName());
    }

    /** Calls the monitoring addresses of the promotions. */
    private static final class MonitorBusinessProxy implements BusinessProxy {
        @Override
        public void onExpose(String monitorUrl) {
            call(monitorUrl);
        }

        @Override
        public void onClick(String monitorUrl) {
            call(monitorUrl);
        }

        private static void call(String url) {
            if (!TextUtils.isEmpty(url)) {
                new NetRequest().get3(url);
            }
        }
    }
}
