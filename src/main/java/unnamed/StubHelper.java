package unnamed;

/**
 * Do nothing.
 */
public class StubHelper {
    /**
     * Has no effect; usable wherever an empty call is needed.
     */
    public static void noOp() {}
}
