/*
 * Resolves a given text to a string and exposes the resolver's own text.
 */
package unnamed;

public interface ValueResolver {
    String resolve(String text);
    String getText();
}
