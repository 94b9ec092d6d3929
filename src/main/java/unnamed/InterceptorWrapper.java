/*
 * Adapts an optional OkHttp Interceptor: with none set, the request proceeds down the chain
 * unchanged.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class InterceptorWrapper implements NetworkInterceptor {
  /**
   * May be null; intercept then only passes the request on.
   */
  public Interceptor interceptor;

  public InterceptorWrapper(Interceptor interceptor) {
    this.interceptor = interceptor;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    if (interceptor == null) {
      return chain.proceed(chain.request());
    }
    return interceptor.intercept(chain);
  }
}
