/*
 * Header descriptor for status 401 named WWW-Authenticate, whose values are the target's preferred
 * auth schemes taken from the RequestConfig.
 */
package unnamed;

import java.util.Collection;

public class WwwAuthenticateHeader extends BaseHeader {
    static {
        new WwwAuthenticateHeader();
    }

    public WwwAuthenticateHeader() {
        super(401, "WWW-Authenticate");
    }

    @Override
    public Collection<String> getValues(RequestConfig requestConfig) {
        return requestConfig.getTargetPreferredAuthSchemes();
    }
}
