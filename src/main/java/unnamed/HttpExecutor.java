/*
 * Marked deprecated; declares one call that runs a Volley request with extra headers and returns
 * an Apache HttpResponse.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

@Deprecated
public interface HttpExecutor {
   HttpResponse execute(Request<?> request, Map<String, String> headers) throws IOException, AuthFailureError;
}
