package unnamed;

/**
 * Supplies an int on demand; implementations decide what it counts.
 */
public interface NumberProvider {
    int getNumber();
}
