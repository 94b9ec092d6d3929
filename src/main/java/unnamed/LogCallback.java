/*
 * Receives plain log messages, and error reports that carry a throwable and an int snackTip.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public interface LogCallback {

    void onLog(@Nullable String message);

    void onLogError(@Nullable String message, Throwable throwable, int snackTip);
}
