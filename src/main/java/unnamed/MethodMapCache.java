/*
 * Builds and caches, for each style class, a map from attribute name to a MethodBinding that wraps
 * a reflected public method of that class. The entries come from AttributeSetter lists registered
 * with the shared Chameleon instance: getSetterMap uses its processors and getGetterMap uses its
 * view handlers. The lists for superclasses are applied first, starting from the root, and the
 * style's own list comes last, so a later entry with the same attribute name replaces an earlier
 * one.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodMapCache {

    public Map<Class, Map<String, MethodBinding>> setterCache = new HashMap<>();
    public Map<Class, Map<String, MethodBinding>> getterCache = new HashMap<>();

    public Map<String, MethodBinding> getSetterMap(Class<?> style) {
        // The map is built once per class. Later calls return the same mutable map, and both
        // caches are plain HashMaps with no locking.
        if (!getterCache.containsKey(style)) {
            Map<String, MethodBinding> bindingMap = new HashMap<>();
            // The map goes into the cache before the style's own methods are added, and that still
            // works because the cache holds the same map object that addMethods then fills.
            collectSetters(style, style.getSuperclass(), bindingMap);
            // add to cache
            getterCache.put(style, bindingMap);
            // add methods from style
            List<AttributeSetter> attributeProcessors = (List) Chameleon.sharedInstance().getProcessors().get(style);
            addMethods(style, attributeProcessors, bindingMap);
        }
        return getterCache.get(style);
    }

    public Map<String, MethodBinding> getGetterMap(Class<?> style) {
        if (!setterCache.containsKey(style)) {
            Map<String, MethodBinding> bindingMap = new HashMap<>();
            collectGetters(style, style.getSuperclass(), bindingMap);
            // add to cache
            setterCache.put(style, bindingMap);
            // add methods from style
            List<AttributeSetter> attributeProcessors = (List) Chameleon.sharedInstance().getViewHandlers().get(style);
            addMethods(style, attributeProcessors, bindingMap);
        }
        return setterCache.get(style);
    }

    public final void collectSetters(Class<?> style, Class<?> superStyle, Map<String, MethodBinding> bindingMap) {
        if (superStyle == null) return;
        // Recursing before adding means the topmost ancestor's list is applied first. For C
        // extends B extends A, the order is Object's list, then A's, then B's, and then C's own
        // list in the caller.
        collectSetters(style, superStyle.getSuperclass(), bindingMap);
        List<AttributeSetter> attributeProcessors = (List) Chameleon.sharedInstance().getProcessors().get(superStyle);
        addMethods(style, attributeProcessors, bindingMap);
    }

    public final void collectGetters(Class<?> style, Class<?> superStyle, Map<String, MethodBinding> bindingMap) {
        if (superStyle == null) return;
        collectGetters(style, superStyle.getSuperclass(), bindingMap);
        List<AttributeSetter> attributeProcessors = (List) Chameleon.sharedInstance().getViewHandlers().get(superStyle);
        addMethods(style, attributeProcessors, bindingMap);
    }

    public final void addMethods(Class<?> style, List<AttributeSetter> attributeProcessors, Map<String, MethodBinding> bindingMap) {
        if (attributeProcessors == null) return;
        for (AttributeSetter setter : attributeProcessors) {
            MethodBinding binding;
            try {
                // Each method is looked up on the style class itself, even for lists that come
                // from ancestors, with exactly three parameter types. getMethod finds public
                // methods only, inherited ones included.
                Method method = style.getMethod(setter.methodName, setter.firstParamType, setter.secondParamType, setter.thirdParamType);
                binding = new MethodBinding(method, setter.firstParamType, setter.secondParamType, setter.thirdParamType);
                bindingMap.put(setter.attributeName, binding);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    public static MethodMapCache getInstance() {
        return Holder.instance();
    }

    /**
     * Holder's static field is created when Holder is first used, which gives one shared instance.
     */
    public static class Holder {
        public static MethodMapCache INSTANCE = new MethodMapCache();

        public static MethodMapCache instance() {
            return INSTANCE;
        }
    }
}
