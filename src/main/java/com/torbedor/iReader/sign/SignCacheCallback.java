/*
 * Cache callback for the read-time request: it parses the cached text into the controller's sign
 * result and always reports the cache as usable, whatever the parse returns.
 */
package com.torbedor.iReader.sign;

import com.torbedor.net.CacheAvailabilityChecker;

/**
 * 获取缓存资源的回调
 */
public class SignCacheCallback implements CacheAvailabilityChecker {
    public SignCacheCallback(SignController signController) {
        owner = signController;
    }

    /**
     * 获取到缓存资源
     *
     */
    @Override
    public boolean isCacheAvailable(String msg) {
        owner.setSignResult(ReadTimeActivity.parse(msg));
        return true;
    }

    public final SignController owner;
}
