/*
 * Opens data for a local Uri through a ContentResolver for the image loader, and subclasses supply
 * how to open and close their resource type. loadData opens synchronously and keeps the result in
 * data so that cleanup can close it later.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher3<T> {
  private static final String TAG = "LocalUriFetcher";

  public final Uri uri;
  public final ContentResolver contentResolver;
  public T data;

  public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
    this.contentResolver = contentResolver;
    this.uri = uri;
  }

  @Override
  public final void loadData(
      @NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
    try {
      // Only FileNotFoundException is caught; on it the callback gets onLoadFailed and never
      // onDataReady.
      data = openResource(uri, contentResolver);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to open Uri", e);
      }
      callback.onLoadFailed(e);
      return;
    }

    callback.onDataReady(data);
  }

  @Override
  public void cleanup() {
    // Close errors are dropped, and cleanup before a successful load does nothing because data is
    // still null.
    if (data != null) {
      try {
        closeResource(data);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  @NonNull
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  public abstract T openResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException;
  public abstract void closeResource(T data) throws IOException;
}
