package unnamed;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack2 {
    /**
     * 执行HTTP请求.
     *
     * @param request           the request to perform
     * @param additionalHeaders 额外的header
     * @return the HTTP response
     */
    HttpResult performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, VAdError;

}
