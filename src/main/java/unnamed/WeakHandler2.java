/*
 * Handler base that holds its owner only through a WeakReference and forwards each message to
 * onMessage with the owner, dropping messages once the owner has been collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 弱引用 Handler 类定义
 */
public abstract class WeakHandler2<T> extends Handler {

    public final WeakReference<T> ref;

    public WeakHandler2(T owner) {
        this.ref = new WeakReference(owner);
    }

    @Override
    final public void handleMessage(Message msg) {
        T owner = ref.get();
        if (owner == null) return;
        onMessage(msg, owner);
    }

    abstract public void onMessage(Message msg, @NonNull T owner);


}
