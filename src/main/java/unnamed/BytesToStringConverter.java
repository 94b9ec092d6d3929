/*
 * Converts a byte array to a String, given the content type of those bytes.
 */
package unnamed;

public interface BytesToStringConverter {
    String convert(String contentType, byte[] bytes);
}
