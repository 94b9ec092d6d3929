/*
 * Blocks a caller until a network request answers: the request machinery calls onSuccess or
 * onError, which store the response, set done and wake every thread waiting in waitForResult. The
 * get methods and awaitResult all funnel into waitForResult, which holds the object's monitor and
 * waits on it, either without limit or until a deadline. Cancellation goes through the request
 * field, which must be set for cancel and isCancelled to act.
 */
package unnamed;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.bytedance.sdk.adnet.core.Request;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future wrapper for {@link NetworkResponse3.ResponseListener} and {@link Future}
 * @param <T> The underlying type of response that we are waiting for.
 */
public class FutureResponse<T> implements NetworkResponse3.ResponseListener<T>, Future {

    /**
     * Set from outside; while it is null, cancel returns false and isCancelled reports false.
     */
    public Request<?> request;
    public NetworkResponse3<T> response;
    /**
     * Set only by onSuccess or onError; a cancelled request counts as done in isDone but leaves
     * this false.
     */
    public boolean done;

    public FutureResponse() {
        this.done = false;
    }

    public static <E> FutureResponse<E> create() {
        return new FutureResponse<E>();
    }

    /**
     * Waits with no time limit. If the wait ends because the request was cancelled, waitForResult
     * throws TimeoutException, which is rethrown here as an AssertionError.
     */
    public NetworkResponse3<T> awaitResult() throws InterruptedException {
        try {
            return waitForResult((Long) null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (request == null) {
            return false;
        }

        // Cancels only while no response has arrived and the request is not already cancelled;
        // otherwise returns false.
        if (!isDone()) {
            request.cancel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object get() throws ExecutionException, InterruptedException {
        return awaitResult();
    }

    @Override
    public boolean isCancelled() {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return done || isCancelled();
    }

    public NetworkResponse3<T> waitForResultWithTimeout(long timeout, @NonNull TimeUnit unit)
            throws InterruptedException, TimeoutException {
        // Converts the limit to milliseconds, for example 2 seconds to 2000.
        return this.waitForResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public Object get(long timeout, @NonNull TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        return waitForResultWithTimeout(timeout, unit);
    }

    /**
     * Returns at once when a response is already stored. A null limit waits until done or
     * cancelled; a positive limit waits until the deadline, re-reading the uptime clock after each
     * wake-up because wait can return early; zero or a negative limit does not wait at all.
     */
    public final synchronized NetworkResponse3<T> waitForResult(Long millis)
            throws InterruptedException, TimeoutException {
        if (done) {
            return response;
        }

        if (millis == null) {
            while (!isDone()) {
                wait(0);
            }
        } else if (millis > 0) {
            long now = SystemClock.uptimeMillis();
            long deadline = now + millis;
            while (!isDone() && now < deadline) {
                wait(deadline - now);
                now = SystemClock.uptimeMillis();
            }
        }

        // Getting here without a response, whether by deadline, cancellation or a non-positive
        // limit, ends in TimeoutException.
        if (!done) {
            throw new TimeoutException();
        }
        return response;
    }

    @Override
    public synchronized void onError(NetworkResponse3<T> response) {
        // notifyAll wakes every thread blocked in waitForResult; an error response is stored and
        // returned exactly like a success.
        done = true;
        this.response = response;
        this.notifyAll();
    }

    @Override
    public synchronized void onSuccess(NetworkResponse3<T> response) {
        done = true;
        this.response = response;
        this.notifyAll();
    }
}
