/*
 * Builds an HTTP request from a method, URI, headers, config and either an entity or name-value
 * parameters, and can be seeded from an existing request. copyRequest splits the source body: a
 * form-urlencoded entity is parsed back into parameters, and any other entity is kept as is. build
 * puts parameters into a new form entity for POST or PUT when no entity exists, and into the URI
 * query otherwise. It returns a request type with or without a body depending on whether an entity
 * remains.
 */
package unnamed;

import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.message.HeaderGroup;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.List;

public class HttpRequestBuilder {

    public String method;
    public Charset charset;
    public ProtocolVersion protocolVersion;
    public URI uri;
    public HeaderGroup headerGroup;
    public ContentEntity entity;
    public List<NameValuePair> parameters;
    public RequestConfig config;

    /**
     * The charset starts as Charsets2.DEFAULT_CHARSET. The method may be null, which is what the
     * no-argument constructor passes.
     */
    public HttpRequestBuilder(final String method) {
        super();
        this.charset = Charsets2.DEFAULT_CHARSET;
        this.method = method;
    }

    public HttpRequestBuilder() {
        this(null);
    }

    /**
     * Unlike copyRequest, this rejects a null request through Args.notNull.
     */
    public static HttpRequestBuilder copy(final HttpRequestHolder request) {
        Args.notNull(request, "HTTP request");
        return new HttpRequestBuilder().copyRequest(request);
    }

    /**
     * A null request returns this builder unchanged. Otherwise every field except charset is
     * overwritten from the request.
     */
    public final HttpRequestBuilder copyRequest(final HttpRequestHolder request) {
        if (request == null) {
            return this;
        }
        this.method = request.getRequestLine().getMethod();
        this.protocolVersion = request.getRequestLine().getProtocolVersion();

        if (this.headerGroup == null) {
            this.headerGroup = new HeaderGroup();
        }
        // Clearing first means headers from an earlier copy do not survive; only the source's
        // headers remain.
        this.headerGroup.clear();
        this.headerGroup.setHeaders(request.getAllHeaders());

        // Both are reset so a body from an earlier copy does not carry over when the source has no
        // entity.
        this.parameters = null;
        this.entity = null;

        if (request instanceof ExpectContinueRequest) {
            final ExpectContinueRequest entityEnclosingRequest = (ExpectContinueRequest) request;
            final ContentEntity originalEntity = entityEnclosingRequest.getEntity();
            final ContentType contentType = ContentType.get(originalEntity);
            // Only the form MIME type is parsed back into parameters. If parsing throws or yields
            // no pairs, both parameters and entity stay null, so the rebuilt request carries no
            // body.
            if (contentType != null && contentType.getMimeType().equals(
                    ContentType.APPLICATION_FORM_URLENCODED.getMimeType())) {
                try {
                    final List<NameValuePair> formParams = UrlEncodingUtils.parse(originalEntity);
                    if (!formParams.isEmpty()) {
                        this.parameters = formParams;
                    }
                } catch (final IOException ignore) {
                }
            } else {
                this.entity = originalEntity;
            }
        }

        // Requests that expose a URI object keep it. Otherwise the request-line string is parsed
        // with URI.create, which throws IllegalArgumentException on a malformed string.
        if (request instanceof RedirectRequest) {
            this.uri = ((RedirectRequest) request).getURI();
        } else {
            this.uri = URI.create(request.getRequestLine().getUri());
        }

        if (request instanceof ConfigurableRequest) {
            this.config = ((ConfigurableRequest) request).getConfig();
        } else {
            this.config = null;
        }

        return this;
    }

    @Override
    public String toString() {
        return "RequestBuilder [method=" + method + ", charset=" + charset
                + ", version=" + protocolVersion + ", uri=" + uri
                + ", headerGroup=" + headerGroup + ", entity=" + entity
                + ", parameters=" + parameters + ", config=" + config + "]";
    }

    public HttpRequestBuilder setUri(final URI uri) {
        this.uri = uri;
        return this;
    }

    public RedirectRequest build() {
        // With no URI set, the request targets "/".
        URI uri = this.uri != null ? this.uri : URI.create("/");
        ContentEntity entity = this.entity;
        final List<NameValuePair> parameters = this.parameters;
        if (parameters != null && !parameters.isEmpty()) {
            // Example: method "post" (case is ignored) with parameters and no entity gets a form
            // entity encoded in this.charset, falling back to
            // HttpCharsetType.DEFAULT_CONTENT_CHARSET when charset is null. Method "GET" with the
            // same parameters appends them to the URI query instead.
            if (entity == null && ("POST".equalsIgnoreCase(method) || "PUT"
                    .equalsIgnoreCase(method))) {
                entity = new FormUrlEncodedEntity(parameters, this.charset != null ? charset
                        : HttpCharsetType.DEFAULT_CONTENT_CHARSET);
            } else {
                // If the URI with the added query cannot be built, the URISyntaxException is
                // swallowed and the original URI is used without the parameters.
                try {
                    QueryUriBuilder uributl = new QueryUriBuilder(uri);
                    uributl.setCharset(this.charset);
                    uributl.addParameters(parameters);
                    uri = uributl.build();
                } catch (final URISyntaxException ignore) {
                }
            }
        }
        BaseRequest result;
        // A null entity selects BareRequestImpl; otherwise EntityEnclosingRequestImpl carries the
        // entity.
        if (entity == null) {
            result = new BareRequestImpl(this.method);
        } else {
            final EntityEnclosingRequestImpl request =
                    new EntityEnclosingRequestImpl(this.method);
            request.setEntity(entity);
            result = request;
        }
        result.setProtocolVersion(this.protocolVersion);
        result.setURI(uri);
        if (this.headerGroup != null) {
            result.setHeaders(this.headerGroup.getAllHeaders());
        }
        result.setConfig(this.config);
        return result;
    }

    /**
     * Body-carrying request whose method is the string fixed at construction.
     */
    public static class EntityEnclosingRequestImpl extends UriRequestBase {
        public final String method;

        public EntityEnclosingRequestImpl(final String method) {
            super();
            this.method = method;
        }

        @Override
        public String getMethod() {
            return this.method;
        }
    }

    /**
     * Bodiless request whose method is the string fixed at construction.
     */
    public static class BareRequestImpl extends BaseRequest {
        public final String method;

        public BareRequestImpl(final String method) {
            super();
            this.method = method;
        }

        @Override
        public String getMethod() {
            return this.method;
        }
    }
}
