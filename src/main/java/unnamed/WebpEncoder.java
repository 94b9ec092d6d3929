/*
 * A Glide encoder for WebpDrawable resources that reports the SOURCE strategy, so the drawable's
 * original bytes are stored rather than a re-encoded image.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;

/**
 * Writes the source data of a {@link WebpDrawable} to a file.
 */
public class WebpEncoder implements StrategyEncoder<WebpDrawable> {

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Resource<WebpDrawable> data1, File file, Options options) {
        WebpDrawable drawable = data1.get();
        boolean result = true;
        try {
            // An IOException is logged only when the WebpEncoder tag allows WARN, and it makes
            // encode return false. Other exceptions are not caught.
            ByteBufferUtil.write(drawable.getData(), file);
        } catch (IOException e) {
            if (Log.isLoggable("WebpEncoder", Log.WARN)) {
                Log.w("WebpEncoder", "Failed to encode WebP drawable data", e);
            }
            result = false;
        }

        return result;
    }
}
