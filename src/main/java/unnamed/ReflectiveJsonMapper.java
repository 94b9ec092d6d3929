/*
 * Converts objects to and from a map form by reflection over declared fields. convert walks the
 * class chain from the runtime class up to Object. It puts each non-null field value, passed
 * through JsonSerializer.convertObject, under the field's name in a TreeMap, so the keys come out
 * sorted. deserialize does the reverse for one specific source type: it creates the target through
 * its no-argument constructor and sets fields class by class. Any failure is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class ReflectiveJsonMapper implements ObjectConverter, TypeConverter {
    @Override
    public final Object convert(Object srcObj) {
        try {
            Map result = new TreeMap<>();
            Class<?> c = srcObj.getClass();
            while (true) {
                Field[] fields = c.getDeclaredFields();
                // The loop ends once the chain reaches Object, so Object's own fields are never
                // read, even though getDeclaredFields has already run for it.
                if (c.equals(Object.class)) {
                    return result;
                }

                if (fields != null && fields.length > 0) {
                    for (Field field : fields) {
                        Object fieldValue = null;
                        // "this$0" is the synthetic field an inner class holds for its enclosing
                        // instance, and skipping it keeps the outer object out of the map.
                        if (field != null  && srcObj != null && !"this$0".equals(field.getName())) {
                            boolean flag = field.isAccessible();
                            field.setAccessible(true);
                            Object obj = field.get(srcObj);
                            // Null fields are left out, so in the result a null field and an
                            // absent field look the same.
                            if(obj != null){
                                field.setAccessible(flag);
                                Object destObj = JsonSerializer.convertObject(obj);
                                fieldValue = destObj;
                            }
                        }
                        if (fieldValue != null) {
                            // A subclass field and a superclass field with the same name share one
                            // key. The superclass value is read later and overwrites the subclass
                            // value.
                            result.put(field.getName(), fieldValue);
                        }
                    }
                }
                c = c.getSuperclass();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Object deserialize(Object srcObj, Type destType) {
        try {
            // Any other source type yields null rather than an exception. A null srcObj throws
            // NullPointerException, which is rethrown as is.
            if (!srcObj.getClass().equals(org.json.alipay.b.class)) {
                return null;
            }
            org.json.alipay.b srcObjMap = (org.json.alipay.b) srcObj;
            // destType must be a plain Class, because a parameterized Type fails this cast. The
            // class also needs an accessible no-argument constructor for newInstance.
            Class<?> destClass = (Class<?>) destType;
            Object destObj = destClass.newInstance();

            while (true) {
                if (destClass.equals(Object.class)){
                    break;
                }

                Field[] fields = destClass.getDeclaredFields();
                if (fields != null && fields.length > 0) {
                    for (Field field : fields) {
                        String fieldName = field.getName();

                        Type fieldType = field.getGenericType();
                        // Only fields that pass this check on srcObjMap are set. All other fields
                        // keep whatever the constructor gave them.
                        if (srcObjMap.b(fieldName)) {
                            field.setAccessible(true);
                            Object value = ArrayConverterUtils.convertValue(srcObjMap.a(fieldName), fieldType);
                            field.set(destObj, value);
                        }
                    }
                }

                destClass = destClass.getSuperclass();
            }
            return destObj;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final boolean canDeserialize(Class<?> destType) {
        // Reports every type as supported, so the real check happens in deserialize, which returns
        // null for an unsupported source.
        return true;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
