/*
 * Turns any object into a JSON string in two steps. convertObject first runs it through an ordered
 * list of converters. toJsonString then wraps the result as a scalar, an array or an object,
 * depending on the class of what came back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Json Serialize Implementation
 */

public final class JsonSerializer {
    /**
     * Order is precedence: the first converter that accepts the class and returns non-null wins,
     * so ReflectiveJsonMapper, added last, only sees what all earlier ones decline.
     */
    public static List<TypeConverter> converters = new ArrayList<>();

    static {
        converters.add(new PassThroughConverter());
        converters.add(new EnumTypeAdapter());
        converters.add(new DateAdapter());
        converters.add(new NumberJsonConverter());
        converters.add(new CollectionTypeAdapter());
        converters.add(new ArrayTypeAdapter());
        converters.add(new ReflectiveJsonMapper());

    }

    public static String toJsonString(Object src) {
        if (src == null) {
            return null;
        }

        Object target = convertObject(src);
        if (CollectionTypes.isSimpleType(target.getClass())) {
            return org.json.alipay.b.c(target.toString());
        } else if (Collection.class.isAssignableFrom(target.getClass())) {
            List jsonArray = (List) target;
            return new org.json.alipay.a_2(jsonArray).toString();
        } else if (Map.class.isAssignableFrom(target.getClass())) {
            Map jsonMap = (Map) target;
            return new org.json.alipay.b(jsonMap).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + target.getClass());
        }

    }

    public static Object convertObject(Object src) {
        if (src == null)
            return null;

        for (TypeConverter converter : converters) {
            if (converter.canDeserialize(src.getClass())) {

                Object targetObject = converter.convert(src);
                // A null result falls through to the next converter instead of ending the search.
                if (targetObject != null)
                    return targetObject;
            }

        }

        throw new IllegalArgumentException("Unsupported Class : " + src.getClass());
    }
}
