/*
 * Uploads a feedback screenshot as a multipart POST. It then turns the JSON reply into an
 * ApiResponse2 and, when present, a FeedbackMessage. The constructor builds the query string and
 * form fields through initRequest. execute then streams those fields and the image file, and on
 * any failure stores a failure result.
 */
package unnamed;

import com.wellatro.news.data.FeedbackMessage;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackImageUploadTask extends BaseApiTask {
    /**
     * Query parameters are appended to this in initRequest, so it holds the full request URL once
     * construction finishes.
     */
    public String uploadUrl = "https://api.newsapp.example/Website/feedback/upload-screenshot";
    public final String feedbackJson;
    public final String imagePath;
    /**
     * Text form parts sent before the file. It holds at most the clientInfo entry.
     */
    public Map<String, String> formFields;
    public FeedbackMessage feedback;

    public FeedbackImageUploadTask(String imagePath, String feedbackJson, TaskCallback taskCallback) {
        super(taskCallback);
        taskName = "uploadFeedbackImage";
        this.imagePath = imagePath;
        this.feedbackJson = feedbackJson;
        // Must run after feedbackJson is assigned, because initRequest parses it.
        initRequest();
    }

    /**
     * Appends to uploadUrl instead of rebuilding it, so a second call would add the query string
     * again.
     */
    public final void initRequest() {
        int netType = PushNewsConfig.getConnectionType();
        // Connection type 1 maps to "wifi", and every other value maps to "2g".
        String net = netType == 1 ? "wifi" : "2g";

        uploadUrl += "?appid=" + "YOUR_APP_ID";

        uploadUrl +=
                "&platform=" + String.valueOf(1) +
                        "&version=" + "030300" +
                        "&cv=" + ChannelUtils.getBuildInfo() +
                        "&net=" + net;

        formFields = new HashMap<>();

        // When feedbackJson is malformed or lacks a clientInfo object, the exception is logged and
        // formFields stays empty, so only the image part is sent.
        try {
            JSONObject clientInfoJson = new JSONObject(feedbackJson).getJSONObject("clientInfo");
            formFields.put("clientInfo", clientInfoJson.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public FeedbackMessage getFeedbackMessage() {
        return feedback;
    }

    /**
     * Result code -1 with no URL marks a failed upload.
     */
    public final void setFailureResult() {
        apiResult = new ApiResponse2(-1, null, null, 0);
    }

    /**
     * Accepts only status "success": for example, {"status":"success","code":0,"profile_url":"u"}
     * yields ApiResponse2(0, "u", null, 0), and anything else, or null json, yields the failure
     * result.
     */
    @Override
    public void parseResponse(JSONObject json) {
        if (json != null) {
            int code = json.optInt("code");
            String profileUrl = json.optString("profile_url");
            String status = json.optString("status");
            if (profileUrl != null && status != null && "success".equals(status)) {
                apiResult = new ApiResponse2(code, profileUrl, null, 0);
                try {
                    // A missing "feedback" object throws JSONException, which is only logged, so
                    // the success result stays and feedback remains null.
                    JSONObject feedbackJson = json.getJSONObject("feedback");
                    if (feedbackJson != null) {
                        feedback = FeedbackMessage.parseFromJson(feedbackJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                setFailureResult();
            }
        } else {
            setFailureResult();
        }
    }

    @Override
    public void execute() {
        BufferedInputStream is = null;
        HttpURLConnection connection = null;
        PrintWriter writer = null;
        FileInputStream inputStream = null;

        try {
            if (PushNewsConfig.isNetworkAvailable()) {
                URL url = new URL(uploadUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(6 * 1000);
                connection.setReadTimeout(20 * 1000);
                String cookie = UserDataStore.getInstance().getAccountKey();
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // The current time in hex serves as the multipart boundary that separates each
                // part.
                String boundary = Long.toHexString(System.currentTimeMillis());
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);

                File uploadFile = new File(imagePath);

                OutputStream outputStream = connection.getOutputStream();

                // The writer and the raw file bytes share outputStream, so each header block is
                // flushed before bytes are written directly, keeping the parts in order.
                writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"), true);

                // Each field becomes a text/plain part with its own boundary line, blank line and
                // value.
                for (String key : formFields.keySet()) {
                    writer.append("--" + boundary).append("\r\n");
                    writer.append("Content-Disposition: form-data; name=\"" + key + "\"").append("\r\n");
                    writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
                    writer.append("\r\n");
                    writer.append(formFields.get(key)).append("\r\n").flush();
                }

                writer.append("--" + boundary).append("\r\n");
                // The image goes in the "pic" part, named after the file, with a content type
                // guessed from the file extension.
                writer.append("Content-Disposition: form-data; name=\"pic\"; filename=\"" + uploadFile.getName() + "\"").append("\r\n");
                writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(uploadFile.getName())).append("\r\n");
                writer.append("Content-Transfer-Encoding: binary").append("\r\n");
                writer.append("\r\n").flush();

                inputStream = new FileInputStream(uploadFile);
                byte[] buffer = new byte[8192];
                int bytesRead;
                // Copies the file in 8 KB chunks straight to the connection stream, bypassing the
                // character writer.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                // The closing boundary carries a trailing "--" so the server knows no further
                // parts follow.
                writer.append("\r\n").flush();
                writer.append("--" + boundary + "--").append("\r\n").flush();

                int responseCode = connection.getResponseCode();
                // Only HTTP 200 is read. Any other status throws, which leads to the failure
                // result.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    is = new BufferedInputStream(connection.getInputStream());
                    readResponse(is);
                } else {
                    throw new Exception("http error");
                }
            } else {
                throw new TaskExecuteException(3);
            }
        } catch (Exception e) {
            setFailureResult();
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (writer != null) {
                writer.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
