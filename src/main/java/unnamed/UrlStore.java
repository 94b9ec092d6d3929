/*
 * Stores URLs under string keys and answers, from two URL strings, whether a URL is cached.
 */
package unnamed;

import java.net.URL;

public interface UrlStore {

    void putUrl(String key, URL value);
    
    boolean isCached(String url, String actualUrl);
}
