/*
 * Describes a method by name, parameter types and an optional return type, and calls it
 * reflectively on any object that has it. findMethod repeats the lookup on every call. The invoke
 * variants differ in what happens when the method is missing or throws: invokeIfPresent and
 * invokeSafely return null when it is missing, while invokeRequired and invokeRequiredUnwrapped
 * throw AssertionError. invokeSafely and invokeRequiredUnwrapped rethrow a RuntimeException raised
 * by the target and wrap anything else in AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodInvoker<T> {
    public final Class<?> returnType;
    public final String methodName;
    public final Class[] paramTypes;

    public MethodInvoker(Class<?> returnType, String methodName, Class... paramTypes) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
    }

    /**
     * object must be non-null because getClass is called on it; returns true only when a public
     * method matches and passes the return type check.
     */
    public boolean supports(T object) {
        return findMethod(object.getClass()) != null;
    }

    /**
     * An Error thrown by the target is not a RuntimeException, so it also ends up wrapped in
     * AssertionError.
     */
    public Object invokeSafely(T object, Object... params) {
        try {
            return this.invokeIfPresent(object, params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                AssertionError assertionError = new AssertionError("Unexpected exception");
                assertionError.initCause(cause);
                throw assertionError;
            }
        }
    }

    public Object invokeRequired(T object, Object... params) throws InvocationTargetException {
        Method method = findMethod(object.getClass());
        if (method == null) {
            throw new AssertionError("Method " + methodName + " not supported for object " + object);
        } else {
            try {
                return method.invoke(object, params);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
                assertionError.initCause(e);
                throw assertionError;
            }
        }
    }

    public Object invokeRequiredUnwrapped(T object, Object... params) {
        try {
            return invokeRequired(object, params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                AssertionError assertionError = new AssertionError("Unexpected exception");
                assertionError.initCause(cause);
                throw assertionError;
            }
        }
    }

    /**
     * An IllegalAccessException is reported as null, just like a missing method, so callers cannot
     * tell either case from a method that itself returned null.
     */
    public Object invokeIfPresent(T object, Object... params) throws InvocationTargetException {
        Method method = findMethod(object.getClass());
        if (method == null) {
            return null;
        } else {
            try {
                return method.invoke(object, params);
            } catch (IllegalAccessException e) {
                return null;
            }
        }
    }

    /**
     * A null methodName always gives null. A null returnType turns the check off; otherwise the
     * found method's return type must be assignable to it. For example, returnType CharSequence
     * accepts a method returning String and rejects one returning Integer.
     */
    public final Method findMethod(Class<?> clazz) {
        if (methodName != null) {
            Method method = findPublicMethod(clazz, methodName, this.paramTypes);
            if (method != null && returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                return null;
            } else {
                return method;
            }
        } else {
            return null;
        }
    }

    /**
     * getMethod only finds public members, including inherited ones; NoSuchMethodException becomes
     * null.
     */
    public static Method findPublicMethod(Class<?> clazz, String methodName, Class[] paramTypes) {
        Method method;
        try {
            method = clazz.getMethod(methodName, paramTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }

        // 1 is Modifier.PUBLIC
        int modifiers = method.getModifiers();
        if ((modifiers & 1) != 0) {
            return method;
        }
        return null;
    }
}
