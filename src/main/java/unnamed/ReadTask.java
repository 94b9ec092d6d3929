/*
 * API task that fetches a reply as raw text. The constructor signs credentials into the URL when
 * the account is not verified and sets GET or POST, and writeBody sends the POST body. readStream
 * reads the reply into responseText and then calls registerIfNeeded, which hands a register_info
 * object from rebot discovery replies to LoginService. setAppendParams can later add client
 * parameters to the same URL. parseResponse is not supported, so callers read getResponseText.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.api.APIException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

import org.json.JSONObject;

public class ReadTask extends BaseApiTask {
    public final static String TAG = ReadTask.class.getSimpleName();
    public String username;    //登录需要
    public String passwordHash;
    public String secret;      //签名需要
    public String url;
    public String responseText;

    /**
     * These fragments are matched with contains anywhere in the full URL, not only at the start of
     * the path.
     */
    public static final String[] REBOT_PATH_PREFIXES = {
            "/Website/rebot/discover-doc-list",
            "/Website/rebot/discover-home",
            "/Website/rebot/discover-landing",
    };

    public final String postBody;

    public ReadTask(String url, String postBody, int method, TaskCallback taskCallback) {
        super(taskCallback);
        apiUrlBuilder = new ApiRequest("");
        // appendCredentials runs before the signed URL is set, and it also fills username,
        // passwordHash and secret, which registerIfNeeded reads later.
        this.url = appendCredentials(url);
        apiUrlBuilder.setSignedUrl(this.url);
        this.postBody = postBody;
        sendCookie = false;
        System.currentTimeMillis();
        // Method 0 means GET and 1 means POST, with POST marked cacheable; any other value throws.
        if (method == 0) {
            apiUrlBuilder.setMethod("GET");
        } else if (method == 1) {
            apiUrlBuilder.setMethod("POST");
            apiUrlBuilder.setCacheable(true);
        } else {
            throw new IllegalArgumentException(
                    "This method only accept WebViewAPITask.GET and WebViewAPITask.POST");
        }
    }

    public String getResponseText() {
        return responseText;
    }

    /**
     * 普通阅读有可能触发注册操作，通过url过滤掉rebot相关的注册给登录组件回调注册结果。
     */
    public final void registerIfNeeded() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if(UserDataStore.getInstance().isAccountVerified()) {
            return;
        }
        boolean match = false;
        for (String path : REBOT_PATH_PREFIXES) {
            if (url.contains(path)) {
                match = true;
                break;
            }
        }
        if (!match) {
            return;
        }
        if (TextUtils.isEmpty(responseText)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(responseText);
            object = object.optJSONObject("register_info");
            if (object != null) {
                // username is the value stored by appendCredentials, and stays null when the URL
                // already carried username= or password=. Any JSON or registration failure is only
                // printed.
                ComponentRegistry.get(LoginService.class).registerFromJson(object, username);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseResponse(JSONObject response) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public void readStream(InputStream inputStream) throws APIException {
        StringBuilder resultBuilder = new StringBuilder();
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // Reads UTF-8 text in chunks of 2048 characters until read returns -1.
            final int cbuffLen = 2048;
            char[] buffer = new char[cbuffLen];
            int n = 0;
            do {
                n = reader.read(buffer);
                if (n > 0) {
                    resultBuilder.append(buffer, 0, n);
                }
            } while (n > -1);
            inputStream.close();
        } catch (Throwable ex) {
            // Keep what was read unless almost nothing arrived.
            LogUtil2.warn(TAG, "readAll  threw an exception");
            // A failure after at least 20 characters keeps the partial text, so the caller may get
            // a cut-off reply instead of an error.
            if (resultBuilder.length() < 20) {
                throw new APIException(TaskErrorMessages.ERR_READ_RESPONSE);
            }
        }

        readFinishTime = System.currentTimeMillis();
        String response = resultBuilder.toString();
        if (apiUrlBuilder != null) {
            String debugMessage = "api:  " + apiUrlBuilder.getUrl() + "  ++++ api reponse:\n" + response;
        }
        if (TextUtils.isEmpty(response)) {
            // The query carries credentials, so only the part before it is logged.
            String fullUrl = apiUrlBuilder.buildFullUrl();
            int queryStart = fullUrl != null ? fullUrl.indexOf('?') : -1;
            LogUtil2.debug(TAG, "empty response occur. API:\n" + (queryStart >= 0 ? fullUrl.substring(0, queryStart) : fullUrl));
            throw new APIException(TaskErrorMessages.ERR_READ_RESPONSE);
        }
        // responseText must be set before registerIfNeeded, because that method parses it.
        responseText = response;
        registerIfNeeded();
    }

    @Override
    public int writeBody(OutputStream outputStream) {
        if (postBody != null) {
            // getBytes without a charset uses the platform default encoding. The result of
            // writeGzipBody is returned, and 0 means no body was written.
            byte[] data = postBody.getBytes();
            return writeGzipBody(outputStream, data);
        }
        return 0;
    }

    /**
     * 如果url还没有帐号信息，则把登录信息补充到url里去
     */
    public final String appendCredentials(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if(UserDataStore.getInstance().isAccountVerified()) {
            return url;
        }
        // URLs that already hold either parameter are left as they are, so credentials are never
        // added twice.
        if(url.contains("username=") || url.contains("password=")) {
            return url;
        }
        username = ComponentRegistry.get(LoginService.class).getUsername();
        // The password hash and the secret are both signed from the lower-cased username, with the
        // username or the app id as the second input, and tok is derived from the secret.
        passwordHash = HashUtil3.sign(username.toLowerCase(), username);
        secret = HashUtil3.sign(username.toLowerCase(), "YOUR_APP_ID");
        // The joiner depends on the existing query: "a/b" gets "?username=u", "a/b?x=1" gets
        // "&username=u", and "a/b?" or "a/b?x=1&" get "username=u" directly. Password, secret and
        // tok always follow with "&".
        if (!url.contains("?")) {
            url += "?username=" + username;
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&username=" + username;
        } else {
            url += "username=" + username;
        }
        url += "&password=" + passwordHash;
        url += "&secret=" + secret;
        url += "&tok=" + HashUtil3.generateToken(secret);
        return url;
    }

    /**
     * Appends the client parameters to the url when sendCookie is true.
     */
    public void setAppendParams(boolean sendCookie) {
        this.sendCookie = sendCookie;
        if (sendCookie) {
            StringBuilder cookieBuilder = new StringBuilder();
            cookieBuilder.append("appid=");
            cookieBuilder.append("YOUR_APP_ID");
            cookieBuilder.append("&version=");
            cookieBuilder.append("030300");
            cookieBuilder.append("&platform=");
            cookieBuilder.append(String.valueOf(1));
            cookieBuilder.append("&cv=");
            cookieBuilder.append(ChannelUtils.getBuildInfo());
            String channel = ChannelUtils.getChannelName();
            if (TextUtils.isEmpty(channel)) {
                channel = "example";
            }
            cookieBuilder.append("&distribution=");
            cookieBuilder.append(channel);
            if (!TextUtils.isEmpty(url)) {
                // Each call with true appends the parameters again, so a second call repeats them;
                // with false, neither url nor the signed URL changes.
                int index = url.indexOf('?');
                if (index != -1)
                    url += "&" + cookieBuilder;
                else
                    url += "?" + cookieBuilder;
            }
            apiUrlBuilder.setSignedUrl(url);
        }
    }
}
