/*
 * Fetches a URL over HttpURLConnection and turns a JSON reply into a callback. fetch calls
 * connect, which escapes and signs the URL, opens the connection, and sets timeouts, headers and
 * the session cookie. fetch then hands the buffered body to handleResponse, which checks for HTTP
 * 200, unwraps gzip or deflate and calls readResponse. readResponse either passes the raw stream
 * to parseStream, or reads it all as UTF-8 text, extracts the JSON object and calls onSuccess when
 * the reply reports success. connect must run first, because handleResponse and readResponse use
 * the connection and url fields it sets.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.api.APIException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest2 {
    public static final String TAG = "nk5";
    public HttpURLConnection connection;
    public URL url;
    /**
     * When true, readResponse skips text and JSON handling and hands the decoded stream to
     * parseStream; the base parseStream throws, so this path only yields a result where a subclass
     * overrides it.
     */
    public boolean parseRaw;
    /**
     * Holds the full decoded text of the last reply read as text. It is set before JSON parsing,
     * so it keeps the body even when parsing or the status check fails.
     */
    public String responseBody;

    /**
     * Receives the parsed reply object only after the status check in readResponse has passed.
     */
    public abstract void onSuccess(JSONObject jsonObj);

    /**
     * Always issues a GET, since connect is called with postMethod false; any exception while
     * reading or parsing is printed and reported as false.
     */
    public boolean fetch(String mUrl) {
        InputStream stream;
        if (!connect(mUrl, false)) {
            return false;
        }
        try {
            stream = new BufferedInputStream(this.connection.getInputStream());
            return handleResponse(stream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false for an empty URL, a malformed one or a failure to open the connection. On true
     * the connection is configured but not yet connected, so headers can still be added.
     */
    public final boolean connect(String mUrl, boolean postMethod) {
        if (TextUtils.isEmpty(mUrl)) {
            return false;
        }

        try {
            // Fix url
            mUrl = mUrl.replace(" ", "%20");
            // Escaping happens before signUrl, so signUrl receives %20 rather than spaces.
            mUrl = ApiRequest.signUrl(mUrl);
            url = new URL(mUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }

        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (ClassCastException e){
            e.printStackTrace();
            return false;
        }
        // Ten-second connect and fifty-second read timeouts, both in milliseconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(50000);
        if (postMethod) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
            try {
                // If setting POST fails, the exception is only printed and the request method is
                // left as it was.
                connection.setRequestMethod("POST");
            } catch (ProtocolException e1) {
                e1.printStackTrace();
            }
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }

        // Only an absent, gzip or deflate Content-Encoding is read. Any other value makes
        // handleResponse return false.
        connection.addRequestProperty("Accept-Encoding", "gzip, deflate");
        // 加cookie
        String sessionkey = UserDataStore.getInstance().getAccountKey();
        // The cookie header is sent only when an account key is present.
        if (sessionkey != null) {
            connection.setRequestProperty("Cookie", sessionkey);
        }

        return true;
    }

    
    /**
     * For a non-200 code, the code and message are logged and the connection is disconnected
     * before returning false. The stream s is expected to come from this same connection.
     */
    public final boolean handleResponse(InputStream s) throws Exception {
        int response = connection.getResponseCode();
        if (HttpURLConnection.HTTP_OK != response) {
            LogUtil2.debug(TAG, "http error code:" + response + "\nerror message:" + connection.getResponseMessage());
            connection.disconnect();
        } else {
            String zipped = connection.getHeaderField("Content-Encoding");
            if (zipped == null) {
                return readResponse(s);
            }
            if ("gzip".equalsIgnoreCase(zipped)) {
                return readResponse(new GZIPInputStream(s));
            }
            if ("deflate".equalsIgnoreCase(zipped)) {
                return readResponse(new InflaterInputStream(s));
            }
        }

        return false;
    }

    public boolean parseStream(InputStream s) throws Exception {
        throw new Exception();
    }

    /**
     * The text path reads in 2048-char chunks until read returns -1, and s is closed whether or
     * not reading fails.
     */
    public final boolean readResponse(InputStream s) throws Exception {
        if (parseRaw) {
            return parseStream(s);
        }

        StringBuilder builder = new StringBuilder();
        try {
            Reader innerBuffer = new InputStreamReader(s, "UTF-8");
            char[] buf = new char[2048];
            int realLength;
            do {
                realLength = innerBuffer.read(buf);
                if (realLength > 0) {
                    builder.append(buf, 0, realLength);
                }
            } while (realLength > -1);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "readAll  threw an exception");
            // A read failure after at least 20 chars is tolerated, and parsing goes on with the
            // partial text; with fewer chars it throws.
            if (builder.length() < 20) {
                throw new Exception();
            }
        } finally {
            KeyboardUtils.closeQuietly(s);
        }

        try {
            responseBody = builder.toString();
        } catch (Exception e) {
            responseBody = null;
        }
        if (responseBody == null || responseBody.length() < 1) {
            LogUtil2.warn(TAG, "empty response occur. API:\n" + url.getPath());
            throw new Exception();
        }

        JSONObject jsonAnswer = parseJson(responseBody);
        String status = JsonUtils.optString(jsonAnswer, "status");
        int code = JsonUtils.optInt(jsonAnswer, "code", -1);
        JsonUtils.optString(jsonAnswer, "reason");

        // Success means code 0, code 41, or a status of success in any letter case; code defaults
        // to -1. For example {"code":41,"status":"fail"} passes, while {"code":2,"status":"error"}
        // returns false without calling onSuccess.
        if (!(0 == code
                || status.equalsIgnoreCase("success")
                || 41 == code)) {
            return false;
        }

        onSuccess(jsonAnswer);
        return true;
    }

    /**
     * Takes the text from the first '{' to the last '}' inclusive, so cb({"a":1}); becomes
     * {"a":1}. With no '{', or no '}' after it, substring throws or yields empty text, and that or
     * invalid JSON becomes an APIException with ERR_JSON_PARSE.
     */
    public static JSONObject parseJson(String s) throws APIException {
        try {
            String json = s.substring(s.indexOf('{'), s.lastIndexOf('}') + 1);
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                throw e;
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new APIException(TaskErrorMessages.ERR_JSON_PARSE);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new APIException(TaskErrorMessages.ERR_JSON_PARSE);
        }
    }

}
