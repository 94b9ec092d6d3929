package unnamed;

/**
 * One registered attribute of the layout engine: the parser method to call (methodName), the
 * attribute name in the layout description (attributeName) and the three parameter types of that
 * method (the view or layout-params type, the raw value type, and the converter class that turns
 * the value into what the view takes). MethodMapCache looks the method up by these types.
 */
public class AttributeSetter {
    public final String methodName;
    public final String attributeName;
    public final Class<?> firstParamType;
    public final Class<?> secondParamType;
    /** The converter class; raw because the converters implement either converter interface. */
    @SuppressWarnings("rawtypes")
    public final Class thirdParamType;

    @SuppressWarnings("rawtypes")
    public AttributeSetter(String methodName, String attributeName, Class<?> firstParamType, Class<?> secondParamType, Class thirdParamType) {
        this.methodName = methodName;
        this.attributeName = attributeName;
        this.firstParamType = firstParamType;
        this.secondParamType = secondParamType;
        this.thirdParamType = thirdParamType;
    }
}
