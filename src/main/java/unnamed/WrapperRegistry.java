/*
 * Chooses a factory to wrap an object: the one registered for its exact class, else one registered
 * for a supertype, else a default that wraps the object unchanged in a DirectWrapper. Both
 * register and wrap synchronize on the registry, so a registration never interleaves with a
 * lookup.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class WrapperRegistry {
    public static final Wrapper.WrapperFactory<?> DEFAULT_FACTORY =
            new Wrapper.WrapperFactory<Object>() {
                @NonNull
                @Override
                public Wrapper<Object> create(@NonNull Object object) {
                    return new DirectWrapper(object);
                }

                @NonNull
                @Override
                public Class<Object> getType() {
                    // Because getType throws, registering DEFAULT_FACTORY would throw instead of
                    // storing it.
                    throw new UnsupportedOperationException("Not implemented");
                }
            };

    public final Map<Class<?>, Wrapper.WrapperFactory<?>> factories = new HashMap<>();

    /**
     * Keyed by getType(), so a second factory for the same class replaces the first.
     */
    public synchronized void register(@NonNull Wrapper.WrapperFactory<?> factory) {
        factories.put(factory.getType(), factory);
    }

    @NonNull
    public synchronized <T> Wrapper<T> wrap(@NonNull T object) {
        Preconditions2.checkNotNull(object);
        Wrapper.WrapperFactory<T> wrapperFactory =
                (Wrapper.WrapperFactory<T>) factories.get(object.getClass());

        // No exact match: fall back to the first factory whose type is a supertype
        if (wrapperFactory == null) {
            // HashMap iteration order is unspecified, so when several registered supertypes match,
            // which factory is used is not fixed.
            for (Wrapper.WrapperFactory<?> gettingWrapperFactory : factories.values()) {
                if (gettingWrapperFactory.getType().isAssignableFrom(object.getClass())) {
                    wrapperFactory = (Wrapper.WrapperFactory<T>) gettingWrapperFactory;
                    break;
                }
            }
        }

        if (wrapperFactory == null) {
            wrapperFactory = (Wrapper.WrapperFactory<T>) DEFAULT_FACTORY;
        }

        return wrapperFactory.create(object);
    }

    public static final class DirectWrapper implements Wrapper<Object> {
        public final Object value;

        public DirectWrapper(@NonNull Object value) {
            this.value = value;
        }

        @NonNull
        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void cleanup() {
        }
    }
}
