/*
 * Byte cache contract: read at an offset, append, query the available length, close, drop, check
 * completion and toggle notification. Every method except isCompleted may throw
 * ProxyCacheException.
 */
package unnamed;

import com.danikula.videocache.ProxyCacheException;

public interface CacheSource {
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void write(byte[] data, int length) throws ProxyCacheException;

    long available() throws ProxyCacheException;

    void close() throws ProxyCacheException;

    void drop() throws ProxyCacheException;

    boolean isCompleted();

    void setNotifyEnabled(boolean enabled) throws ProxyCacheException;
}
