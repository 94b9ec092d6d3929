/*
 * Decodes encoded image bytes into a Bitmap sized for a target box. With a nonzero target, decode
 * reads only the bounds, asks calculateTargetSize for each axis (the second call swaps width and
 * height arguments), subsamples by a power of two and scales down exactly if the result is still
 * too large. With both targets zero the bytes are decoded at full size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.VisibleForTesting;
import android.widget.ImageView;

/**
 * 进行解码和缩放的decoder
 */
public class BitmapScaleDecoder implements ImageLoader2.BitmapDecoder {

  public final int targetWidth;
  public final int targetHeight;
  public final Bitmap.Config config;
  public final ImageView.ScaleType scaleType;

  public BitmapScaleDecoder(int width, int height, ImageView.ScaleType scaleType,
      Bitmap.Config config) {
    this.config = config;
    this.targetWidth = width;
    this.targetHeight = height;
    this.scaleType = scaleType;
  }

  /**
   * Returns the largest power of two not above the smaller of the actual-to-desired ratios, or 1
   * when the image is no larger. Example: 4000x3000 to 1000x700 gives ratios 4 and about 4.29, so
   * n goes 1, 2, 4 and stops at 4.
   */
  @VisibleForTesting
  public static int calculateInSampleSize(int actualWidth, int actualHeight, int desiredWidth,
      int desiredHeight) {
    double wr = (double) actualWidth / desiredWidth;
    double hr = (double) actualHeight / desiredHeight;
    double ratio = Math.min(wr, hr);
    float n = 1.0f;
    while ((n * 2) <= ratio) {
      n *= 2;
    }

    return (int) n;
  }

  /**
   * Computes one axis of the output: the first and third arguments belong to that axis, the second
   * and fourth to the other.
   */
  public static int calculateTargetSize(int expectWidth1, int expectWidth2, int actualWidth,
      int actualHeight, ImageView.ScaleType scaleType) {
    if (expectWidth1 == 0 && expectWidth2 == 0) {
      return actualWidth;
    }
    if (scaleType == ImageView.ScaleType.FIT_XY) {
      if (expectWidth1 == 0) {
        return actualWidth;
      }
      return expectWidth1;
    }
    if (expectWidth1 == 0) {
      double ratio = (double)expectWidth2 / actualHeight;
      return (int)(actualWidth * ratio);
    }
    if (expectWidth2 == 0) {
      return expectWidth1;
    }
    // dy is the source aspect, other axis over this axis. For 400x300 into 200x200, CENTER_CROP
    // gives 266 by 200 to cover the box, while other scale types give 200 by 150 to fit inside it.
    double dy = (double)actualHeight / actualWidth;
    if (scaleType == ImageView.ScaleType.CENTER_CROP) {
      if (expectWidth1 * dy < expectWidth2) {
        return (int)(expectWidth2 / dy);
      }
      return expectWidth1;
    }
    if (expectWidth1 * dy > expectWidth2) {
      return (int)(expectWidth2 / dy);
    }
    return expectWidth1;
  }

  @Override
  public Bitmap decode(byte[] data) {
    // decode bounds
    Bitmap retBitmap;
    BitmapFactory.Options options = new BitmapFactory.Options();
    if (targetWidth != 0 || targetHeight != 0) {
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, options);
      int actualWidth = options.outWidth;
      int actualHeight = options.outHeight;

      int desiredWidth = calculateTargetSize(targetWidth, targetHeight, actualWidth, actualHeight, scaleType);
      int desiredHeight = calculateTargetSize(targetHeight, targetWidth, actualHeight, actualWidth, scaleType);
      // decode actual
      options.inJustDecodeBounds = false;
      options.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
      retBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

      // 解出来的比请求的再大时,再resize一次
      if (retBitmap != null && (retBitmap.getWidth() > desiredWidth || retBitmap.getHeight() > desiredHeight)) {
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(retBitmap, desiredWidth, desiredHeight, true);
        retBitmap.recycle();
        retBitmap = resizeBitmap;
      }
    } else {
      options.inPreferredConfig = config;
      retBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
    return retBitmap;
  }
}
