package unnamed;

import com.wellatro.news.util.sign.SignUtil;

import java.util.Map;

/**
 * Signs the common parameters of a request to an API path the way ApiRequest.addSignature does:
 * the native signer (SignUtil) over the parameter values joined in the map's order. When the
 * native signer is not available the request carries "fake_signature", as in ApiRequest.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static String sign(String apiPath, Map<String, String> params) {
        StringBuilder values = new StringBuilder();
        if (params != null) {
            for (String value : params.values()) {
                values.append(value);
            }
        }
        try {
            return SignUtil.sign(ContextHolder4.getCurrentContext(), values.toString());
        } catch (Throwable e) {
            Logger.d("RequestSigner", "no signature for " + apiPath + ": " + e);
            return "fake_signature";
        }
    }
}
