package com.torbedor.iReader.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture file or stream for {@link ImageLoader}, in the given pixel format and scaled
 * down by a power of two so that it is no larger than needed for width x height (0 for either
 * means no limit in that direction). Returns null when the data is no picture or memory runs out.
 */
public class BitmapDecoder {

    public Bitmap decode(String filePath, Bitmap.Config config, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        try {
            return BitmapFactory.decodeFile(filePath, options(bounds, config, width, height));
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** Reads the whole stream (and closes it), then decodes it like a file. */
    public Bitmap decode(InputStream is, Bitmap.Config config, int width, int height) {
        if (is == null) {
            return null;
        }
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options(bounds, config, width, height));
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static BitmapFactory.Options options(BitmapFactory.Options bounds, Bitmap.Config config, int width, int height) {
        int sample = 1;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            while ((width > 0 && bounds.outWidth / (sample * 2) >= width || width <= 0)
                    && (height > 0 && bounds.outHeight / (sample * 2) >= height || height <= 0)
                    && (width > 0 || height > 0)) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = sample;
        return options;
    }
}
