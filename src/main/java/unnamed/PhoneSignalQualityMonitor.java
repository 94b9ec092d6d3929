/*
 * Turns Android signal-strength callbacks into an Observable of NetQualityState. observeQuality
 * creates and registers a PhoneStateListener that pushes each signal level into a BehaviorSubject.
 * The returned stream keeps only the latest value under backpressure, unregisters the listener
 * when cancelled, and drops consecutive states with the same quality. signalListener is shared:
 * each observeQuality call assigns a new one, and unregisterListener clears it, so a second
 * unregister does nothing. Below API level M, the level is read through reflection helpers that
 * search the class hierarchy.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.wellatro.signal.SampleType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Method;

public class PhoneSignalQualityMonitor implements NetQualityListenerSource {
    /**
     * A BehaviorSubject replays the latest state to each new subscriber.
     */
    public final BehaviorSubject<NetQualityState> levelSubject = BehaviorSubject.create();
    public PhoneStateListener signalListener;

    public Observable<NetQualityState> observeQuality(final Context context) {
        // The listener must exist before registerListener runs, because that method passes the
        // field to the TelephonyManager.
        signalListener = createSignalListener(context);
        registerListener(context);
        // The stream is routed through a Flowable so that doOnCancel fires when the subscriber
        // disposes, which unregisters the listener.
        return levelSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .doOnCancel(new Action() {
                    @Override
                    public void run() {
                        unregisterListener(context);
                    }
                })
                .toObservable()
                .distinctUntilChanged(new BiPredicate<NetQualityState, NetQualityState>() {
                    @Override
                    public boolean test(NetQualityState old, NetQualityState now) {
                        // Only the quality field is compared; a repeated quality is not emitted
                        // again.
                        return old.quality == now.quality;
                    }
                });
    }

    //注册监听 获取信号强度
    public final void registerListener(Context context){
        LogUtils3.verbose("RxNetQuality", "registerPhoneStateListener");
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // If there is no TelephonyManager, nothing is registered and the stream never emits.
        if (manager != null) {
            manager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    //移除监听
    public final void unregisterListener(Context context){
        //unregisterPhoneStateListener已经调用过或不存在
        if (signalListener == null) {
            return;
        }

        LogUtils3.verbose("RxNetQuality", "unRegisterPhoneStateListener");
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            manager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        }
        signalListener = null;
    }

    public final PhoneStateListener createSignalListener(final Context context) {
        return new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // Without READ_PHONE_STATE, each callback returns early and emits nothing.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Stays 0 if reflection fails or returns null, so those cases emit level 0.
                int level = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    level = signalStrength.getLevel();
                } else {
                    try {
                        // Before API level M, getLevel is called by reflection; any failure is
                        // printed and leaves the level at 0.
                        Object phoneLevelObj = invokeMethod(signalStrength, "getLevel", new Class[0], new Object[0]);
                        if (phoneLevelObj != null) {
                            level = (Integer)phoneLevelObj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                LogUtils3.verbose("RxNetQuality", "data level = " + level);
                levelSubject.onNext(NetQualityState.create(SampleType.DATA, level));
            }
        };
    }

    //语法糖，直接传方法名即可
    public static Method findDeclaredMethod(Object target, String methodName, Class<?>...parameterTypes) {
        // Accepts either a Class or an instance, and searches from that class.
        Class clazz = (target instanceof Class) ? (Class)target : target.getClass();
        // Walks up the superclasses, trying getDeclaredMethod on each; Object itself is never
        // searched, and if no class declares the method, a RuntimeException is thrown.
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new RuntimeException("getDeclaredMethod exception, object = " + target + ", methodName = " + methodName);
    }

    //语法糖，直接传方法名即可
    public static Object invokeMethod(Object receiver, String methodName, Class<?>[] parameterTypes, Object...args) {
        try {
            Method method = findDeclaredMethod(receiver, methodName, parameterTypes);
            // Opens non-public methods so they can be invoked.
            method.setAccessible(true);
            return method.invoke(receiver, args);
        } catch (Exception e) {
            // Any failure, including a failed lookup, is rethrown as a RuntimeException that
            // carries the cause.
            throw new RuntimeException("invokeMethod exception, receiver = " + receiver + ", methodName = " + methodName, e);
        }
    }
}
