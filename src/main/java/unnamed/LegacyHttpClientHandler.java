/*
 * Exposes the inherited evaluate check as the public isAllowed method, passing the host, target,
 * proxy auth handler, context and response through unchanged.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;

@Deprecated
public class LegacyHttpClientHandler extends BaseHttpClient {
    public LegacyHttpClientHandler(TaggedLogger logger) {
      super(logger);
    }

    public boolean isAllowed(final HttpHost host, final EntityHolder target,
                             final AuthHandler proxyAuthHandler, final RequestContext context,
                             final AttributeStore2 response) {
      return evaluate(host, target, proxyAuthHandler, context, response);
    }
}
