/*
 * Receives an error code with a message, a single result, or a list of results.
 */
package unnamed;

import java.util.List;

public interface ResultListener14<T> {
    void onError(int ret, String msg);

    void onResult(T t);

    void onResults(List<T> list);
}
