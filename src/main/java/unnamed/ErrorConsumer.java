/*
 * Names a Consumer of Throwable used to handle stream errors.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public interface ErrorConsumer extends Consumer<Throwable> {
}
