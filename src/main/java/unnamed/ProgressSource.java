/*
 * Counts the bytes read through the wrapped source. After each read that adds bytes, it posts a
 * progress task to every non-null listener of the owning body.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {

    public final ProgressResponseBody2 owner;
    public long totalBytesRead;
    public long lastReportedBytes;
    public int progress;

    // 创建自定义的 ForwardingSource
    public ProgressSource(ProgressResponseBody2 owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() 返回读到的字节数量, 如果没有更多的数据则返回-1
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;

        // The end-of-stream read adds nothing to the count, so it posts no repeat update.
        if (ProgressResponseBody2.getListeners(owner) != null && lastReportedBytes != totalBytesRead) {
            lastReportedBytes = totalBytesRead;
            long contentLength = owner.contentLength();
            // The percent uses integer math: 512 of 2048 bytes gives 25. With an unknown or zero
            // length, progress keeps its last value.
            if (contentLength > 0) {
                progress = (int) (lastReportedBytes * 100 / contentLength);
            }
            // Each listener gets its own task, posted through ThreadUtil.
            for (ImageLoadListener4 listener : ProgressResponseBody2.getListeners(owner)) {
                if (listener != null) {
                    // 回调下载进度
                    ThreadUtil.post(new ProgressNotifyTask(this,listener));
                }
            }
        }
        return bytesRead;
    }
}
