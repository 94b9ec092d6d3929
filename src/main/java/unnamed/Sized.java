package unnamed;

/**
 * Something that is sized.
 */
public interface Sized {
    /**
     * Returns the size; each implementation decides what is counted.
     */
    public int length();
}
