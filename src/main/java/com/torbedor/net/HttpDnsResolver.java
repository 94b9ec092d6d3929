/*
 * Resolves host names for OkHttp through shared static maps and several lookups. lookup tries host
 * overrides, then a cached or freshly resolved IPv4 address, then checks listed hosts against
 * their allowed addresses and substitutes an HTTP DNS answer on a mismatch, and finally falls back
 * to the HTTP DNS answer, configured fallback lists and system DNS. Cached entries are refreshed
 * in the background on NetExecutor.
 */
package com.torbedor.net;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * HTTP DNS 解析器
 *
 */
public class HttpDnsResolver implements Dns {

    /**
     * All maps are static and volatile: every resolver shares them, and a map swapped in by a
     * setter is seen by other threads. ConcurrentHashMap rejects null keys, so lookup turns a null
     * hostname into UnknownHostException first.
     */
    public static volatile ConcurrentHashMap<String, InetAddress> hostOverrides = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> dnspodCache = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> resolvedCache = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, List<InetAddress>> fallbackAddresses = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, List<InetAddress>> dnsHijackHosts = new ConcurrentHashMap<>();

    public HttpDnsResolver() {
    }

    public static ConcurrentHashMap getResolvedCache() {
        return resolvedCache;
    }

    public static void setHostOverrides(ConcurrentHashMap<String, InetAddress> overrides) {
        hostOverrides = overrides;
    }

    public static void setFallbackAddresses(ConcurrentHashMap<String, List<InetAddress>> fallbacks) {
        // A null argument empties the current map instead of replacing it, so this setter never
        // leaves the field null.
        if (fallbacks == null) {
            fallbackAddresses.clear();
        } else {
            fallbackAddresses = fallbacks;
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }

        InetAddress resolvedIp = null;

        // 优先使用 host 覆盖配置
        if (HttpDnsResolver.hostOverrides.containsKey(hostname)) {
            // A matching override is returned without any DNS query or hijack check.
            resolvedIp = HttpDnsResolver.hostOverrides.get(hostname);
            if (resolvedIp != null) {
                return Collections.singletonList(resolvedIp);
            }
        }
        
        // 检查缓存
        if (!resolvedCache.containsKey(hostname)) {
            try {
                // On a cache miss the address is resolved synchronously on the calling thread;
                // failures are swallowed and only a non-null result is cached, so a failed host is
                // tried again on the next lookup.
                resolvedIp = NetUtils.resolveIpv4(hostname);
            } catch (Exception e) {
            }
            
            if (resolvedIp != null) {
                resolvedCache.put(hostname, resolvedIp);
            }
        } else {
            resolvedIp = resolvedCache.get(hostname);
            // On a hit the cached address is used at once and a DnsPrefetchTask refreshes the
            // entry in the background, so a changed address takes effect on a later lookup.
            NetExecutor.execute(new DnsPrefetchTask(hostname));
        }

        // DNS 劫持检查
        if (dnsHijackHosts.containsKey(hostname)) {
            List<InetAddress> allowedIps = dnsHijackHosts.get(hostname);
            // For a listed host, an address outside its allowed list, or no address at all,
            // switches to the HTTP DNS answer, which is cached in dnspodCache only on this path;
            // without one, the resolved address, if any, is still returned below.
            if (allowedIps != null && !allowedIps.contains(resolvedIp)) {
                if (resolvedIp != null) {
                    HttpUtil.logLine(-1L, false, "dns hijack::" + resolvedIp.toString());
                }

                InetAddress dnspodIp = dnspodCache.get(hostname);
                if (dnspodIp == null) {
                    dnspodIp = queryDnspod(hostname);
                    
                    if (dnspodIp != null) {
                        HttpUtil.logLine(-1L, false, "getDnspod ip:" + dnspodIp.toString());
                        dnspodCache.put(hostname, dnspodIp);
                    } else {
                        HttpUtil.reportMonitor(6, new Object[]{hostname});
                    }
                }

                if (dnspodIp != null) {
                    if (resolvedIp != null) {
                        HttpUtil.logLine(-1L, false, "fixdns:" + resolvedIp.toString() + "->" + dnspodIp.toString());
                    }
                    HttpUtil.reportMonitor(1, hostname, resolvedIp, true);
                    return Collections.singletonList(dnspodIp);
                } else {
                    HttpUtil.reportMonitor(1, hostname, resolvedIp, false);
                }
            }
        }

        if (resolvedIp != null) {
            return Collections.singletonList(resolvedIp);
        }

        // Reached only when no address was resolved; this HTTP DNS result is returned but not
        // cached.
        InetAddress fallbackIp = dnspodCache.get(hostname);
        if (fallbackIp == null) {
            fallbackIp = queryDnspod(hostname);
        }
        
        if (fallbackIp != null) {
            return Collections.singletonList(fallbackIp);
        }
        
        if (fallbackAddresses.containsKey(hostname)) {
            return fallbackAddresses.get(hostname);
        }
        
        return Dns.SYSTEM.lookup(hostname);
    }

    public static void setDnsHijackHosts(ConcurrentHashMap<String, List<InetAddress>> hosts) {
        dnsHijackHosts = hosts;
    }

    public static InetAddress queryDnspod(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return null;
        }
        
        try {
            String serverUrl = DNSPOD_URL + hostname;
            // The query runs synchronously and can block the caller for up to 10 s to connect plus
            // 20 s to read.
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setUseCaches(false);
            
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                if (is != null) {
                    String ipString = NetUtils.readAsString(is);
                    if (!TextUtils.isEmpty(ipString)) {
                        // A 200 body holding an address literal is parsed without another lookup;
                        // a non-200 status, an empty body or any exception yields null.
                        return InetAddress.getByName(ipString);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class DnsPrefetchTask implements Runnable {
        public String host;

        public DnsPrefetchTask(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            // Refreshes one resolvedCache entry; a null result keeps the old entry, and any
            // failure is reported to the monitor with code 5 instead of propagating.
            if (!TextUtils.isEmpty(host)) {
                try {
                    InetAddress ip = NetUtils.resolveIpv4(host);
                    if (ip != null) {
                        HttpDnsResolver.getResolvedCache().put(host, ip);
                    }
                } catch (Throwable e) {
                    HttpUtil.reportMonitor(5, new Object[]{host});
                }
            }
        }
    }

    public static final String DNSPOD_URL = "http://119.29.29.29/d?dn=";
}
