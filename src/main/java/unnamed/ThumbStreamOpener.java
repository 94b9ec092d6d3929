/*
 * Reads image orientation and opens thumbnail streams through a ContentResolver.
 * openThumbnailStream looks up a file path with queryHelper, checks the file through the
 * FileHelper, and opens it as a file Uri. getOrientation passes the stream at a Uri to the header
 * parsers together with arrayPool. The four-argument constructor uses the shared defaultFactory as
 * the FileHelper.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ThumbStreamOpener {

    public static final FileHelper defaultFactory = new FileHelper();

    public final FileHelper factory;
    public final CursorQuery queryHelper;
    public final CacheStore arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ThumbStreamOpener(List<ImageHeaderParser> parsers, CursorQuery queryHelper, CacheStore arrayPool,
                             ContentResolver contentResolver) {
        this(parsers, defaultFactory, queryHelper, arrayPool, contentResolver);
    }

    public ThumbStreamOpener(List<ImageHeaderParser> parsers, FileHelper factory, CursorQuery queryHelper,
                             CacheStore arrayPool, ContentResolver contentResolver) {
        this.factory = factory;
        this.queryHelper = queryHelper;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    /**
     * Returns -1 if opening or parsing throws IOException or NullPointerException. The stream is
     * closed on every path, and failures while closing are ignored.
     */
    public int getOrientation(Uri uri) {
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
            return HeaderParserUtils.getOrientation(parsers, is, arrayPool);
        } catch (IOException | NullPointerException e) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                Log.d("ThumbStreamOpener", "Failed to open uri: " + uri, e);
            }
            return -1;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }

    @Nullable
    public final String getFilePath(@NonNull Uri imageUri) {
        Cursor cursor = null;

        try {
            // Only the first column of the first row is used. A null or empty cursor gives null,
            // and the cursor is closed on every path.
            cursor = queryHelper.query(imageUri);
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public InputStream openThumbnailStream(Uri imageUri) throws FileNotFoundException {
        String filePath = getFilePath(imageUri);
        // A null or empty path, or a missing or zero-length file, yields null rather than an
        // exception.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = factory.get(filePath);
        if (!isValidFile(file)) {
            return null;
        }
        Uri thumbUri = Uri.fromFile(file);
        try {
            return contentResolver.openInputStream(thumbUri);
        } catch (NullPointerException e) {
            throw (FileNotFoundException) new FileNotFoundException("NPE opening uri: " + imageUri + " -> "
                    + thumbUri).initCause(e);
        }
    }

    public final boolean isValidFile(File file) {
        // A file counts as valid only if it exists and holds at least one byte, both checked
        // through the FileHelper.
        return factory.exists(file) && 0 < factory.length(file);
    }

}
