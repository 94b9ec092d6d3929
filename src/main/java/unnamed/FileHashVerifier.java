package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the image, upload and cache code: deleting files and folders, telling an
 * image's type, saving pictures to the gallery (DCIM, announced to the media scanner) and bitmaps
 * to a folder, opening content URIs, reading and writing small text files.
 */
public final class FileHashVerifier {

    private static final String UTF_8 = "UTF-8";

    private FileHashVerifier() {
    }

    // ---- deleting ----

    /** Deletes one file; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Deletes a folder with everything in it; true when it is gone afterwards. */
    public static boolean deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        FileCacheUtil.deleteRecursively(dir);
        return !dir.exists();
    }

    // ---- file types ----

    /**
     * The image type of a file by its first bytes ("jpg", "png", "gif", "webp", "bmp"), or ""
     * when it isn't one of them or can't be read.
     */
    public static String getImageSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        byte[] head = new byte[12];
        int read;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            read = in.read(head);
        } catch (IOException e) {
            return "";
        } finally {
            closeQuietly(in);
        }
        if (read >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return "jpg";
        }
        if (read >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return "";
    }

    /**
     * The extension of a file: its image type when its content shows one (cached images have no
     * extension), else the lower-case part of its name after the last dot; "" when neither.
     */
    public static String getFileExtension(String path) {
        String type = getImageSuffix(path);
        if (!TextUtils.isEmpty(type)) {
            return type;
        }
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** True when the file is the one the hash (of its path, HashUtils2.hash) was taken of. */
    public static boolean verify(File file, String hash) {
        if (file == null || TextUtils.isEmpty(hash)) {
            return false;
        }
        return hash.equalsIgnoreCase(HashUtils2.hash(file.getAbsolutePath()));
    }

    // ---- folders and cache paths ----

    /** The folder's path, creating it when missing; null when it can't be created. */
    public static String getDirPath(File dir) {
        if (dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** A new file path in the temporary folder, ending with the given extension (e.g. ".png"). */
    public static String getCachePath(String extension) {
        String dir = getDirPath(new File(FileCacheUtil.getTempDir()));
        if (dir == null) {
            dir = FileCacheUtil.getTempDir();
        }
        String ext = extension == null ? "" : extension;
        return dir + File.separator + System.currentTimeMillis() + ext;
    }

    // ---- saving pictures ----

    /** Copies a cached picture into the gallery as a JPEG-named file; its path, or "" on failure. */
    public static String saveImage(Context context, String sourcePath) {
        String type = getImageSuffix(sourcePath);
        return saveToGallery(context, sourcePath, TextUtils.isEmpty(type) ? "jpg" : type);
    }

    /** Copies a cached GIF into the gallery; its path, or "" on failure. */
    public static String saveGif(Context context, String sourcePath) {
        return saveToGallery(context, sourcePath, "gif");
    }

    private static String saveToGallery(Context context, String sourcePath, String extension) {
        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
            return "";
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (getDirPath(dir) == null) {
            return "";
        }
        File target = new File(dir, "wellatro_" + System.currentTimeMillis() + "." + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourcePath);
            out = new FileOutputStream(target);
            copy(in, out);
        } catch (IOException e) {
            target.delete();
            return "";
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        }
        return target.getAbsolutePath();
    }

    /** Writes the bitmap as a PNG into the folder; its path, or "" when there is none or it fails. */
    public static String saveBitmap(Context context, String dirPath, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(dirPath) || getDirPath(new File(dirPath)) == null) {
            return "";
        }
        File target = new File(dirPath, "share_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                target.delete();
                return "";
            }
        } catch (IOException e) {
            target.delete();
            return "";
        } finally {
            closeQuietly(out);
        }
        return target.getAbsolutePath();
    }

    public static String saveBitmapToFile(Context context, String dirPath, Bitmap bitmap) {
        return saveBitmap(context, dirPath, bitmap);
    }

    // ---- content URIs ----

    /** A stream of the content behind the URI, or null when it can't be opened. */
    public static InputStream openInputStream(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** A descriptor of the content behind the URI in the given mode ("r"), or null. */
    public static ParcelFileDescriptor openFileDescriptor(Context context, Uri uri, String mode) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            return context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }

    // ---- text files ----

    /** The whole file as UTF-8 text, or null when it can't be read. */
    public static String readText(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Replaces the file's content with the text (UTF-8); true when written. */
    public static boolean writeText(File file, String text) {
        if (file == null || text == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && getDirPath(parent) == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes(UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
