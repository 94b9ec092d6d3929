/*
 * Declares a string-to-string transform on an object that is also Initializable.
 */
package unnamed;

public interface TextTransformer extends Initializable {
    String transform(String text);
}
