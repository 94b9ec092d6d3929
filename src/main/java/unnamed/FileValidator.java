package unnamed;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Interface for file validator.
 */
public interface FileValidator<T> {

    /**
     * Verify if a file is valid
     * @param tag the additional tag data
     * @param file the file to check
     * @param options the options
     * @return
     * - {@code true} if valid file, else {@code false}.
     */
    public boolean validate(@NonNull T tag, @NonNull File file, @NonNull TransformOptions options);
}
