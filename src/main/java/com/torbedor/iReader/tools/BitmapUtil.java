package com.torbedor.iReader.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.torbedor.iReader.cache.VolleyLoader;

import java.io.FileOutputStream;

/**
 * Bitmap checks and the reader's cover helpers: default covers by book type, type labels on
 * covers, and covers converted to the shelf's size.
 */
public class BitmapUtil {

    /** Size of the covers kept for the shelf. */
    public static final int COVER_WIDTH = 300;
    public static final int COVER_HEIGHT = 400;

    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap != null && bitmap.isRecycled();
    }

    /** Null or recycled. */
    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /** Null, recycled or without pixels. */
    public static boolean isEmpty(Bitmap bitmap) {
        return isInvalid(bitmap) || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0;
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            LOG.e(e);
            return null;
        }
    }

    /**
     * The cover shown while a book has none of its own: a plain cover in the colour of its kind
     * (comics, audio books, other books), made once per kind.
     */
    public static Bitmap getDefaultCover(int bookType) {
        String key = "default_cover_" + coverKind(bookType);
        Bitmap cached = VolleyLoader.getInstance().getCachedBitmap(key);
        if (!isInvalid(cached)) {
            return cached;
        }
        Bitmap cover = Bitmap.createBitmap(COVER_WIDTH / 2, COVER_HEIGHT / 2, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cover);
        int color;
        switch (coverKind(bookType)) {
            case 1:
                color = Color.rgb(0xE8, 0x9F, 0x5C);
                break;
            case 2:
                color = Color.rgb(0x5C, 0x9F, 0xE8);
                break;
            default:
                color = Color.rgb(0x9E, 0xB5, 0x8C);
                break;
        }
        canvas.drawColor(color);
        Paint line = new Paint();
        line.setColor(Color.argb(0x40, 0, 0, 0));
        canvas.drawRect(0, 0, cover.getWidth() / 12f, cover.getHeight(), line);
        VolleyLoader.getInstance().addCache(key, cover);
        return cover;
    }

    /** 1 comics, 2 audio books, 0 other books. */
    private static int coverKind(int bookType) {
        if (bookType == 26 || bookType == 27) {
            return 2;
        }
        if (bookType == 9 || bookType == 24) {
            return 1;
        }
        return 0;
    }

    /** The label a cover carries for its kind ("漫画" for comics, "听书" for audio), or null. */
    public static String getTypeLabel(int bookType, String sourceId) {
        switch (coverKind(bookType)) {
            case 1:
                return "漫画";
            case 2:
                return "听书";
            default:
                return null;
        }
    }

    /** Decodes a cover picture and stores it as JPEG at the shelf's cover size. */
    public static void convertCover(String srcPath, String dstPath) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("no picture: " + srcPath);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = Math.max(1, Math.min(bounds.outWidth / COVER_WIDTH, bounds.outHeight / COVER_HEIGHT));
        Bitmap src = BitmapFactory.decodeFile(srcPath, opts);
        if (src == null) {
            throw new IllegalArgumentException("no picture: " + srcPath);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, COVER_WIDTH, COVER_HEIGHT, true);
        FILE.createDirWithFile(dstPath);
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (scaled != src) {
            src.recycle();
        }
    }
}
