package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Failures surface as VolleyError, a checked exception that callers must handle.
 */
public interface RequestExecutor2 {
    /**
     * Performs the specified request.
     *
     * @param request Request to process
     * @throws VolleyError on errors
     */
    NetworkResponse2 performRequest(Request<?> request) throws VolleyError;
}
