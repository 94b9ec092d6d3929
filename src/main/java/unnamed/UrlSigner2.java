/*
 * Appends a signature to a URL: the resolver built from the given SignatureBuilder signs the query
 * string, and sver and sig parameters are added after it.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlSigner2 {
	public final ValueResolver signer;
	
    /**
     * 构造函数
     * @param builder SignatureBuilder
     */
    public UrlSigner2(com.ifeng.signature.SignatureBuilder builder) {
        this.signer = builder.build();
    }
    
    /**
     * 根据原始URL生成签名的URL
     * @param rawUrl 原始URL
     * @return 签名后的URL
     */
    public final String signUrl(final String rawUrl) throws MalformedURLException {
    	// The fragment is dropped, e.g. path p with query a=1 gives p?a=1&sver=S&sig=G, and with
    	// no query gives p?sver=S&sig=G.
    	final URL url = new URL(rawUrl);
        String query = url.getQuery();
        if (query == null) {
            query = "";
        }
        String sig = signer.resolve(query);
        String sver = signer.getText();
        final StringBuilder builder = new StringBuilder();
        builder.append(url.getProtocol()).append("://").append(url.getAuthority()).append(url.getPath()).append("?").append(query);
        if (query.length() > 0) {
            builder.append("&");
        }
        return builder.append("sver=").append(sver).append("&").append("sig=").append(sig).toString();
    }
}
