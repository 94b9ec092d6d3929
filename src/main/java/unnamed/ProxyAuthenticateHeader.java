/*
 * Represents the proxy authentication challenge: status 407 with the Proxy-Authenticate header.
 * Its schemes come from the request config's proxy-preferred list. The static block builds one
 * instance when the class is initialised and keeps no reference to it.
 */
package unnamed;

import java.util.Collection;

public class ProxyAuthenticateHeader extends AuthChallengeStrategy {
    static {
        new ProxyAuthenticateHeader();
    }

    public ProxyAuthenticateHeader() {
        super(407, "Proxy-Authenticate");
    }

    @Override
    public Collection<String> getValues(RequestConfig requestConfig) {
        return requestConfig.getProxyPreferredAuthSchemes();
    }
}
