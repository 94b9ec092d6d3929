package unnamed;

/**
 * One-method contract that maps a single string to another string.
 */
public interface StringTransformer2 {
    /**
     * Applies this function to the given argument.
     *
     * @param s the function argument
     */
    String transform(String s);
}
