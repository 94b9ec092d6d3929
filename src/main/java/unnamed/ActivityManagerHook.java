/*
 * Replaces the process-wide IActivityManager instance held in ActivityManager's singleton with a
 * dynamic proxy, so binder calls made through that singleton pass through ReportFilterHandler. The
 * handler forwards every call to the captured original object. For reportSizeConfigurations it
 * turns any failure into a null result; other methods rethrow the target's own exception.
 * hookActivityManager must run before the calls to be filtered, and once swapped the proxy stays
 * in place.
 */
package unnamed;

import android.app.ActivityManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerHook {

    public void hookActivityManager() {
        try {
            // The singleton's superclass declares mInstance, the cached interface object; if
            // either field lookup throws, the empty catch leaves the original instance unhooked.
            Field field = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            field.setAccessible(true);
            Object singleton = field.get(null);
            field = singleton.getClass().getSuperclass().getDeclaredField("mInstance");
            field.setAccessible(true);
            Object object = field.get(singleton);
            Class<?> clz = Class.forName("android.app.IActivityManager");
            Class<?>[] classes = new Class<?>[]{clz};

            // The proxy implements only IActivityManager and wraps the current instance; writing
            // it back into mInstance makes later lookups through the singleton return the proxy.
            Object proxy = Proxy.newProxyInstance(clz.getClassLoader(), classes, new ReportFilterHandler(object));
            field.set(singleton, proxy);
        } catch (Exception e) {
        }
    }

    public class ReportFilterHandler implements InvocationHandler {
        public Object target;

        public ReportFilterHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("reportSizeConfigurations".equals(method.getName())) {
                try {
                    Object o = method.invoke(target, args);
                    return o;
                } catch (Exception ex) {
                    return null;
                }
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets callers see the exception the target method threw
                // rather than the reflective wrapper.
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
    }
}
