/*
 * Decodes android.resource URIs into bitmaps in two steps: ResourceDrawableDecoder turns the URI
 * into a Drawable at the requested size, then DrawableToBitmapConverter turns that into a Bitmap
 * using the bitmap pool.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceDecoder} that decodes resource
 * {@link Bitmap}s from {@link Uri}s using a {@link ResourceDrawableDecoder}.
 */
public class AndroidResourceUriLoader implements ResourceDecoder<Uri, Bitmap> {
    public final ResourceDrawableDecoder resourceLoader;
    public final BitmapPool bitmapPool;

    public AndroidResourceUriLoader(ResourceDrawableDecoder resourceLoader, BitmapPool bitmapPool) {
        this.resourceLoader = resourceLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options options) {
        // Only URIs with the android.resource scheme are accepted; content, file and other schemes
        // are declined.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
        Resource<Drawable> drawableResource = resourceLoader.decode(source, width, height, options);
        // When the drawable decoder yields nothing, null is returned and no conversion is
        // attempted.
        if (drawableResource == null) {
            return null;
        }

        Drawable drawable = drawableResource.get();
        return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
    }
}
