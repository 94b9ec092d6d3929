/*
 * Background worker that takes cache requests from a shared queue, reads each key from its own
 * DiskCache2 and answers with a miss or a delivered value. The loop ends only when an interrupt
 * arrives while stopped is true.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.BlockingQueue;

public class DiskCacheThread extends Thread {

    public final BlockingQueue<PageCacheChannel.CacheRequest> queue;
    public final DiskCache2 diskCache;
    public boolean stopped;

    public DiskCacheThread(BlockingQueue<PageCacheChannel.CacheRequest> queue) {
        super("Thread-PageDiskDispatcher");
        this.queue = queue;
        this.diskCache = new DiskCache2();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                PageCacheChannel.CacheRequest request = null;

                request = queue.take();

                if (request == null || request.isCanceled()) {
                    continue;
                }

                // The request gets this thread's cache before any miss or delivery callback runs.
                request.setDiskCache(diskCache);

                CacheEntry entry = diskCache.read2(request.cacheKey);

                if (entry == null) {
                    request.onCacheMiss();
                    continue;
                }

                // With useCache false the disk read still happens but the request always ends as a
                // miss.
                if (!request.useCache) {
                    request.onCacheMiss();
                    continue;
                }

                Object result = null;

                // Strings requests are decoded to text from the raw bytes; every other value type
                // receives the stored byte array as is.
                if (request.valueType == PageCacheChannel.ValueType.Strings)
                    result = decodeEntry(entry);
                else
                    result = entry.data;

                // Expiry is tested only when the request asks for it; an expired entry counts as a
                // miss.
                if (request.checkExpiry && entry.isExpired()) {
                    request.onCacheMiss();
                    continue;
                }

                if (request.isCanceled()) {
                    continue;
                }

                if (result == null) {
                    request.onCacheMiss();
                } else {
                    deliverResult(request, result);
                }

            } catch (InterruptedException e) {
                LOG.E("log", e.getMessage());
                // An interrupt while stopped is false is only logged and the loop keeps taking
                // requests.
                if (stopped) {
                    return;
                }
            }
        }
    }

    /**
     * A request without a ResultDelivery gets no answer at all. A null result, or any exception
     * from the first deliver call, leads to a second deliver with ValueType.Error and a null
     * value.
     */
    public final void deliverResult(PageCacheChannel.CacheRequest request, Object result) {

        ResultDelivery delivery = request.getDelivery();
        if (delivery == null) {
            return;
        }

        try {
            if (result == null) {
                throw new NullPointerException("---Result is Null---");
            }
            delivery.deliver(request, request.valueType, result, PageCacheChannel.Response.ResultSource.Cache);
        } catch (Exception ex) {
            delivery.deliver(request, PageCacheChannel.ValueType.Error, null, PageCacheChannel.Response.ResultSource.Cache);
        }

    }

    /**
     * Gunzips the bytes when the response headers say gzip, then builds a string in the header
     * charset. Any failure returns an empty string, which is non-null, so run delivers it instead
     * of reporting a miss.
     */
    public final Object decodeEntry(CacheEntry entry) {
        Object result = null;

        String content = "";
        try {
            byte[] data = null;

            // 判断是否gzip
            boolean canGzip = StreamUtils.isGzipEncoded(entry.responseHeaders);
            LOG.I("HttpChannelCache","Cache By Disk isGzip"+canGzip);

            if (canGzip) {// 解码
                data = StreamUtils.gunzip(entry.data);
            } else {
                data = entry.data;
            }
            // 获得字节数组编码格式

            String charset = StreamUtils.getCharset(entry.responseHeaders);
            // 转换字符串
            content = new String(data, charset);

            result = content;
        } catch (Exception ex) {
            result = "";
        }

        return result;
    }
}
