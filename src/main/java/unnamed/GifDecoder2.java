/*
 * Contract for a decoder that steps through the frames of an image held in a ByteBuffer. It
 * reports size, frame index and count, and loop count, and produces the next frame as a Bitmap;
 * BitmapProvider supplies and takes back the bitmaps and the byte and int arrays it needs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.nio.ByteBuffer;

public interface GifDecoder2 {

  int getWidth();

  int getHeight();

  @NonNull
  ByteBuffer getData();

  int getCurrentFrameIndex();

  void advance();

  int getLoopCount();

  void resetFrameIndex();

  int getFrameCount();

  void setDefaultBitmapConfig(@NonNull Bitmap.Config config);

  @Nullable
  Bitmap getNextFrame();

  void clear();

  interface BitmapProvider {
    @NonNull
    Bitmap obtain(int width, int height, @NonNull Bitmap.Config config);

    @NonNull
    byte[] obtainByteArray(int size);

    void release(@NonNull Bitmap bitmap);

    void releaseByteArray(@NonNull byte[] bytes);

    @NonNull int[] obtainIntArray(int size);

    void releaseIntArray(@NonNull int[] array);
  }
}
