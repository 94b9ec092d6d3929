/*
 * Accepts every File model and wraps it in a FileDataFetcher. Width, height and options are
 * ignored, so every request for a file yields a new fetcher for that same file.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.engine.Resource;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> buildLoadData(@NonNull File model,
                                        int width,
                                        int height,
                                        @NonNull Options options) {
        return new FileDataFetcher(model);
    }
}
