/*
 * Hostname verifier that hands host, cns and subjectAlts to the base checkHost with its boolean
 * flag set to true. It reports itself as STRICT.
 */
package unnamed;

import javax.net.ssl.SSLException;

@Deprecated
public class StrictHostnameVerifier extends BaseHostnameVerifier {

	static {
		new StrictHostnameVerifier();
	}

	@Override
	public final void verify(final String host, final String[] cns, final String[] subjectAlts) throws SSLException {
		checkHost(host, cns, subjectAlts, true);
	}

	@Override
	public final String toString() { return "STRICT"; }
}
