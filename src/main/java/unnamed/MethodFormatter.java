/*
 * Builds a text signature for a method from the data held by AbstractMethodInfo plus a return
 * type, with a SignatureFormatter deciding how each part is written. computeValue appends the
 * modifiers, the optional return type with its trailing space, the declaring type, a dot and the
 * name, followed by the parameters and the throws clause.
 */
package unnamed;

public class MethodFormatter extends AbstractMethodInfo implements ExtendedContract
{
    public Class returnType;

    public MethodFormatter(int modifiers, String name, Class declaringClass,
                    Class[] paramTypes, String[] paramNames, Class[] exceptionTypes,
                    Class returnType)
    {
        super(modifiers, name, declaringClass, paramTypes,
                paramNames, exceptionTypes);
        this.returnType = returnType;
    }

    /**
     * 组装描述信息
     */
    @Override
    public String computeValue(SignatureFormatter strategy)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(strategy.formatModifiers(getModifiers()));
        if (strategy.includeReturnType)
        {
            buffer.append(strategy.formatTypeName(getReturnType()));
        }
        if (strategy.includeReturnType)
            buffer.append(" ");
        buffer.append(strategy.formatDeclaringType(getDeclaringType(), getDeclaringTypeName()));
        buffer.append(".");
        buffer.append(getName());
        strategy.appendParameters(buffer, getParameterTypes());
        strategy.appendThrows(buffer, getExceptionTypes());

        return buffer.toString();
    }

    public Class getReturnType()
    {
        // A null return type is filled on first use by parseType(6) and kept for later calls.
        if (returnType == null)
            returnType = parseType(6);

        return returnType;
    }
}
