/*
 * Declares one method that returns a string identifying an implementing object.
 */
package unnamed;

public interface Identifiable {
    String getUniqueIdentify();
}
