/*
 * Calls methods, reads static fields and constructs objects by class name through reflection,
 * turning each expected reflection failure into a logged null result. Classes are resolved once
 * and cached in classCache, which all lookups share. invokeMethod derives the parameter types for
 * getMethod from the runtime classes of the arguments, rewriting them so boxed and subclass
 * arguments match declared signatures. The nested helpers use this to create a status-bar color
 * manager bound to a Window, switch its dark mode, and read an optional View constant.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectHelper {
    public static final String THEME_COLOR_MANAGER_CLASS_NAME = "com.aliyun.ams.systembar.SystemBarColorManager";
    public static final String THEME_COLOR_MANAGER_METHOD_STATUSBAR_DARK_MODE = "setStatusBarDarkMode";
    public static final String VIEW_FIELD_SYSTEM_UI_FLAG_TEXT_BLACK = "SYSTEM_UI_FLAG_TEXT_BLACK";

    public static String logTag = "ReflectHelper/TT";
    public static ConcurrentHashMap<String, Class<?>> classCache = new ConcurrentHashMap<>();

    public static String getLogTag() {
        return logTag;
    }

    public static Object invokeMethod(Object receiver, String className, String methodName, Object... params) {
        try {
            Class clazz = loadClassCached(className);
            Class[] paramsType = new Class[params.length];
            int i = 0;
            while (i < params.length) {
                // Name-specific overrides come first: for putIBinder the second argument is always
                // typed IBinder, and a null third argument to yunosGetToken or a null first
                // argument to setDynColorArray gets a fixed type; any other null argument makes
                // getClass throw NullPointerException, which none of the catches below handle.
                if (methodName.equals("putIBinder") && i == 1) {
                    paramsType[i] = IBinder.class;
                } else if (methodName.equals("yunosGetToken") && i == 2 && params[i] == null) {
                    paramsType[i] = Handler.class;
                } else if (methodName.equals("setDynColorArray") && i == 0 && params[i] == null) {
                    paramsType[i] = SparseIntArray.class;
                } else {
                    // Later rewrites win over earlier ones. Example: setStatusBarDarkMode passes a
                    // Window and Boolean.TRUE; when the window's runtime class name contains
                    // "Window" its type becomes Window.class, and Boolean becomes boolean, so
                    // getMethod looks up setStatusBarDarkMode(Window, boolean).
                    paramsType[i] = params[i].getClass();
                    Log.d(logTag, "methodName= " + methodName);
                    Log.d(logTag, "params[" + i + "]= " + params[i]);
                    Log.d(logTag, "paramsType[" + i + "]= " + paramsType[i]);
                    if (paramsType[i].getSimpleName().contains("Integer")) {
                        paramsType[i] = Integer.TYPE;
                    }
                    if (paramsType[i].getSimpleName().contains("Uri")) {
                        paramsType[i] = Uri.class;
                    }
                    if (paramsType[i].getSimpleName().contains("PackageInstallObserver")) {
                    }
                    if (paramsType[i].getSimpleName().contains("IBinder")) {
                        paramsType[i] = IBinder.class;
                    }
                    if (params[i] instanceof Activity) {
                        paramsType[i] = Activity.class;
                    }
                    if (paramsType[i].getSimpleName().contains("Window")) {
                        paramsType[i] = Window.class;
                    }
                    if (paramsType[i].getSimpleName().contains("Boolean")) {
                        paramsType[i] = Boolean.TYPE;
                    }
                }
                i++;
            }
            // getMethod finds only public methods, inherited ones included; null is returned both
            // for a void or null result and for each caught failure, so callers cannot tell them
            // apart.
            return clazz.getMethod(methodName, paramsType).invoke(receiver, params);
        } catch (ClassNotFoundException e) {
            Log.d(logTag, "e = " + e.toString());
            return null;
        } catch (NoSuchMethodException e2) {
            Log.d(logTag, "e = " + e2.toString());
            return null;
        } catch (IllegalArgumentException e3) {
            Log.d(logTag, "e = " + e3.toString());
            return null;
        } catch (IllegalAccessException e4) {
            Log.d(logTag, "e = " + e4.toString());
            return null;
        } catch (InvocationTargetException e5) {
            Log.d(logTag, "e = " + e5.toString());
            return null;
        }
    }

    public static Object getStaticFieldValue(String className, String fieldName) {
        try {
            Class clazz = loadClassCached(className);
            // For a static field the object passed to get() is ignored; primitive values come back
            // boxed, for example an int field as Integer.
            return clazz.getField(fieldName).get(clazz);
        } catch (ClassNotFoundException e) {
            Log.d(logTag, "e = " + e.toString());
            return null;
        } catch (NoSuchFieldException e2) {
            Log.d(logTag, "e = " + e2.toString());
            return null;
        } catch (IllegalArgumentException e3) {
            Log.d(logTag, "e = " + e3.toString());
            return null;
        } catch (IllegalAccessException e4) {
            Log.d(logTag, "e = " + e4.toString());
            return null;
        }
    }

    /**
     * Only successful loads are cached; a ClassNotFoundException propagates, so the next call
     * tries Class.forName again, and concurrent first calls may both load the class and store the
     * same result.
     */
    public static Class<?> loadClassCached(String className) throws ClassNotFoundException {
        Class<?> clazz = (Class) classCache.get(className);
        if (clazz == null) {
            clazz = Class.forName(className);
            classCache.put(className, clazz);
        }
        return clazz;
    }

    /**
     * This and the next two methods forward unchanged; the nested classes call through them.
     */
    public static Object invokeMethodWithArray(Object receiver, String className, String methodName, Object[] params) {
        return invokeMethod(receiver, className, methodName, params);
    }

    public static Object getStaticField(String className, String fieldName) {
        return getStaticFieldValue(className, fieldName);
    }

    public static Class loadClass(String className) throws ClassNotFoundException {
        return loadClassCached(className);
    }

    public static final class SystemBarReflector {
        /**
         * Looks up a public constructor taking exactly one Window; any of the caught failures,
         * such as the class being absent, yields null.
         */
        public static Object createColorManager(Window window) {
            try {
                Class[] paramsType = new Class[]{Window.class};
                return loadClass(ReflectHelper.THEME_COLOR_MANAGER_CLASS_NAME).getConstructor(paramsType).newInstance(new Object[]{window});
            } catch (ClassNotFoundException e) {
                Log.d(ReflectHelper.getLogTag(), "e = " + e.toString());
                return null;
            } catch (IllegalArgumentException e2) {
                Log.d(ReflectHelper.getLogTag(), "e = " + e2.toString());
                return null;
            } catch (IllegalAccessException e3) {
                Log.d(ReflectHelper.getLogTag(), "e = " + e3.toString());
                return null;
            } catch (InstantiationException e4) {
                Log.d(ReflectHelper.getLogTag(), "e = " + e4.toString());
                return null;
            } catch (InvocationTargetException e5) {
                Log.d(ReflectHelper.getLogTag(), "e = " + e5.toString());
                return null;
            } catch (NoSuchMethodException e6) {
                Log.d(ReflectHelper.getLogTag(), "e = " + e6.toString());
                return null;
            }
        }

        /**
         * The receiver is expected to be the object from createColorManager; a missing class ends
         * in a logged null inside invokeMethod rather than an exception.
         */
        public static void setStatusBarDarkMode(Object receiver, Window window, boolean bDark) {
            ReflectHelper.invokeMethodWithArray(receiver, ReflectHelper.THEME_COLOR_MANAGER_CLASS_NAME, ReflectHelper.THEME_COLOR_MANAGER_METHOD_STATUSBAR_DARK_MODE, new Object[]{window, Boolean.valueOf(bDark)});
        }
    }

    public static final class SystemUiFlags {
        /**
         * Evaluated once at class initialization and falls back to 0 when the field is absent, so
         * OR-ing it into UI flags then changes nothing.
         */
        public static int TEXT_BLACK = (ReflectHelper.getStaticField("android.view.View", ReflectHelper.VIEW_FIELD_SYSTEM_UI_FLAG_TEXT_BLACK) == null ? 0 : ((Integer) ReflectHelper.getStaticField("android.view.View", ReflectHelper.VIEW_FIELD_SYSTEM_UI_FLAG_TEXT_BLACK)).intValue());
    }
}
