/*
 * Rewrites a URL to https when the cloud config's pending switch is on and the URL's host is in
 * its host list; any other URL comes back unchanged, and empty input gives null.
 */
package com.torbedor.net;

import com.torbedor.iReader.tools.StringUtils2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import unnamed.CloudConfigManager;
import unnamed.CloudSyncCache;

/**
 * HTTPS升级器
 */
public final class HttpsUpgrader {

	/**
	 * Always throws, so the class is used only through its static method.
	 */
	public HttpsUpgrader() {
		throw new AssertionError();
	}

	public static String upgradeToHttps(String url) {
		if (StringUtils2.isEmpty(url)) {
			return null;
		}

		if (url.startsWith("javascript")) {
			return url;
		}

		final CloudSyncCache config = CloudConfigManager.getInstance().getConfig();
		if (config == null || config.pending == null || !config.pending.enabled) {
			return url;
		}

		final List<String> hosts = config.pending.hosts;
		if (hosts == null || hosts.isEmpty()) {
			return url;
		}

		final URL urlObj;
		try {
			urlObj = new URL(url);
		} catch (MalformedURLException e) {
			return url;
		}

		if (!hosts.contains(urlObj.getHost())) {
			return url;
		}

		String httpPrefix = null;
		String httpsPrefix = null;
		if (url.startsWith("http")) {
			httpPrefix = "http";
			httpsPrefix = "https";
		}
		if (url.startsWith("HTTP")) {
			httpPrefix = "HTTP";
			httpsPrefix = "HTTPS";
		}

		if (httpPrefix != null && !url.startsWith(httpsPrefix)) {
			url = url.replaceFirst(httpPrefix, "https");
		}
		return url;
	}

}
