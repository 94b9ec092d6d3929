/*
 * Resolves a public method by name and parameter types on an object's runtime class, optionally
 * filters it by return type, and calls it. Every call repeats the lookup through findMethod. The
 * IfPresent variants return null when the method is absent, the Required variants throw
 * AssertionError, and the Unchecked variants rethrow the target's runtime exceptions and wrap
 * anything else in AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Looks up a public method by name and parameter types and invokes it on objects that have it.
 *
 * @param <T> the type of the instance that should hold the method.
 */
public class ReflectiveInvoker<T> {

    /**
     * return type of method
     */
    public final Class<?> returnType;

    /**
     * name of the method
     */
    public final String methodName;

    /**
     * Array of parameters
     */
    public final Class[] parameterTypes;

    public ReflectiveInvoker(Class<?> returnType, String methodName, Class... parameterTypes) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /**
     * Uses the same lookup as the invoke methods, so true means invokeIfPresent will find the
     * method on this object's class.
     */
    public boolean hasMethod(T object) {
        return findMethod(object.getClass()) != null;
    }

    /**
     * A null result can mean the method is absent, could not be accessed, returned null or is
     * void.
     */
    public Object invokeIfPresent(
            T object, Object... params) throws InvocationTargetException {
        Method method = findMethod(object.getClass());
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(object, params);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * A RuntimeException from the target is rethrown as is; checked exceptions and Errors become
     * the cause of an AssertionError.
     */
    public Object invokeIfPresentUnchecked(T object, Object... params) {
        try {
            return invokeIfPresent(object, params);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(targetException);
            throw error;
        }
    }

    public Object invokeRequiredUnchecked(T object, Object... params) {
        try {
            return invokeRequired(object, params);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(targetException);
            throw error;
        }
    }

    /**
     * Treats a missing or inaccessible method as a programming error rather than a recoverable
     * failure.
     */
    public Object invokeRequired(T object, Object... params)
            throws InvocationTargetException {
        Method method = findMethod(object.getClass());
        if (method == null) {
            throw new AssertionError(
                    "Method " + methodName + " not supported for object " + object);
        }
        try {
            return method.invoke(object, params);
        } catch (IllegalAccessException e) {
            // unexpected checked exception; should never happen
            AssertionError assertionError = new AssertionError(
                    "Unexpectedly could not call: " + method);
            assertionError.initCause(e);
            throw assertionError;
        }
    }

    /**
     * A null methodName matches nothing, and a null returnType accepts any return type. Otherwise
     * the declared return type must be assignable: a method returning String passes for Object or
     * CharSequence but not for Integer.
     */
    public final Method findMethod(Class<?> klass) {
        if (methodName == null) {
            return null;
        }
        Method method = findPublicMethod(klass, methodName, parameterTypes);
        if (method != null && returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
            return null;
        }
        return method;
    }

    public static Method findPublicMethod(
            Class<?> clazz, String methodName, Class[] parameterTypes) {
        Method method;
        try {
            // getMethod searches public methods, including inherited ones, on the exact parameter
            // types; no match yields null.
            method = clazz.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
        return (method.getModifiers() & Modifier.PUBLIC) != 0 ? method : null;
    }

}
