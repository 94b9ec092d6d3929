/*
 * Abstract hook that prunes a peer certificate chain for a given hostname; create asks the current
 * HttpPlatform for the implementation tied to the supplied trust manager.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
	public static CertificateChainCleaner create(X509TrustManager trustManager) {
		return HttpPlatform.getPlatform().createCertificateChainCleaner(trustManager);
	}

	public abstract List<java.security.cert.Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
