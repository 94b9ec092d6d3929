/*
 * Contract for a cancellable call whose execute returns a Sink2 or throws IOException.
 */
package unnamed;

import java.io.IOException;

public interface HttpCall {
    public Sink2 execute() throws IOException;

    public void cancel();
}
