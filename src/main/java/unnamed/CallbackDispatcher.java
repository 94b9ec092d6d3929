/*
 * Captures a listener wrapper, a byte status code and a payload so the callback can be delivered
 * later as a Runnable. This lets the delivery be handed to any handler or executor, and run()
 * forwards both values unchanged to dispatchCallback.
 */
package unnamed;

import anetwork.channel.aidl.adapter.ParcelableNetworkListenerWrapper;

public class CallbackDispatcher implements Runnable {
    public final ParcelableNetworkListenerWrapper listenerWrapper;
    public final Object payload;
    public final byte statusCode;

    public CallbackDispatcher(ParcelableNetworkListenerWrapper listenerWrapper, byte statusCode, Object payload) {
        this.listenerWrapper = listenerWrapper;
        this.statusCode = statusCode;
        this.payload = payload;
    }

    @Override
    public void run() {
        // 分发通知callback
        listenerWrapper.dispatchCallback(statusCode, payload);
    }
}
