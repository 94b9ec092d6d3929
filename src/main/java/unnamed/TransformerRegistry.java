/*
 * Registry of resource decoders grouped into named buckets. `orderedKeys` sets the bucket
 * priority, and each bucket keeps its entries in registration order. Lookups walk the buckets in
 * key order and collect every entry whose source and target classes fit the request. So
 * `reorderKeys`, `registerFirst` and `register` together decide which decoder comes first. All
 * methods are synchronized on the registry.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransformerRegistry {
    /**
     * Bucket priority for lookups. A key is appended the first time it gets a handler list.
     */
    public final List<String> orderedKeys = new ArrayList<>();
    /**
     * Maps each bucket key to its entries. A key can sit in the order without an entry here, and
     * lookups skip it.
     */
    public final Map<String, List<RegistryEntry<?, ?>>> handlers = new HashMap<>();

    /**
     * The given keys come first in their given order, followed by previously known keys not in the
     * list, in their old order. Example: old [a, b, c] with new [c, x] gives [c, x, a, b].
     * Duplicates in the argument are kept.
     */
    public synchronized void reorderKeys(@NonNull List<String> listOfKeys) {
        List<String> previousKeys = new ArrayList<>(orderedKeys);
        orderedKeys.clear();

        orderedKeys.addAll(listOfKeys);

        for (String key : previousKeys) {
            if (!listOfKeys.contains(key)) {
                orderedKeys.add(key);
            }
        }
    }

    /**
     * Returns the distinct target classes of matching entries, ordered by bucket priority, then by
     * position within the bucket. It is empty when nothing matches.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> findTargetClasses(@NonNull Class<T> dataClass,
            @NonNull Class<R> transformClass) {
        List<Class<R>> result = new ArrayList<>();

        for (String key : orderedKeys) {
            List<RegistryEntry<?, ?>> entries = handlers.get(key);
            if (entries == null) {
                continue;
            }

            for (RegistryEntry<?, ?> entry : entries) {
                if (entry.matches(dataClass, transformClass)
                        && !result.contains(entry.toClass)) {
                    result.add((Class<R>) entry.toClass);
                }
            }
        }

        return result;
    }

    /**
     * Returns every matching decoder in priority order, without removing duplicates. Callers can
     * try them in turn.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<ResourceDecoder<T, R>> findTransformers(@NonNull Class<T> dataClass,
            @NonNull Class<R> transformClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();

        for (String key : orderedKeys) {
            List<RegistryEntry<?, ?>> entries = handlers.get(key);
            if (entries == null) {
                continue;
            }

            for (RegistryEntry<?, ?> entry : entries) {
                if (entry.matches(dataClass, transformClass)) {
                    result.add((ResourceDecoder<T, R>) entry.resourceTransformer);
                }
            }
        }

        return result;
    }

    /**
     * Puts the decoder ahead of earlier ones in its bucket, but not ahead of buckets with higher
     * priority.
     */
    public synchronized <T, R> void registerFirst(@NonNull String key, @NonNull ResourceDecoder<T, R> resourceTransformer,
            @NonNull Class<T> dataClass, @NonNull Class<R> transformClass) {
        getOrCreateHandlers(key).add(0, new RegistryEntry<>(dataClass, transformClass, resourceTransformer));
    }


    /**
     * Appends to the end of the bucket, so earlier registrations under the same key are tried
     * first.
     */
    public synchronized <T, R> void register(@NonNull String key, @NonNull ResourceDecoder<T, R> resourceTransformer,
            @NonNull Class<T> dataClass, @NonNull Class<R> transformClass) {
        getOrCreateHandlers(key).add(new RegistryEntry<>(dataClass, transformClass, resourceTransformer));
    }

    @NonNull
    public final synchronized List<RegistryEntry<?, ?>> getOrCreateHandlers(@NonNull String key) {
        if (!orderedKeys.contains(key)) {
            orderedKeys.add(key);
        }

        List<RegistryEntry<?, ?>> entries = handlers.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            handlers.put(key, entries);
        }
        return entries;
    }

    public static class RegistryEntry<T, R> {
        public final Class<T> fromClass;
        public final Class<R> toClass;
        public final ResourceDecoder<T, R> resourceTransformer;

        public RegistryEntry(@NonNull Class<T> fromClass, @NonNull Class<R> toClass,
                ResourceDecoder<T, R> resourceTransformer) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.resourceTransformer = resourceTransformer;
        }

        public boolean matches(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            // The stored source must be a supertype of the requested data class, and the requested
            // target a supertype of the stored result. Example: an entry Object→String matches a
            // request (Integer, CharSequence).
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
