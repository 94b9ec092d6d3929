/*
 * Static helpers for bitmap work: running a job on a background thread behind a progress dialog,
 * writing a bitmap to a new timestamped JPEG file (optionally lowering quality to fit a byte
 * limit), scaling and center-cropping to a target size, and reading EXIF orientation and applying
 * it as a rotation. runWithProgress builds a ProgressTask that follows the activity's lifecycle
 * and posts its own dismissal to the given handler when the job ends. The degrees returned by
 * getExifRotation (0, 90, 180 or 270) are in the form rotateBitmap takes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import eu.janmuller.android.simplecropimage.MonitoredActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * The dialog is indeterminate (true) and cannot be cancelled by the user (false), and it is
     * shown before the worker thread starts. ProgressTask registers itself as a lifecycle listener
     * in its constructor, so it is attached before the job can finish.
     */
    public static void runWithProgress(MonitoredActivity activity, String title, String message, Runnable job, Handler handler) {
        ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
        (new Thread(new ProgressTask(activity, job, dialog, handler))).start();
    }

    /**
     * Creates the directory if it is missing and writes at quality 100. It returns null when the
     * file name is already taken or when any exception is thrown; otherwise it returns the
     * absolute path.
     */
    public static String saveJpeg(Bitmap bitmap, String directory) {
        FileOutputStream stream = null;

        try {
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The name comes from the current time in milliseconds, so two saves into one
            // directory within the same millisecond collide, and the second gets null.
            File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
            // createNewFile returns false when the file already exists, so an existing file is
            // never overwritten.
            if (!file.createNewFile()) {
                return null;
            }
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }

        }
    }

    /**
     * Returns null for a null bitmap, when no quality above 0 fits maxBytes, or on an IOException.
     * Unlike saveJpeg, it does not create the directory, so a missing directory ends in an
     * IOException and null.
     */
    public static String saveCompressedJpeg(Bitmap bitmap, long maxBytes, String directory) {
        if (bitmap == null) {
            Log.e("Bitmap", "Can not decode bitmap!");
            return null;
        } else {
            int quality = 100;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
            // lower the quality until the JPEG fits into maxBytes
            while (buffer.toByteArray().length > maxBytes && quality > 0) {
                // The buffer is reset before each attempt so that the new JPEG replaces the old
                // bytes instead of being appended to them.
                buffer.reset();
                // Quality goes 100, 90, ..., 20, 10, then halves by integer division: 5, 2, 1, 0.
                // Steps of 10 would skip the low values.
                if (quality > 10) {
                    quality -= 10;
                } else {
                    quality /= 2;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
            }

            // Quality 0 is never accepted: if the loop reaches 0, the method returns null even
            // when the quality 0 output would fit.
            if (quality <= 0) {
                return null;
            } else {
                new ByteArrayInputStream(buffer.toByteArray());
                String path = directory + File.separator + "image_" + System.currentTimeMillis() + ".jpg";
                FileOutputStream stream = null;

                try {
                    File file = new File(path);
                    // When the file already exists, nothing is written and control falls through
                    // to return null.
                    if (file.createNewFile()) {
                        stream = new FileOutputStream(file);
                        // The bytes written are the last compression attempt, which is the one
                        // that fit.
                        buffer.writeTo(stream);
                        return path;
                    }
                } catch (IOException e) {
                    return null;
                } finally {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }

                }
                return null;
            }
        }
    }

    /**
     * Ties a progress dialog to the activity's lifecycle. onActivityStarted shows it,
     * onActivityStopped hides it, and onActivityDestroyed dismisses it at once. The listener is
     * removed only in dismissTask.
     */
    public static class ProgressTask extends MonitoredActivity.LifeCycleAdapter implements Runnable {
        public final MonitoredActivity activity;
        public final ProgressDialog dialog;
        public final Runnable task;
        /**
         * Shared by run(), which posts it, and onActivityDestroyed, which calls it directly. It
         * unregisters the listener and dismisses the dialog only when getWindow() returns
         * non-null.
         */
        public final Runnable dismissTask = new Runnable() {
            @Override
            public void run() {
                ProgressTask.this.activity.removeLifeCycleListener(ProgressTask.this);
                if (ProgressTask.this.dialog.getWindow() != null) {
                    ProgressTask.this.dialog.dismiss();
                }

            }
        };
        public final Handler handler;

        public ProgressTask(MonitoredActivity activity, Runnable task, ProgressDialog dialog, Handler handler) {
            this.activity = activity;
            this.dialog = dialog;
            this.task = task;
            this.activity.addLifeCycleListener(this);
            this.handler = handler;
        }

        @Override
        public void onActivityStarted(MonitoredActivity activity) {
            this.dialog.show();
        }

        @Override
        public void onActivityDestroyed(MonitoredActivity activity) {
            // On destroy, the dialog is dismissed at once, and any copy of dismissTask that run()
            // has already queued on the handler is removed.
            this.dismissTask.run();
            this.handler.removeCallbacks(this.dismissTask);
        }

        @Override
        public void onActivityStopped(MonitoredActivity activity) {
            this.dialog.hide();
        }

        @Override
        public void run() {
            try {
                this.task.run();
            } finally {
                this.handler.post(this.dismissTask);
            }

        }
    }

    /**
     * Two modes. If scaleUp is false and the source is smaller than the target in either
     * dimension, the source is not scaled: its centered region is drawn onto a transparent
     * target-sized ARGB_8888 bitmap. Otherwise the source is scaled to cover the target and is
     * center-cropped. The passed Matrix is overwritten by setScale.
     */
    public static Bitmap scaleAndCrop(Matrix scaler, Bitmap source, int targetWidth, int targetHeight, boolean scaleUp) {
        float bitmapWidth = (float) source.getWidth();
        float bitmapHeight = (float) source.getHeight();
        int deltaX = source.getWidth() - targetWidth;
        int deltaY = source.getHeight() - targetHeight;
        if (!scaleUp && (deltaX < 0 || deltaY < 0)) {
            Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Example: source 100x300, target 200x200. deltaX=-100 and deltaY=100 give left=0 and
            // top=50, so src=(0,50,100,250). Then dstX=50 and dstY=0 draw it at (50,0,150,200),
            // leaving transparent bars on the left and right.
            int left = Math.max(0, deltaX / 2);
            int top = Math.max(0, deltaY / 2);
            Rect src = new Rect(left, top, left + Math.min(targetWidth, source.getWidth()), top + Math.min(targetHeight, source.getHeight()));
            int dstX = (targetWidth - src.width()) / 2;
            int dstY = (targetHeight - src.height()) / 2;
            canvas.drawBitmap(source, src, new Rect(dstX, dstY, targetWidth - dstX, targetHeight - dstY), null);
            return result;
        } else {
            float bitmapAspect = bitmapWidth / bitmapHeight;
            float viewWidth = (float) targetWidth;
            float viewHeight = (float) targetHeight;
            // A source wider than the target aspect is scaled to the target height, and otherwise
            // to the target width, so the scaled image covers the target in both dimensions.
            // Example: source 400x200, target 100x100 gives aspect 2 > 1 and scale 0.5, so the
            // scaled image is 200x100 and is cropped from x=50.
            if (bitmapAspect > viewWidth / viewHeight) {
                float scale = viewHeight / bitmapHeight;
                // Scale factors from 0.9 to 1.0 are skipped, and the unscaled source is cropped
                // directly. A source up to about 11% larger than the target just loses its edges.
                if (scale < 0.9F || scale > 1.0F) {
                    scaler.setScale(scale, scale);
                } else {
                    scaler = null;
                }
            } else {
                float scale = viewWidth / bitmapWidth;
                if (scale < 0.9F || scale > 1.0F) {
                    scaler.setScale(scale, scale);
                } else {
                    scaler = null;
                }
            }

            Bitmap scaled;
            if (scaler != null) {
                scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), scaler, true);
            } else {
                scaled = source;
            }

            int xOffset = Math.max(0, scaled.getWidth() - targetWidth);
            int yOffset = Math.max(0, scaled.getHeight() - targetHeight);
            Bitmap result = Bitmap.createBitmap(scaled, xOffset / 2, yOffset / 2, targetWidth, targetHeight);
            // The intermediate scaled bitmap is recycled only when it is neither the caller's
            // source nor the returned bitmap, since createBitmap can return its input when the
            // crop covers it whole.
            if (scaled != source && scaled != result) {
                scaled.recycle();
            }

            return result;
        }
    }

    /**
     * Returns 0 for a null context or uri, for an unreadable file, or for any orientation other
     * than the three rotations. Mirrored orientations also give 0.
     */
    public static int getExifRotation(Context context, Uri uri) {
        int degrees = 0;
        if (context != null && uri != null) {
            ParcelFileDescriptor descriptor = null;
            try {
                ExifInterface exif;
                // API 24 is where ExifInterface accepts a FileDescriptor, which lets content URIs
                // be read through the resolver. Older versions treat uri.getPath() as a file path,
                // so only file URIs work there.
                if (Build.VERSION.SDK_INT >= 24) {
                    descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    if (descriptor == null) {
                        return 0;
                    }

                    FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                    exif = new ExifInterface(fileDescriptor);
                } else {
                    exif = new ExifInterface(uri.getPath());
                }

                int orientation = exif.getAttributeInt("Orientation", 1);
                // Standard EXIF orientation values: 3 is rotated 180, 6 is rotated 90 clockwise, 8
                // is rotated 270 clockwise, and 1 (the default) is normal.
                switch (orientation) {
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

                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return degrees;
    }

    /**
     * Null input or 0 degrees returns the input unchanged. When a rotated copy is made, the input
     * bitmap is recycled, so callers must use only the returned bitmap afterwards.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (bitmap != null && degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degrees);

            Bitmap rotated;
            try {
                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                rotated = null;
            }

            // On OutOfMemoryError the original bitmap is returned unrotated and is not recycled.
            if (rotated == null) {
                rotated = bitmap;
            }

            if (bitmap != rotated) {
                bitmap.recycle();
            }

            return rotated;
        } else {
            return bitmap;
        }
    }
}
