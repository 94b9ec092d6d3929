/*
 * Identity converter. convert and deserialize return the input unchanged, and canDeserialize
 * accepts only classes that CollectionTypes.isSimpleType approves.
 */
package unnamed;

import java.lang.reflect.Type;

public final class PassThroughConverter implements ObjectConverter, TypeConverter {
    @Override
    public final boolean canDeserialize(final Class<?> c) {
        return CollectionTypes.isSimpleType(c);
    }

    @Override
    public final Object convert(final Object element) {
        return element;
    }

    @Override
    public final Object deserialize(final Object element, final Type targetDescriptor) {
        // targetDescriptor is ignored, and no type conversion or check happens here.
        return element;
    }
}
