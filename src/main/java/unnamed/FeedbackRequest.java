/*
 * Sends user feedback with POST to proxy/feedback as a gzipped form-encoded body. Callers set the
 * text, the username and the optional doc and channel ids before the task runs. writeBody and
 * onBeforeRetry both rebuild the body through buildBody, so they always use the current field
 * values. When enabledFlag is set, a retry first stores the full URL and body with
 * HipuDBUtil.replacePendingOperation.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.share2.business.ShareUtil;

import java.io.OutputStream;

import org.json.JSONObject;

public class FeedbackRequest extends BaseApiTask {
    /**
     * Holds the last body built by writeBody.
     */
    public String body;

    public String username;
    public String feedback;
    public String docId;
    public String channelId;

    public FeedbackRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("proxy/feedback");

        taskName = "feedback";

        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);

        enabledFlag = true;
    }

    @Override
    public void onBeforeRetry() {
        if (enabledFlag) {
            HipuDBUtil.replacePendingOperation("proxy/feedback", apiUrlBuilder.buildFullUrl(),
                    buildBody(), false);
        }
    }

    public final String buildBody() {
        StringBuilder builder = new StringBuilder();
        // Feedback and username are URL-encoded; a null field becomes the text "null".
        builder.append("feedback=").append(ShareUtil.encode(String.valueOf(feedback))).append("&username=").append(ShareUtil.encode(String.valueOf(username)));

        // A null account would throw a NullPointerException at account.userId.
        HipuAccount account = UserDataStore.getInstance().getAccount();
        builder.append("&userid=").append(account.userId);

        // docid and channel_id are appended without encoding and only when non-empty; e.g. docId
        // "abc" with channelId "" adds just "&docid=abc".
        if (!TextUtils.isEmpty(docId)) {
            builder.append("&docid=").append(docId);
        }

        if (!TextUtils.isEmpty(channelId)) {
            builder.append("&channel_id=").append(channelId);
        }

        builder.append("&source=").append("android" + ChannelUtils.getBuildInfo())
                .append("&appid=").append("oppo");

        return builder.toString();
    }

    public void setDocAndChannel(String doc, String channel) {
        docId = doc;
        channelId = channel;
    }

    public void setFeedbackAndUsername(String content, String username) {
        this.feedback = content;
        this.username = username;
    }

    @Override
    public void parseResponse(JSONObject response) {
        String msg = "feedback response:" + response;
    }

    @Override
    public int writeBody(OutputStream outputStream) {
        body = buildBody();
        // Converted to bytes with the platform default charset before gzipping.
        return writeGzipBody(outputStream, body.getBytes());
    }

}
