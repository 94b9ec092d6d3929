package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    /**
     * Order matters: getEncoder returns the first entry whose class is the requested class or a
     * supertype of it.
     */
    public final List<EncoderEntry<?>> encoders = new ArrayList<>();

    /**
     * Adds the given encoder for the given data class to the end of the list of available encoders.
     *
     * @param <Z>     The type of data that will be encoded.
     * @param dataClass The class of data that the encoder can encode.
     * @param encoder The encoder.
     */

    public synchronized <Z> void append(
            @NonNull Class<Z> dataClass, @NonNull StrategyEncoder<Z> encoder) {
        encoders.add(new EncoderEntry<>(dataClass, encoder));
    }

    /**
     * Adds the given encoder for the given data class to the front of the list of available
     * encoders.
     *
     * @param <Z>     The type of data that will be encoded.
     * @param dataClass The class of data that the encoder can encode.
     * @param encoder The encoder.
     */

    public synchronized <Z> void prepend(
            @NonNull Class<Z> dataClass, @NonNull StrategyEncoder<Z> encoder) {
        // The entry goes ahead of all earlier ones, so it wins over broader encoders appended
        // before it.
        encoders.add(0, new EncoderEntry<>(dataClass, encoder));
    }


    @Nullable
    public synchronized <Z> StrategyEncoder<Z> getEncoder(
            @NonNull Class<Z> dataClass) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> encoder = encoders.get(i);
            if (encoder.handles(dataClass)) {
                // The cast is unchecked. handles() has already ensured that dataClass is a subtype
                // of the entry's class.
                return (StrategyEncoder<Z>) encoder.encoder;
            }
        }
        // null when no entry matches.
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final StrategyEncoder<T> encoder;

        public EncoderEntry(
                @NonNull Class<T> dataClass,
                @NonNull StrategyEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            // For example, an entry for Object handles every class.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
