/*
 * Handler bound to the given Looper that ignores message contents and calls callback.b() for every
 * message dispatched on that looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageDispatcher extends Handler {
    public final com.alipay.sdk.widget.a_2 callback;

    public MessageDispatcher(com.alipay.sdk.widget.a_2 callback, Looper looper) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void dispatchMessage(Message msg) {
        callback.b();
    }
}
