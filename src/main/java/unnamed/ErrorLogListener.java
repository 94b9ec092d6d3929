/*
 * Forwards the reader SDK's ordinary messages and its errors alike to ReaderSdkHelper.log
 * unchanged, so the log does not tell the two apart.
 */
package unnamed;

import com.torbedor.iReader.online.listener.LogListener;

public class ErrorLogListener implements LogListener {
    public ErrorLogListener(ReaderSdkHelper helper) {
    }

    @Override
    public void onMessage(String log) {
        ReaderSdkHelper.log(log);
    }

    @Override
    public void onError(String log) {
        ReaderSdkHelper.log(log);
    }
}
