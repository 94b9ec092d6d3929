/*
 * Reads an image's EXIF orientation as a rotation in degrees and rotates a bitmap by such an
 * angle; getExifRotation's result fits rotateBitmap's rotation argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.regex.Pattern;

public class ImageRotationUtil {
    /**
     * Matches a word wrapped in double underscores, such as "__title__", with at least one word
     * character between them.
     */
    public static final Pattern DUNDER_PATTERN = Pattern.compile("__\\w+__");

    public static int getExifRotation(Context context, Uri uri) {
        int degrees = 0;
        if (context != null && uri != null) {
            ParcelFileDescriptor fd = null;
            try {
                ExifInterface exif;
                // From API 24 ExifInterface can read a FileDescriptor, so the URI is opened
                // through the content resolver; older versions read uri.getPath() as a file path,
                // which only suits URIs that map to a file.
                if (Build.VERSION.SDK_INT >= 24) {
                    fd = context.getContentResolver().openFileDescriptor(uri, "r");
                    if (fd == null) {
                        return 0;
                    }

                    FileDescriptor fileDescriptor = fd.getFileDescriptor();
                    exif = new ExifInterface(fileDescriptor);
                } else {
                    exif = new ExifInterface(uri.getPath());
                }

                // A missing Orientation tag counts as 1. Only 3, 6 and 8 map to 180, 90 and 270;
                // every other value, including the mirrored orientations, leaves 0.
                switch (exif.getAttributeInt("Orientation", 1)) {
                    case 3:
                        degrees = 180;
                        break;
                    case 6:
                        degrees = 90;
                        break;
                    case 8:
                        degrees = 270;
                        break;
                    default:
                        break;
                }

                if (fd != null) {
                    fd.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return degrees;
    }

    /**
     * Returns the input unchanged for a null bitmap or 0 degrees. Otherwise it makes a filtered
     * rotated copy, so a 100x50 bitmap rotated by 90 gives 50x100. If the copy runs out of memory,
     * the original is returned; when a new bitmap is returned, the original has been recycled and
     * must not be used again.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap originalBitmap) {
        if (originalBitmap == null || rotation == 0) {
            return originalBitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        } catch (final OutOfMemoryError error) {
            error.printStackTrace();
        }

        final Bitmap finalBitmap = rotatedBitmap == null ? originalBitmap : rotatedBitmap;
        if (originalBitmap != finalBitmap) {
            originalBitmap.recycle();
        }
        return finalBitmap;
    }
}
