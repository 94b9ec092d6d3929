/*
 * Future over a RequestTask2 that supports only cancellation. cancel forwards to the delegate and
 * records a flag that isCancelled reports. isDone and both get methods throw RuntimeException, so
 * callers must not wait on it for a result.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CancellableFuture implements Future<RequestResult> {

    public RequestTask2 delegate;

    public boolean cancelled;

    public CancellableFuture(RequestTask2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The flag stops the delegate from being cancelled twice. The method returns true on every
        // call, including repeated ones.
        if (!cancelled) {
            delegate.cancel();
            cancelled = true;
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public RequestResult get() throws InterruptedException, ExecutionException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public RequestResult get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new RuntimeException("NOT SUPPORT!");
    }
}
