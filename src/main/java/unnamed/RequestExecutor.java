/*
 * Runs a network Request and returns an HttpResponse2, signalling failure with VAdError.
 */
package unnamed;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

public interface RequestExecutor {
    HttpResponse2 execute(Request<?> request) throws VAdError;
}
