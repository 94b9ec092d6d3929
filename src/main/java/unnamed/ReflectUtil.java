/*
 * Reflection helpers that look up methods and fields by name and call them, including non-public
 * declared methods made accessible. invokeDeclared infers parameter types from the runtime classes
 * of the arguments, so every argument must be non-null. When the invoked method throws, it reports
 * the target exception and returns null. invokeQuietly and invokeInt wrap it, while the static
 * helpers resolve classes by name and let exceptions propagate.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil {

    /**
     * 使用反射调用声明的方法（包括私有方法）
     */
    public static Object invokeDeclared(Object instance, Class<?> cls, String methodname,
                                        Object... args) throws Exception {
        Class[] typeArray = new Class[args.length];
        for (int i = 0, len = args.length; i < len; i++) {
            // getClass throws on a null argument before any lookup happens.
            typeArray[i] = args[i].getClass();
            //int.class被包装成Integer了，需要还原成int.class
            if (typeArray[i] == Integer.class) {
                typeArray[i] = Integer.TYPE;
            }
            //boolean.class被包装成Boolean了，要还原成boolean.class
            if (typeArray[i] == Boolean.class) {
                typeArray[i] = Boolean.TYPE;
            }
            //double.class被包装成Double了，要还原成double.class
            if (typeArray[i] == Double.class) {
                typeArray[i] = Double.TYPE;
            }
        }
        // Only Integer, Boolean and Double become primitives, so a method taking those boxed
        // types, or long or float parameters, is not matched; e.g. args 3 and true look up f(int,
        // boolean). getDeclaredMethod also searches only cls itself, not its superclasses.
        Method m = cls.getDeclaredMethod(methodname, typeArray);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        Object object = null;
        try {
            // Any invocation failure yields null; only an InvocationTargetException is reported,
            // with its target exception.
            object = m.invoke(instance, args);
        } catch (Throwable ex) {
            //调用方法出错时，记录目标异常
            try {
                if (ex instanceof InvocationTargetException) {
                    CrashReporter4.report(((InvocationTargetException) ex).getTargetException(),
                            "Reflect", "invokeMethod " + methodname);
                }
            } catch (Throwable e) {
            }
        }
        return object;
    }

    public static Object invokeQuietly(Object instance, String methodname,
                                       Object... args) {
        Object result = null;
        try {
            // Looks the method up on the instance's runtime class; a null instance or any
            // exception gives null.
            result = invokeDeclared(instance, instance.getClass(), methodname, args);
        } catch (Throwable e) {
        }
        return result;
    }

    public static Object getStaticField(String className, String fieldName) throws Exception {
        Class clz = Class.forName(className);
        // getField finds only public fields, including inherited ones, and for a static field the
        // object passed to get is ignored.
        Field field = clz.getField(fieldName);
        field.setAccessible(true);
        return field.get(clz);
    }

    public static Object invokeStatic(String className, String methodName,
                                      Object[] arg, Class<?>[] argType) throws Exception {
        Class targetClass = Class.forName(className);
        // The caller gives argType explicitly, so primitive and boxed parameters can be matched
        // exactly.
        Method method = targetClass.getDeclaredMethod(methodName, argType);
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        return method.invoke(null, arg);
    }

    public static int invokeInt(Object instance, String methodname,
                                Object... args) throws Exception{
        Integer result=(Integer)invokeQuietly(instance, methodname, args);
        return result;
    }

    public static int getStaticInt(String className, String fieldName) throws Exception{
        Integer result=(Integer)getStaticField(className, fieldName);
        return result;
    }
}
