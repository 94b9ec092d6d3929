/*
 * A subtype of OkHttp's Interceptor that declares no methods of its own.
 */
package unnamed;

import okhttp3.Interceptor;

public interface NetworkInterceptor extends Interceptor {
}
