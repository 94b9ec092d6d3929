/*
 * Handler that forwards each message to a Listener while holding the listener and a context only
 * through weak references, so it does not keep them reachable. Once either has been collected,
 * messages are silently dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<Context> contextRef;
    public WeakReference<Listener> listenerRef;

    public WeakHandler(Context context, Listener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // The context only decides whether a message is delivered; it is never passed to the
        // listener.
        Context context = contextRef.get();
        if (context != null) {
            Listener listener = listenerRef.get();
            if(listener != null) {
                listener.onMessage(msg);
            }
        }
    }

    public interface Listener {
        void onMessage(Message msg);
    }
}
