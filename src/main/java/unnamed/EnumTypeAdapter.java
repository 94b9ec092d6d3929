/*
 * Converts enums to their constant name and back: deserialize looks up the constant of the given
 * enum class by the value's string form, and canDeserialize accepts any enum type.
 */
package unnamed;

import java.lang.reflect.Type;

public final class EnumTypeAdapter implements ObjectConverter, TypeConverter {
    @Override public final Object convert(Object object) {
        return ((Enum<?>) object).name();
    }

    @Override public final Object deserialize(Object value, Type type) {
        return Enum.valueOf((Class) type, value.toString());
    }

    @Override public final boolean canDeserialize(Class<?> aClass) {
        return Enum.class.isAssignableFrom(aClass);
    }
}
