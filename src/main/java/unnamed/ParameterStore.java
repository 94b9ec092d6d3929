/*
 * Deprecated key-value parameter store. Its typed getters take a default value, and its setters
 * return a ParameterStore, so calls can be chained.
 */
package unnamed;

@Deprecated
public interface ParameterStore {
    boolean getBooleanParameter(String str, boolean z);

    int getIntParameter(String str, int i);

    long getLongParameter(String str, long j);

    Object getParameter(String str);

    boolean isParameterFalse(String str);

    boolean isParameterTrue(String str);

    ParameterStore setBooleanParameter(String str, boolean z);

    ParameterStore setIntParameter(String str, int i);

    ParameterStore setLongParameter(String str, long j);

    ParameterStore setParameter(String str, Object obj);
}
