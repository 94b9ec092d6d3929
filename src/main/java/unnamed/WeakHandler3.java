/*
 * Runs messages on the given looper and hands each one to the callback while it still exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用持有回调的Handler，避免Handler持有外部对象导致内存泄露。
 */

public class WeakHandler3 extends Handler {

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    public final WeakReference<MessageCallback> listenerRef;

    public WeakHandler3(Looper looper, MessageCallback listener) {
        super(looper);
        listenerRef = new WeakReference<MessageCallback>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback listener = listenerRef.get();
        // Once the callback has been collected, messages are dropped without notice; a null
        // message is ignored too.
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

}
