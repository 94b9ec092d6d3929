/*
 * Holds a method's parameter and exception types; when the constructor gets null for either array,
 * the getter fills it on first use from readTypes and keeps the result. Parameter names are
 * accepted but not stored.
 */
package unnamed;

public abstract class AbstractMethodInfo extends AbstractTypedRequest implements MethodInfo {
    public Class[] parameterTypes;
    public Class[] exceptionTypes;

    public AbstractMethodInfo(int modifiers, String name, Class declaringType, Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes) {
        super(modifiers, name, declaringType);
        this.parameterTypes = parameterTypes;
        this.exceptionTypes = exceptionTypes;
    }

    public Class[] getExceptionTypes() {
        // A null field causes one readTypes call whose array is cached, so later calls return that
        // same array.
        if (this.exceptionTypes == null) {
            this.exceptionTypes = readTypes(5);
        }
        return this.exceptionTypes;
    }

    public Class[] getParameterTypes() {
        if (this.parameterTypes == null) {
            this.parameterTypes = readTypes(3);
        }
        return this.parameterTypes;
    }
}
