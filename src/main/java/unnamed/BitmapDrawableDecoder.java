/*
 * Turns a decoder that yields Bitmap resources into one that yields BitmapDrawable resources.
 * handles is delegated unchanged. decode runs the wrapped decoder with the same size and options,
 * then passes its result, together with the Resources, to u40.a. The constructor checks both
 * dependencies with Preconditions2.checkNotNull before storing them.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final ResourceDecoder<DataType, Bitmap> decoder;
    public final Resources resources;

    public BitmapDrawableDecoder(@NonNull Resources resources,
                                 @NonNull ResourceDecoder<DataType, Bitmap> decoder) {
        this.resources = Preconditions2.checkNotNull(resources);
        this.decoder = Preconditions2.checkNotNull(decoder);
    }

    @Override
    public boolean handles(@NonNull DataType source, @NonNull Options options) throws IOException {
        return decoder.handles(source, options);
    }

    @Override
    public Resource<BitmapDrawable> decode(@NonNull DataType source,
                                           int width, int height, @NonNull Options options) throws IOException {
        Resource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
        // The wrapped decoder's result goes to u40.a as is, with no check of its own here.
        return u40.a(resources, bitmapResource);
    }
}
