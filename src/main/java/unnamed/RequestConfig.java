/*
 * Holds HTTP request options: redirects, authentication schemes, proxy, timeouts, compression and
 * URI normalization. Instances are built through the nested RequestConfigBuilder, and all fields
 * are final once constructed. To change a config, copyToBuilder loads most of its values into a
 * builder, then setters are called and build() creates a new instance. The no-argument constructor
 * and the builder start from different values. For example, the no-argument constructor leaves
 * redirects and authentication off with maxRedirects 0 and timeouts 0. The builder turns both on,
 * with maxRedirects 50 and timeouts -1.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;

import java.net.InetAddress;
import java.util.Collection;

public class RequestConfig
  implements Cloneable
{
  /**
   * Built from the builder defaults: redirects, relative redirects, authentication, compression
   * and URI normalization are on, with 50 redirects maximum. Circular redirects and the stale
   * check are off, and all three timeouts are -1.
   */
  public static final RequestConfig DEFAULT = new RequestConfigBuilder().build();
  public final boolean authenticationEnabled;
  public final boolean circularRedirectsAllowed;
  public final int connectTimeout;
  public final int connectionRequestTimeout;
  public final boolean contentCompressionEnabled;
  public final String cookieSpec;
  public final boolean expectContinueEnabled;
  public final InetAddress localAddress;
  public final int maxRedirects;
  public final boolean normalizeUri;
  public final HttpHost proxy;
  /**
   * Both scheme collections, like proxy and localAddress, are stored by reference from the
   * builder. Changing a collection after build() changes what this config reports.
   */
  public final Collection<String> proxyPreferredAuthSchemes;
  public final boolean redirectsEnabled;
  public final boolean relativeRedirectsAllowed;
  public final int socketTimeout;
  public final boolean staleConnectionCheckEnabled;
  public final Collection<String> targetPreferredAuthSchemes;
  
  /**
   * Only contentCompressionEnabled and normalizeUri start true here. Every other flag is false,
   * each reference is null, and maxRedirects and the timeouts are 0.
   */
  public RequestConfig()
  {
    this(false, null, null, false, null, false, false, false, 0, false, null, null, 0, 0, 0, true, true);
  }
  
  /**
   * Arguments are positional and their order differs from the field order. Swapping two booleans
   * or two ints compiles silently, so check each position against the assignments below.
   */
  public RequestConfig(boolean expectContinueEnabled, HttpHost proxy, InetAddress localAddress, boolean staleConnectionCheckEnabled, String cookieSpec, boolean redirectsEnabled, boolean relativeRedirectsAllowed, boolean circularRedirectsAllowed, int maxRedirects, boolean authenticationEnabled, Collection<String> targetPreferredAuthSchemes, Collection<String> proxyPreferredAuthSchemes, int connectionRequestTimeout, int connectTimeout, int socketTimeout, boolean contentCompressionEnabled, boolean normalizeUri)
  {
    this.expectContinueEnabled = expectContinueEnabled;
    this.proxy = proxy;
    this.localAddress = localAddress;
    this.staleConnectionCheckEnabled = staleConnectionCheckEnabled;
    this.cookieSpec = cookieSpec;
    this.redirectsEnabled = redirectsEnabled;
    this.relativeRedirectsAllowed = relativeRedirectsAllowed;
    this.circularRedirectsAllowed = circularRedirectsAllowed;
    this.maxRedirects = maxRedirects;
    this.authenticationEnabled = authenticationEnabled;
    this.targetPreferredAuthSchemes = targetPreferredAuthSchemes;
    this.proxyPreferredAuthSchemes = proxyPreferredAuthSchemes;
    this.connectionRequestTimeout = connectionRequestTimeout;
    this.connectTimeout = connectTimeout;
    this.socketTimeout = socketTimeout;
    this.contentCompressionEnabled = contentCompressionEnabled;
    this.normalizeUri = normalizeUri;
  }
  
  /**
   * The config must be non-null. Compression is set through both the legacy and the current
   * setter, which write the same builder field with the same value.
   */
  public static RequestConfigBuilder copyToBuilder(RequestConfig config)
  {
    return new RequestConfigBuilder().setExpectContinueEnabled(config.isExpectContinueEnabled()).setProxy(config.getProxy()).setLocalAddress(config.getLocalAddress()).setStaleConnectionCheckEnabled(config.isStaleConnectionCheckEnabled()).setCookieSpec(config.getCookieSpec()).setRedirectsEnabled(config.isRedirectsEnabled()).setRelativeRedirectsAllowed(config.isRelativeRedirectsAllowed()).setCircularRedirectsAllowed(config.isCircularRedirectsAllowed()).setMaxRedirects(config.getMaxRedirects()).setAuthenticationEnabled(config.isAuthenticationEnabled()).setTargetPreferredAuthSchemes(config.getTargetPreferredAuthSchemes()).setProxyPreferredAuthSchemes(config.getProxyPreferredAuthSchemes()).setConnectionRequestTimeout(config.getConnectionRequestTimeout()).setConnectTimeout(config.getConnectTimeout()).setSocketTimeout(config.getSocketTimeout()).setContentCompressionEnabledLegacy(config.isLegacyContentCompressionEnabled()).setContentCompressionEnabled(config.isContentCompressionEnabled());
  }
  
  public int getConnectTimeout()
  {
    return this.connectTimeout;
  }
  
  public int getConnectionRequestTimeout()
  {
    return this.connectionRequestTimeout;
  }
  
  public String getCookieSpec()
  {
    return this.cookieSpec;
  }
  
  public InetAddress getLocalAddress()
  {
    return this.localAddress;
  }
  
  public int getMaxRedirects()
  {
    return this.maxRedirects;
  }
  
  public HttpHost getProxy()
  {
    return this.proxy;
  }
  
  public Collection<String> getProxyPreferredAuthSchemes()
  {
    return this.proxyPreferredAuthSchemes;
  }
  
  public int getSocketTimeout()
  {
    return this.socketTimeout;
  }
  
  public Collection<String> getTargetPreferredAuthSchemes()
  {
    return this.targetPreferredAuthSchemes;
  }
  
  public boolean isAuthenticationEnabled()
  {
    return this.authenticationEnabled;
  }
  
  public boolean isCircularRedirectsAllowed()
  {
    return this.circularRedirectsAllowed;
  }
  
  public boolean isContentCompressionEnabled()
  {
    return this.contentCompressionEnabled;
  }
  
  /**
   * Reads the same field as isContentCompressionEnabled, so the two always agree.
   */
  @Deprecated
  public boolean isLegacyContentCompressionEnabled()
  {
    return this.contentCompressionEnabled;
  }
  
  public boolean isExpectContinueEnabled()
  {
    return this.expectContinueEnabled;
  }
  
  public boolean isNormalizeUri()
  {
    return this.normalizeUri;
  }
  
  public boolean isRedirectsEnabled()
  {
    return this.redirectsEnabled;
  }
  
  public boolean isRelativeRedirectsAllowed()
  {
    return this.relativeRedirectsAllowed;
  }
  
  /**
   * The stale-connection flag is still stored and copied by copyToBuilder, though toString leaves
   * it out.
   */
  @Deprecated
  public boolean isStaleConnectionCheckEnabled()
  {
    return this.staleConnectionCheckEnabled;
  }
  
  /**
   * Prints every field except staleConnectionCheckEnabled, in a fixed bracketed "name=value" form.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("[").append("expectContinueEnabled=").append(this.expectContinueEnabled).append(", proxy=").append(this.proxy).append(", localAddress=").append(this.localAddress).append(", cookieSpec=").append(this.cookieSpec).append(", redirectsEnabled=").append(this.redirectsEnabled).append(", relativeRedirectsAllowed=").append(this.relativeRedirectsAllowed).append(", maxRedirects=").append(this.maxRedirects).append(", circularRedirectsAllowed=").append(this.circularRedirectsAllowed).append(", authenticationEnabled=").append(this.authenticationEnabled).append(", targetPreferredAuthSchemes=").append(this.targetPreferredAuthSchemes).append(", proxyPreferredAuthSchemes=").append(this.proxyPreferredAuthSchemes).append(", connectionRequestTimeout=").append(this.connectionRequestTimeout).append(", connectTimeout=").append(this.connectTimeout).append(", socketTimeout=").append(this.socketTimeout).append(", contentCompressionEnabled=").append(this.contentCompressionEnabled).append(", normalizeUri=").append(this.normalizeUri).append("]");
    return builder.toString();
  }
  
  /**
   * Object.clone copies the field references, so the clone shares the proxy, address and
   * collections with this instance.
   */
  @Override
  public RequestConfig clone()
    throws CloneNotSupportedException
  {
    return (RequestConfig)super.clone();
  }
  
  /**
   * A mutable builder whose field initializers are the defaults. build() may be called repeatedly;
   * each call snapshots the current values into a new config, and later setter calls do not alter
   * configs already built.
   */
  public static class RequestConfigBuilder
  {
    public boolean authenticationEnabled = true;
    public boolean circularRedirectsAllowed;
    /**
     * -1 is the builder's unset value for all three timeouts, unlike the 0 the no-argument
     * constructor uses.
     */
    public int connectTimeout = -1;
    public int connectionRequestTimeout = -1;
    public boolean contentCompressionEnabled = true;
    public String cookieSpec;
    public boolean expectContinueEnabled;
    public InetAddress localAddress;
    public int maxRedirects = 50;
    public boolean normalizeUri = true;
    public HttpHost proxy;
    public Collection<String> proxyPreferredAuthSchemes;
    public boolean redirectsEnabled = true;
    public boolean relativeRedirectsAllowed = true;
    public int socketTimeout = -1;
    public boolean staleConnectionCheckEnabled = false;
    public Collection<String> targetPreferredAuthSchemes;
    
    /**
     * Arguments follow the constructor's positional order, not the field declaration order above.
     */
    public RequestConfig build()
    {
      return new RequestConfig(this.expectContinueEnabled, this.proxy, this.localAddress, this.staleConnectionCheckEnabled, this.cookieSpec, this.redirectsEnabled, this.relativeRedirectsAllowed, this.circularRedirectsAllowed, this.maxRedirects, this.authenticationEnabled, this.targetPreferredAuthSchemes, this.proxyPreferredAuthSchemes, this.connectionRequestTimeout, this.connectTimeout, this.socketTimeout, this.contentCompressionEnabled, this.normalizeUri);
    }
    
    public RequestConfigBuilder setAuthenticationEnabled(boolean authenticationEnabled)
    {
      this.authenticationEnabled = authenticationEnabled;
      return this;
    }
    
    public RequestConfigBuilder setCircularRedirectsAllowed(boolean circularRedirectsAllowed)
    {
      this.circularRedirectsAllowed = circularRedirectsAllowed;
      return this;
    }
    
    public RequestConfigBuilder setConnectTimeout(int connectTimeout)
    {
      this.connectTimeout = connectTimeout;
      return this;
    }
    
    public RequestConfigBuilder setConnectionRequestTimeout(int connectionRequestTimeout)
    {
      this.connectionRequestTimeout = connectionRequestTimeout;
      return this;
    }
    
    public RequestConfigBuilder setContentCompressionEnabled(boolean contentCompressionEnabled)
    {
      this.contentCompressionEnabled = contentCompressionEnabled;
      return this;
    }
    
    /**
     * Writes the same field as setContentCompressionEnabled, so whichever of the two is called
     * last wins.
     */
    @Deprecated
    public RequestConfigBuilder setContentCompressionEnabledLegacy(boolean contentCompressionEnabled)
    {
      this.contentCompressionEnabled = contentCompressionEnabled;
      return this;
    }
    
    public RequestConfigBuilder setCookieSpec(String cookieSpec)
    {
      this.cookieSpec = cookieSpec;
      return this;
    }
    
    public RequestConfigBuilder setExpectContinueEnabled(boolean expectContinueEnabled)
    {
      this.expectContinueEnabled = expectContinueEnabled;
      return this;
    }
    
    public RequestConfigBuilder setLocalAddress(InetAddress localAddress)
    {
      this.localAddress = localAddress;
      return this;
    }
    
    /**
     * No range check: zero or negative counts are stored as given, and so are timeouts.
     */
    public RequestConfigBuilder setMaxRedirects(int maxRedirects)
    {
      this.maxRedirects = maxRedirects;
      return this;
    }
    
    public RequestConfigBuilder setProxy(HttpHost proxy)
    {
      this.proxy = proxy;
      return this;
    }
    
    public RequestConfigBuilder setProxyPreferredAuthSchemes(Collection<String> proxyPreferredAuthSchemes)
    {
      this.proxyPreferredAuthSchemes = proxyPreferredAuthSchemes;
      return this;
    }
    
    public RequestConfigBuilder setRedirectsEnabled(boolean redirectsEnabled)
    {
      this.redirectsEnabled = redirectsEnabled;
      return this;
    }
    
    public RequestConfigBuilder setRelativeRedirectsAllowed(boolean relativeRedirectsAllowed)
    {
      this.relativeRedirectsAllowed = relativeRedirectsAllowed;
      return this;
    }
    
    public RequestConfigBuilder setSocketTimeout(int socketTimeout)
    {
      this.socketTimeout = socketTimeout;
      return this;
    }
    
    @Deprecated
    public RequestConfigBuilder setStaleConnectionCheckEnabled(boolean staleConnectionCheckEnabled)
    {
      this.staleConnectionCheckEnabled = staleConnectionCheckEnabled;
      return this;
    }
    
    public RequestConfigBuilder setTargetPreferredAuthSchemes(Collection<String> targetPreferredAuthSchemes)
    {
      this.targetPreferredAuthSchemes = targetPreferredAuthSchemes;
      return this;
    }
  }
}
