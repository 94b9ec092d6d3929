package unnamed;

import android.support.annotation.NonNull;

/**
 * A chunk of binary data.
 */
public final class ByteChunk {

  private int code;
  /**
   * The array is stored as given and returned as is, so later changes by any holder are visible
   * through getData.
   */
  private byte[] data;

  public ByteChunk(int code, @NonNull byte[] data) {
    this.code = code;
    this.data = data;
  }

  /**
   * Get current chunk data.
   */
  public final byte[] getData() {
    return data;
  }

  /**
   * Get current chunk code.
   */
  public final int getCode() {
    return code;
  }

}
