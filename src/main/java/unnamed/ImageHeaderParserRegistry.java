package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a registry for {@link ImageHeaderParser} objects.
 */
public final class ImageHeaderParserRegistry {

    public final List<ImageHeaderParser> parsers = new ArrayList<>();

    /**
     * Returns a list containing all registered {@link ImageHeaderParser}s.
     */
    public synchronized @NonNull List<ImageHeaderParser> getParsers() {
        // Returns the backing list itself, not a copy. Holders see later additions, and changes
        // made through it alter the registry.
        return parsers;
    }

    /**
     * Adds a new {@link ImageHeaderParser} to the end of the registry.
     *
     * @param parser The {@link ImageHeaderParser} to add.
     */
    public synchronized void addParser(@NonNull ImageHeaderParser parser) {
        // Parsers are kept in insertion order, and duplicates are not rejected.
        parsers.add(parser);
    }
}
