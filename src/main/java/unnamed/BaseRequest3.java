package unnamed;

import android.text.TextUtils;

import java.net.Proxy;
import java.util.Map;

public abstract class BaseRequest3 {
	/**
	 * 请求的url
	 */
	public abstract String getUrl();
	public abstract String getAltUrl();

	/**
	 * 标识某个请求。
	 */
	public String getTag() {
		return "";
	}

	/**
	 * 请求的附加标识
	 */
	public String getExtraTag() {
		return "";
	}

	/**
	 * 请求的参数
	 */
	public abstract Map<String, String> getParams();

	/**
	 * 请求的头部
	 */
	public abstract Map<String, String> getHeaders();

	/**
	 * 请求的body
	 */
	public abstract byte[] getBody();

	/**
	 * 请求的方法
	 */
	public abstract boolean isPost();

	// The timeout for the connection to be established
	public int connectTimeout = 20000;
	// The timeout for the established connection
	public int readTimeout = 20000;
	public Proxy proxy = null;

	/**
	 * 返回完整的url
	 */
	public final String getFullUrl () {
		return appendParams(getUrl());
	}

	/**
	 * 返回完整的备用url
	 */
	public final String getFullAltUrl () {
		return appendParams(getAltUrl());
	}

	/**
	 * have tag or not
	 */
	public final boolean hasTag() {
		return !TextUtils.isEmpty(getTag());
	}

	public final String appendParams(String url) {
		// params are appended to the url only when there is a body
		byte[] body = getBody();
		if (body != null && body.length != 0) {
			Map<String, String> params = getParams();
			if (params == null) return url;

			String postfix = com.torbedor.iReader.tools.Util.getUrledParamStr(params);

			StringBuffer entireUrl = new StringBuffer();
			entireUrl.append(url).append("?").append(postfix);
			url = entireUrl.toString();
		}
		return url;
	}

	public final void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public final void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public final void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

}
