/*
 * Maps an int index to a String; the mapping is left to implementations.
 */
package unnamed;

public interface IndexToStringMapper {
    String map(int index);
}
