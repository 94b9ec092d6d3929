/*
 * Turns connection-quality changes into an RxJava stream. Subscribing registers a
 * ConnectionClassManager listener that emits a NetQualityState on each bandwidth change, and
 * disposing the subscription removes it. distinctUntilChanged drops an emission whose quality
 * equals that of the previous one. The listener is held in one field shared by every subscription
 * to this instance.
 */
package unnamed;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.wellatro.signal.SampleType;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;

public class NetQualityMonitor implements NetQualityListenerSource {
    /**
     * At most one registered listener per instance; it is null when nothing is registered, and the
     * field is what both register and unregister check.
     */
    public ConnectionClassManager.ConnectionClassStateChangeListener listener;

    @Override
    public Observable<NetQualityState> observeQuality(Context context) {
        return Observable.create(new ObservableOnSubscribe<NetQualityState>() {
            @Override
            public void subscribe(ObservableEmitter<NetQualityState> emitter) {
                // Registration happens per subscription, at subscribe time, not when
                // observeQuality is called.
                registerListener(context, emitter);
            }
        })
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        unregisterListener(context);
                    }
                })
                .distinctUntilChanged(new BiPredicate<NetQualityState, NetQualityState>() {
                    @Override
                    public boolean test(NetQualityState t1, NetQualityState t2) {
                        // Only the quality fields are compared, so states differing in other
                        // fields but equal in quality are suppressed.
                        return t1.quality == t2.quality;
                    }
                });
    }

    public final void registerListener(Context context, final Emitter<NetQualityState> emitter) {
        // When a listener is already set, this subscription's emitter is not wired to anything new
        // and receives no events from this method.
        if (listener != null) {
            // 不能重复注册
            return;
        }
        LogUtils3.verbose("RxNetQuality", "registerConnectionClassStateChangeListener");
        listener = new ConnectionClassManager.ConnectionClassStateChangeListener() {
            @Override
            public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
                LogUtils3.verbose("RxNetQuality", "onBandwidthStateChange = " + bandwidthState.name());
                // The emitted state is built from SampleType.API and 0 alone; bandwidthState only
                // appears in the log line above.
                emitter.onNext(NetQualityState.of(SampleType.API, 0));
            }
        };
        ConnectionClassManager.getInstance().register(listener);
    }

    public final void unregisterListener(Context context) {
        LogUtils3.verbose("RxNetQuality", "unregisterConnectionClassStateChangeListener");
        // The null check makes repeated disposal harmless, and clearing the field lets a later
        // subscription register again.
        if (listener != null) {
            ConnectionClassManager.getInstance().remove(listener);
            listener = null;
        }
    }
}
