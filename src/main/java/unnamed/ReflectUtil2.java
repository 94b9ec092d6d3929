package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers for hidden framework members and plugin classes: read and write fields
 * (declared anywhere in the class hierarchy), call methods by name and parameter types, call static
 * methods of a class loaded by a given (plugin) class loader, and bind a system service's binder
 * to its AIDL interface. Failures come back as unchecked exceptions that say what failed.
 */
public final class ReflectUtil2 {

    private ReflectUtil2() {
    }

    /** Access to android.os.ServiceManager, which the SDK hides. */
    public static final class ServiceManager {
        private ServiceManager() {
        }

        public static IBinder getService(String name) {
            return (IBinder) callStaticMethod("android.os.ServiceManager", "getService",
                    new Class<?>[]{String.class}, name);
        }
    }

    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("class not found: " + className, e);
        }
    }

    public static Class<?> classForName(String className) {
        return forName(className);
    }

    public static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("no field " + name + " in " + cls.getName());
    }

    public static Method findMethod(Class<?> cls, String name, Class<?>[] types) {
        Class<?>[] parameterTypes = types != null ? types : new Class<?>[0];
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("no method " + name + " in " + cls.getName());
    }

    public static Object getField(Object target, String name) {
        try {
            return findField(target.getClass(), name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("can't read " + name, e);
        }
    }

    public static Object getFieldValue(Object target, String name) {
        return getField(target, name);
    }

    public static void setField(Object target, String name, Object value) {
        try {
            findField(target.getClass(), name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("can't write " + name, e);
        }
    }

    /** Calls an instance method of the target. */
    public static Object invoke(Object target, String method, Class<?>[] types, Object... args) {
        return call(findMethod(target.getClass(), method, types), target, args);
    }

    /** Calls an instance method of the target. */
    public static Object invokeMethod(Object target, String method, Class<?>[] types, Object[] args) {
        return invoke(target, method, types, args);
    }

    /** Calls a static method of a class that the given loader (a plugin's) loads. */
    public static Object invokeStatic(ClassLoader loader, String className, String method,
                                      Class<?>[] types, Object... args) {
        return call(findMethod(loadClass(loader, className), method, types), null, args);
    }

    /** Calls a static method of a class that the given loader (a plugin's) loads. */
    public static Object invokeMethod(ClassLoader loader, String className, String method,
                                      Class<?>[] types, Object... args) {
        return invokeStatic(loader, className, method, types, args);
    }

    /** Calls a static method of a framework class. */
    public static Object callStaticMethod(String className, String method, Class<?>[] types, Object... args) {
        return call(findMethod(forName(className), method, types), null, args);
    }

    /** Binds a binder to its AIDL interface through the interface's Stub.asInterface. */
    public static Object asInterface(String stubClassName, IBinder binder) {
        return callStaticMethod(stubClassName, "asInterface", new Class<?>[]{IBinder.class}, binder);
    }

    public static Class<?> loadClass(ClassLoader loader, String className) {
        try {
            return Class.forName(className, true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("class not found: " + className, e);
        }
    }

    private static Object call(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args != null ? args : new Object[0]);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("can't call " + method.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(method.getName() + " failed", e.getCause());
        }
    }
}
