/*
 * Converts between Java object arrays and JSON arrays. On output, each element goes through the
 * JSON serializer and the elements are collected into a list. On input, a JSON array is rebuilt as
 * a typed Java array, and each element is deserialized to the array's component type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ArrayTypeAdapter implements ObjectConverter, TypeConverter {
    /**
     * Only reference arrays pass the cast to Object[]; a primitive array such as int[] throws
     * ClassCastException here.
     */
    @Override
    public final Object convert(final Object object) {
        Object[] value = (Object[]) object;
        List list = new ArrayList();
        for (Object obj : value) {
            list.add(JsonSerializer.convertObject(obj));
        }
        return list;
    }

    @Override
    public final Object deserialize(final Object object, final Type type) {
        // The class must match exactly, so any other class, including a subclass, returns null
        // rather than an array.
        if (!object.getClass().equals(org.json.alipay.a_2.class)) {
            return null;
        }
        org.json.alipay.a_2 jsonArray = (org.json.alipay.a_2) object;

        // Only plain Class array types are handled, for example String[].class; a generic array
        // type such as T[] is rejected before the cast below.
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        Class componentType = ((Class) type).getComponentType();
        int length = jsonArray.a();
        // For example, a type of String[].class and a JSON array of length 3 give a new String[3],
        // filled element by element.
        Object array = Array.newInstance(componentType, length);
        for (int i = 0; i < length; i++) {
            Array.set(array, i, JsonIterator.deserialize(jsonArray.a(i), componentType));
        }
        return array;
    }

    @Override
    public final boolean canDeserialize(final Class<?> type) {
        return type.isArray();
    }
}
