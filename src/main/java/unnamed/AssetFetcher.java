package unnamed;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/**
 * A DataFetcher for obtaining data from a packaged asset.
 *
 * @param <T> The type of data obtained from the asset.
 */
public abstract class AssetFetcher<T> implements DataFetcher3<T> {
  public final AssetManager assetManager;
  public final String assetPath;
  /**
   * Holds the last successful load so that cleanup can close it.
   */
  public T loadedData;

  public AssetFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  /**
   * Loads synchronously on the calling thread. After an IOException, onLoadFailed is called,
   * onDataReady is not, and loadedData keeps its earlier value.
   */
  @Override
  public void loadData(@NonNull Priority priority,
      @NonNull DataFetcher3.DataCallback<? super T> callback) {
    try {
      loadedData = loadFromAsset(assetManager, assetPath);
    } catch (IOException e) {
      // The failure is logged only when the "AssetPathFetcher" tag is loggable at DEBUG.
      if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
      }
      callback.onLoadFailed(e);
      return;
    }

    callback.onDataReady(loadedData);
  }

  /**
   * Nothing is closed if no load ever succeeded. loadedData is not reset, so a second cleanup
   * closes the same data again.
   */
  @Override
  public void cleanup() {
    if (loadedData == null) {
      return;
    }

    try {
      closeResource(loadedData);
    } catch (IOException e) {
      // Ignored.
    }
  }

  /**
   * Loading finishes inside loadData, so there is nothing in flight to cancel.
   */
  @Override
  public void cancel() {
    // Do nothing.
  }

  /**
   * Returns {@link com.bumptech.glide.load.DataSource#LOCAL}.
   */
  @Override
  @NonNull
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  /**
   * Fetch the data from asset manager and return the decoded result.
   *
   * @param assetManager The asset manager to fetch data from.
   * @param assetPath The path to the asset within the given asset manager.
   * @throws IOException
   */
  public abstract T loadFromAsset(AssetManager assetManager, String assetPath)
      throws IOException;

  /**
   * Close the given data.
   *
   * @param data  The data to close.
   * @throws IOException
   */
  public abstract void closeResource(T data) throws IOException;
}
