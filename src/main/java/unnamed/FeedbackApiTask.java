/*
 * Sends a GET request carrying a photo id to a promotion endpoint and reads the reply.
 * sendFeedback builds the URL and dispatches. readStream, given the response stream, collects it
 * as text and, when parseJson is set, turns the ret and msg fields into apiResult. Each instance
 * reports through the shared feedbackCallback, which logs whether that result succeeded, whatever
 * callback the constructor receives.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.api.APIException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈
 */
public class FeedbackApiTask extends BaseApiTask {

    private static final String TAG = "mo1";


    static final TaskCallback feedbackCallback = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            ApiResponse2 result = ((BaseApiTask) task).getApiResult();
            if (result.isSuccess()) {
                LogUtil2.info(TAG, "Kuaishou feedback success");
            } else {
                LogUtil2.info(TAG, "Kuaishou feedback failed");
            }
        }

    };


    public FeedbackApiTask(TaskCallback callback) {
        super(feedbackCallback);
    }

    @Override
    public void readStream(InputStream inputStream) throws APIException {
        StringBuilder builder = new StringBuilder();

        try {
            Reader reader = new InputStreamReader(inputStream, "UTF-8");
            // Reads in 2048-char chunks until read returns -1; a zero-length read just loops
            // again.
            char[] inputBuffer = new char[2048];
            do {
                int charRead = reader.read(inputBuffer);
                if (charRead > 0) {
                    builder.append(inputBuffer, 0, charRead);
                }

                if (charRead <= -1) {
                    break;
                }
            } while (true);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O error always fails the task with code 4.
            throw new APIException(4);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.warn(TAG, "readAll " + " threw an exception");
            int readLength = builder.length();
            // Other errors are tolerated once at least 10 chars have arrived, and parsing goes on
            // with the partial text; with fewer the read counts as failed.
            if (readLength < 10) {
                LogUtil2.error(TAG, "net error API_READ_RESPONSE_FAILED");
                throw new APIException(TaskErrorMessages.ERR_READ_RESPONSE);
            }
        }

        readFinishTime = System.currentTimeMillis();

        String responseText = builder.toString();
        if (apiUrlBuilder != null) {
            String debugLogMessage = "api:  " + apiUrlBuilder.getUrl() + "  ++++ api reponse:\n" + responseText;
        }

        if (parseJson) {
            // An empty reply throws only when apiUrlBuilder is set; otherwise it goes on to
            // parseJson.
            if (TextUtils.isEmpty(responseText) && (apiUrlBuilder != null)) {
                LogUtil2.debug(TAG, "empty response occur. API:\n" + apiUrlBuilder.buildFullUrl());
                throw new APIException(TaskErrorMessages.ERR_READ_RESPONSE);
            }

            JSONObject jsonObject = parseJson(responseText);

            // A missing ret reads as -1, so a reply without it is treated as an error.
            int retCode = JsonUtils.optInt(jsonObject, "ret", -1);
            String msg = JsonUtils.optString(jsonObject, "msg");
            if (retCode == 0) {
                parseResponse(jsonObject);
                apiResult = new ApiResponse2(jsonObject);
            } else {
                LogUtil2.error(TAG, "response error code = " + retCode + " message = " + msg);
                apiResult = new ApiResponse2(retCode, msg, jsonObject, responseText.length());
            }
        } else {
            try {
                // When parseJson is off, the raw text goes to buildRequestBody, and its
                // TaskExecuteException becomes a JSON-format error.
                buildRequestBody(responseText);
            } catch (TaskExecuteException e) {
                throw new APIException(TaskErrorMessages.ERR_RESPONSE_JSON_FORMAT);
            }
        }
    }


    @Override
    public void parseResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // getInt and getString throw JSONException when ret or msg is absent, and that
                // exception is only logged.
                int ret = jsonObject.getInt("ret");
                String msg = jsonObject.getString("msg");
                LogUtil2.info(TAG, jsonObject.toString());
            } catch (JSONException e) {
                LogUtils3.e(TAG, e.getMessage(), e);
            }

        }
    }

    public void sendFeedback(String photoId, String logType, String clkUrl) {
        try {
            // logType is only used in the log line below; the URL carries photoId and
            // AdReporter.reportText.
            String url1="https://promotion-partner.kuaishou.com/rest/n/promotion/p?adid=22&photo_id="+photoId+"&ip="+ AdReporter.reportText+"&app_type=android";
            apiUrlBuilder = new ApiRequest("");
            apiUrlBuilder.setSignedUrl(url1);
            apiUrlBuilder.setMethod("GET");
            dispatch();
            LogUtil2.info(TAG, "Send kuaishou feedback " + logType);
        } catch (Exception e) {
            // Failures while building or dispatching are logged and not passed to the caller.
            LogUtils3.e(FeedbackApiTask.TAG, e.getMessage(), e);
        }
    }
}
