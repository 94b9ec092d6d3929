/*
 * Defines a request interceptor. intercept gets a Chain that exposes the current request and
 * timeouts in milliseconds, and proceed passes a request on and returns its response.
 */
package unnamed;

import java.io.IOException;

/**
 * 过滤 拦截
 */
public interface Interceptor2 {

    ChainResponse intercept(Chain chain) throws IOException;

    interface Chain {
        ChainRequest request();

        ChainResponse proceed(ChainRequest request) throws IOException;


        int connectTimeoutMillis();


        int readTimeoutMillis();


        int writeTimeoutMillis();

    }
}
