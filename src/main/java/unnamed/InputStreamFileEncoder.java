/*
 * Copies an input stream into a file through a buffer borrowed from a byte array pool. It returns
 * true only when every chunk read was written and the stream closed without an IOException.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamFileEncoder implements FileValidator<InputStream> {
  private static final String TAG = "StreamEncoder";
  public final ByteArrayPool byteArrayPool;

  public InputStreamFileEncoder(ByteArrayPool byteArrayPool) {
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean validate(@NonNull InputStream source, @NonNull File file, @NonNull Options options) {
    // 64 KB copy buffer
    byte[] buffer = byteArrayPool.get(65536, byte[].class);
    boolean success = false;
    OutputStream os = null;
    // Failures are only logged at debug level; after a false result the file may remain partly
    // written.
    try {
      os = new FileOutputStream(file);
      int read;
      while ((read = source.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }
      os.close();
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      // The buffer goes back to the pool in finally, so it is returned on both success and
      // failure.
      byteArrayPool.put(buffer);
    }
    return success;
  }
}
