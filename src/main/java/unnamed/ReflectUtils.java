/*
 * Finds a method by name and argument types across a class and its superclasses, and calls static
 * methods reflectively. Argument types come from each argument's runtime class, or from a
 * TypedValue2 wrapper when a declared type is wanted. unwrapValues strips those wrappers before
 * the call. Matching accepts subtypes and treats a primitive and its wrapper class as equal.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {


    /**
     * Searches only the methods declared on klass, then recurses up through the superclasses, so
     * the nearest declaration wins. Once the chain runs out of superclasses, it throws
     * NoSuchMethodException. A match is made accessible, so private methods can be invoked too.
     */
    public static Method findMethod(Class<?> klass, String methodName,
                                    Class... parameterTypes) throws NoSuchMethodException {

        Method method = findMatchingMethod(klass.getDeclaredMethods(),
                methodName, parameterTypes);
        if (method == null) {

            if (klass.getSuperclass() != null)
                return findMethod(klass.getSuperclass(), methodName,
                        parameterTypes);
            else
                throw new NoSuchMethodException();
        } else {
            method.setAccessible(true);
            return method;
        }
    }

    public static Method findMatchingMethod(Method[] methods, String methodName,
                                            Class<?>[] args) {
        if (null == methodName)
            throw new NullPointerException("Method name must not be null.");

        // Returns the first match in the order getDeclaredMethods gives, which decides between
        // overloads that both accept the arguments.
        for (Method method : methods) {
            if (method.getName().equals(methodName)
                    && parameterTypesMatch(method.getParameterTypes(), args))
                return method;
        }
        return null;
    }

    public static void invokeStatic(Class<?> clazz, String methodName,
                             Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = findMethod(clazz, methodName,
                getTypes(args));

        // A null receiver is how Method.invoke calls a static method.
        method.invoke(null, unwrapValues(args));
    }

    public static void invokeStaticQuietly(String fullClassName, String methodName,
                                          Object... args) {
        // Any failure, from the class lookup to the invoked method's own exception, is swallowed,
        // so the caller gets no sign of whether the call happened.
        try {
            Class clazz = Class.forName(fullClassName);
            invokeStatic(clazz, methodName, args);
        } catch (Exception e) {
        }
    }

    public static boolean parameterTypesMatch(Class<?>[] methodParameterTypes,
                                               Class<?>[] args) {
        // A null array on either side matches only a null or empty one on the other, so a
        // no-argument call (getTypes returns null) finds a no-parameter method.
        if (methodParameterTypes == null) {
            return args == null || args.length == 0;
        } else if (args == null) {
            return methodParameterTypes.length == 0;
        } else if (methodParameterTypes.length != args.length) {
            return false;
        }

        for (int i=0; i< methodParameterTypes.length;++i){
            Class<?> methodParameterType = methodParameterTypes[i];
            // Example: an int parameter and an Integer argument fail isAssignableFrom, but both
            // map to int, so they match; an Integer argument against a long parameter maps to int
            // versus long and is rejected.
            if (!methodParameterType.isAssignableFrom(args[i])) {
                // Convert between primitive types and their wrapper classes.
                if (boxToPrimitive.containsKey(methodParameterType) &&
                        boxToPrimitive.get(methodParameterType).equals(
                                boxToPrimitive.get(args[i]))) {
                    continue;
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Maps each wrapper class and each primitive to its primitive type; two types count as
     * equivalent when they map to the same value.
     */
    public static final Map<Class<?>, Class<?>> boxToPrimitive;

    static {
        boxToPrimitive = new HashMap<Class<?>, Class<?>>();
        boxToPrimitive.put(Boolean.class, boolean.class);
        boxToPrimitive.put(Byte.class, byte.class);
        boxToPrimitive.put(Character.class, char.class);
        boxToPrimitive.put(Short.class, short.class);
        boxToPrimitive.put(Integer.class, int.class);
        boxToPrimitive.put(Float.class, float.class);
        boxToPrimitive.put(Long.class, long.class);
        boxToPrimitive.put(Double.class, double.class);

        // Primitives map to themselves, so a primitive argument type from TypedValue2 matches a
        // wrapper parameter, such as int against Integer.
        boxToPrimitive.put(boolean.class, boolean.class);
        boxToPrimitive.put(byte.class, byte.class);
        boxToPrimitive.put(char.class, char.class);
        boxToPrimitive.put(short.class, short.class);
        boxToPrimitive.put(int.class, int.class);
        boxToPrimitive.put(float.class, float.class);
        boxToPrimitive.put(long.class, long.class);
        boxToPrimitive.put(double.class, double.class);
    }

    /**
     * Returns null rather than an empty array when there are no arguments; a null argument gives a
     * null entry because it has no class.
     */
    public static Class<?>[] getTypes(Object... arguments) {
        Class<?>[] argTypes = null;

        // Allocate argument type array
        if (arguments != null && arguments.length > 0) {
            argTypes = new Class<?>[arguments.length];

            // Get argument classes
            for (int i = 0; i < arguments.length; ++i) {
                Object arg = arguments[i];
                if (arg != null && arg instanceof TypedValue2) {
                    argTypes[i] = ((TypedValue2) arg).type;
                } else {
                    argTypes[i] = (arg == null) ? null : arg.getClass();
                }
            }
        }
        return argTypes;
    }

    /**
     * Keeps the same positions as getTypes and returns null for no arguments, which Method.invoke
     * accepts for a no-parameter method.
     */
    public static Object[] unwrapValues(Object... arguments) {
        Object[] argValues = null;
        if (arguments != null && arguments.length > 0) {
            // Allocate argument value array
            argValues = new Object[arguments.length];
            // Get argument values
            for (int i = 0; i < arguments.length; ++i) {
                Object arg = arguments[i];
                if (arg != null && arg instanceof TypedValue2) {
                    argValues[i] = ((TypedValue2) arg).value;
                } else {
                    argValues[i] = arg;
                }
            }
        }
        return argValues;
    }

    /**
     * Pairs a value with the type used for method matching, so it can match a parameter declared
     * as a primitive or a supertype rather than its runtime class.
     */
    public static class TypedValue2<T> {
        public Class<? extends T> type;
        public T value;
    }

}
