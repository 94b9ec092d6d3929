/*
 * Maps data classes to FileValidator instances. register appends an entry, and getFactory returns
 * the validator of the first entry whose class equals, or is a supertype of, the requested class,
 * or null when none matches. Both methods lock the registry, so lookups and registrations don't
 * interleave.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FactoryRegistry {

    public final List<FactoryEntry<?>> entries = new ArrayList<>();

    @Nullable
    public synchronized <T> FileValidator<T> getFactory(@NonNull Class<T> dataClazz) {
        // Entries are scanned in registration order, so an earlier supertype entry wins over a
        // later exact one; after registering Object and then String, getFactory(String.class)
        // returns the Object validator.
        for (FactoryEntry<?> entry : entries) {
            if (entry.matches(dataClazz)) {
                @SuppressWarnings("unchecked") //safe cast ensured by type check
                        FileValidator<T> factory = (FileValidator<T>) entry.factory;
                return factory;
            }
        }
        return null;
    }

    public synchronized <T> void register(@NonNull Class<T> dataClazz,
                                          @NonNull FileValidator<T> factory) {
        entries.add(new FactoryEntry<>(dataClazz, factory));
    }

    public static final class FactoryEntry<T> {

        public final Class<T> type;
        public final FileValidator<T> factory;

        /**
         * Initializes the factory entry.
         *
         * @param type the class this entry handles.
         * @param factory the instance registered for that class.
         */
        public FactoryEntry(@NonNull Class<T> type, @NonNull FileValidator<T> factory) {
            this.type = type;
            this.factory = factory;
        }

        public boolean matches(@NonNull Class<?> clazz) {
            return type.isAssignableFrom(clazz);
        }
    }
}
