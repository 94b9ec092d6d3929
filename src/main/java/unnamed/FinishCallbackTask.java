/*
 * Carries a load result (code, subCode, message) to an OnLoadBookInfoListener as a Runnable, so
 * the callback can be posted elsewhere and run later; a null listener makes run do nothing.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

public final class FinishCallbackTask implements Runnable {

    public final PluginRely.OnLoadBookInfoListener listener;
    public final int code;
    public final int subCode;
    public final String message;

    public FinishCallbackTask(PluginRely.OnLoadBookInfoListener listener, int code, int subCode, String message) {
        this.listener = listener;
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFinish(code, subCode, message);
        }
    }
}
