/*
 * Callback that receives either the network response or an exception for a request.
 */
package unnamed;

import com.bytedance.sdk.adnet.core.Request;

public interface RequestCallback4 {

  void onResponse(Request request, NetworkResponse3 response);

  void onError(Request request, Exception exception);
}
