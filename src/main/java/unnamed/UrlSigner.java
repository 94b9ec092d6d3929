/*
 * Signs a URL with a shared signer; if signing throws, it returns the URL unsigned with a fixed
 * extra parameter appended.
 */
package unnamed;

public class UrlSigner {
    public static final UrlSigner2 signer = new UrlSigner2(com.ifeng.signature.a_2.V1);

    public static String sign(String data) { // The signature is for sign url.
        String sig = "";
        try {
            sig = signer.signUrl(data);
        } catch (Throwable th) {
            if (data == null)
                return null;
            StringBuilder builder = new StringBuilder(data);
            // Example: /p becomes /p?& followed by the fixed pair, and /p?a=1 becomes /p?a=1&
            // followed by it; null input returns null.
            if (data.indexOf("?") < 0)
                builder.append("?");
            builder.append("&");
            builder.append("SIGN_KEY_PLACEHOLDER=SIGN_VALUE_PLACEHOLDER");
            return builder.toString();
        }
        return sig;
    }
}
