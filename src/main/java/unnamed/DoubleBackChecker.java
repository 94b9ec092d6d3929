package unnamed;

/**
 * Double-press-to-exit on the launcher screen: the home screen's {@link ExitGuard} under the name
 * the launcher asks it by.
 */
public class DoubleBackChecker extends ExitGuard {

    /** True when this back press follows another within the guard period. */
    public boolean shouldExit() {
        return tryExit();
    }
}
