/*
 * Turns a GIF decoder into a bitmap resource by taking its next frame and wrapping it with the
 * bitmap pool. It accepts every source and ignores the requested size and options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.engine.Resource;

public final class GifFrameBitmapDecoder implements ResourceDecoder<GifDecoder2, Bitmap> {
	public final BitmapPool bitmapPool;

	public GifFrameBitmapDecoder(BitmapPool bitmapPool) {
		this.bitmapPool = bitmapPool;
	}

	@Override
	public boolean handles(@NonNull GifDecoder2 source, @NonNull Options options) {
		return true;
	}

	@Override
	public Resource<Bitmap> decode(@NonNull GifDecoder2 gifDecoder, int width, int height, @NonNull Options options) {
		Bitmap bitmap = gifDecoder.getNextFrame();
		return BitmapResource.obtain(bitmap, this.bitmapPool);
	}
}
