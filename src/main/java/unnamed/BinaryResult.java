/*
 * Pairs a success flag with a byte array in final fields, which can be read directly or through
 * getters.
 */
package unnamed;

public final class BinaryResult {

  public final boolean success;
  public final byte[] data;

  public BinaryResult(boolean success, byte[] data) {
    this.success = success;
    this.data = data;
  }

  public boolean isSuccess() {
    return success;
  }

  public byte[] getData() {
    return data;
  }
}
