/*
 * Reports whether the process runs a 64-bit runtime, working out the answer once and caching it
 * for the life of the process. The first caller detects it through reflection while holding a
 * lock, and later callers read the volatile cache without locking.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class RuntimeBitness {
    public static volatile Boolean is64BitCache = null;
    public static final byte[] lock = new byte[0];

    public static boolean is64Bit() {
        if (is64BitCache != null) {
            return is64BitCache.booleanValue();
        }
        synchronized (lock) {
            // Checked again inside the lock so that threads that waited do not repeat the
            // detection.
            if (is64BitCache != null) {
                return is64BitCache.booleanValue();
            }
            is64BitCache = Boolean.valueOf(detect64Bit());
            return is64BitCache.booleanValue();
        }
    }

    public static boolean detect64Bit() {
        boolean is64bitRuntime = false;
        try {
            // Below API level 21 the answer is false without any probing.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            if (vmRuntime == null) {
                return false;
            }
            Method getVmRuntime = vmRuntime.getDeclaredMethod("getRuntime");
            if (getVmRuntime == null) {
                return false;
            }
            Object vmRuntimeInstance = getVmRuntime.invoke(null, new Object[0]);
            if (vmRuntimeInstance == null) {
                return false;
            }
            Method is64Bit = vmRuntime.getDeclaredMethod("is64Bit");
            if (is64Bit == null) {
                return false;
            }
            Object result = is64Bit.invoke(vmRuntimeInstance, new Object[0]);
            if (result instanceof Boolean) {
                is64bitRuntime = ((Boolean) result).booleanValue();
            }
            return is64bitRuntime;
        } catch (Throwable e) {
            return false;
        }
    }
}
