/*
 * Pairs a reflected method with a StringConverter class; the constructor's other two class
 * arguments are not stored.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodBinding {

    public Method method;
    public Class<? extends StringConverter> handlerClass;

    public MethodBinding(Method method, Class<?> firstClass, Class<?> secondClass, Class<? extends StringConverter> handlerClass) {
        this.method = method;
        this.handlerClass = handlerClass;
    }

}
