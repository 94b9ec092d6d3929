/*
 * Resolves a domain through an HTTP DNS service. The constructor builds the lookup URL with the
 * domain DES-encrypted and hex-encoded. buildRequestBody decrypts the response body into a JSON
 * result that getJson exposes. encrypt and decrypt are inverses using the same key, cipher mode
 * and hex step. JSON parsing and cookies are switched off, so the result comes from
 * buildRequestBody rather than parseResponse.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpDnsResolver extends BaseApiTask implements NewsApiRequests.JsonTask {

    public final String domain;
    public JSONObject json;

    public HttpDnsResolver(String domain, TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest(null);
        parseJson = false;
        taskName = "httpDns";
        this.domain = domain;
        sendCookie = false;
        // Must come after domain is assigned, since the URL is built from it.
        requestDns();
    }

    public static String decrypt(String src) {
        // Any failure, such as bad hex or bad padding, is printed and becomes a null return.
        byte[] result = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec("YOUR_KEY".getBytes("utf-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            result = cipher.doFinal(HexMd5Util.hexToBytes(src));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            return new String(result);
        } else {
            return null;
        }
    }

    public static String encrypt(String target) {
        byte[] result = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec("YOUR_KEY".getBytes("utf-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            result = cipher.doFinal(target.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            return HexMd5Util.toHex(result);
        } else {
            return null;
        }
    }

    public final void requestDns() {
        String signedUrl = "http://119.29.29.29/d?id=APP_ID&ttl=1&dn=" + encrypt(domain);
        apiUrlBuilder.setSignedUrl(signedUrl);
    }

    @Override
    public int buildRequestBody(String body) {
        if (TextUtils.isEmpty(body)) {
            // -1 marks an empty body; the same code is used when decryption yields nothing.
            return -1;
        }
        String decryptBody = decrypt(body);
        if (TextUtils.isEmpty(decryptBody)) {
            return -1;
        }
        // Only the first comma-separated group and its first semicolon-separated value are kept,
        // e.g. a decrypted "a;b,c" gives server "a".
        String[] subBodys = decryptBody.split(",");
        String[] values = subBodys[0].split(";");
        json = new JSONObject();
        try {
            json.put("result", 0);
            json.put("domain", domain);
            json.put("server", values[0]);
        } catch (JSONException e) {
            json = null;
        }
        // Returns 0 even when building the JSON failed and json was reset to null.
        return 0;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public void execute() {
        try {
            super.execute();
        } catch (Exception ignored) {
            // a failed lookup is ignored
        }
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        //do nothing
    }
}
