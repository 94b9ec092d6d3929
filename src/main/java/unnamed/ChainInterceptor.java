/*
 * OkHttp Interceptor subtype that adds no members of its own.
 */
package unnamed;

import okhttp3.Interceptor;

public interface ChainInterceptor extends Interceptor {
}
