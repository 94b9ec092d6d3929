/*
 * Converts collections to and from the JSON array type a_2. convert walks any Iterable, converts
 * each element through JsonValueConverter and collects the results in a new ArrayList. deserialize
 * picks a concrete collection with createCollection from the target type's raw class. It then
 * fills that collection by converting each element of the a_2 with ArrayConverterUtils against the
 * declared element type. canDeserialize accepts any Collection subtype.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import org.json.alipay.a_2;

/**
 * Adapts any {@link Collection} implementation for JSON serialization.
 */
public final class CollectionTypeAdapter implements ObjectConverter, TypeDeserializer {

    @Override
    public final Object convert(Object data) {
        Iterable c = (Iterable) data;
        List<Object> result = new ArrayList<Object>();
        for (Object o : c) {
            result.add(JsonValueConverter.convertObject(o));
        }
        return result;
    }

    @Override
    public final Object deserialize(Object data, Type type) {
        // Only an exact a_2 instance is accepted. A subclass of a_2, or any other input, yields
        // null rather than an error.
        if (!data.getClass().equals(a_2.class)) {
            return null;
        }

        Class<?> rawType = CollectionTypes.toRawClass(type);
        a_2 ja = (a_2) data;
        Collection<Object> collection = createCollection(rawType, type);

        // Each element conversion needs the element type, and only a parameterized type supplies
        // it. A raw type is rejected, but only after the collection has already been built.
        if (type instanceof ParameterizedType) {
            Type eleType = ((ParameterizedType) type).getActualTypeArguments()[0];
            for (int i = 0; i < ja.a(); i++) {
                collection.add(ArrayConverterUtils.toObject(ja.a(i), eleType));
            }

            return collection;
        } else {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
    }



    @Override
    public final boolean canDeserialize(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }


    public static Collection<Object> createCollection(Class<?> collectionClass, Type type) {
        Collection<Object> collection;

        if (collectionClass == AbstractCollection.class) {
            // map to one of the most common collections
            collection = new ArrayList<Object>();
        } else {
            // Each test asks whether the requested type can hold the candidate, so a supertype
            // takes the first candidate that fits. Collection or Set gives HashSet, SortedSet
            // gives TreeSet and List falls through to ArrayList.
            if (collectionClass.isAssignableFrom(HashSet.class)) {
                collection = new HashSet<Object>();
            } else if (collectionClass.isAssignableFrom(LinkedHashSet.class)) {
                collection = new LinkedHashSet<Object>();
            } else if (collectionClass.isAssignableFrom(TreeSet.class)) {
                collection = new TreeSet<Object>();
            } else if (collectionClass.isAssignableFrom(ArrayList.class)) {
                collection = new ArrayList<Object>();
            } else if (collectionClass.isAssignableFrom(EnumSet.class)) {
                // EnumSet.noneOf needs the enum element class, so it is read from the first type
                // argument.
                Type elementType = (type instanceof ParameterizedType) ? ((ParameterizedType) type)
                        .getActualTypeArguments()[0] : Object.class;

                Class<?> elementClass = (Class<?>) elementType;
                collection = EnumSet.noneOf((Class<Enum>) elementClass);
            } else {
                // Any other type must be a concrete class with a no-argument constructor. Any
                // failure to create it is reported as IllegalArgumentException naming the class.
                try {
                    collection = (Collection<Object>) collectionClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("create instane error, class "
                            + collectionClass.getName());
                }
            }
        }

        return collection;
    }
}
