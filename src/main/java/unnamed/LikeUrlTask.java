/*
 * API task for the interact/like-url endpoint that carries a page's url and title; its response
 * handler does nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LikeUrlTask extends BaseApiTask {
    public LikeUrlTask(final TaskCallback taskCallback) {
        super(taskCallback);
        this.apiUrlBuilder = new ApiRequest("interact/like-url");
        this.taskName = "like-url";
    }

    @Override
    public void parseResponse(final JSONObject jsonObject) {
    }

    /**
     * Adds nothing when the url is empty. Both values are UTF-8 URL-encoded only when the title is
     * non-null; a null title leaves the url unencoded.
     */
    public void addShareParams(String s, String encode) {
        if (!TextUtils.isEmpty(s)) {
            if (encode != null) {
                try {
                    encode = URLEncoder.encode(encode, "UTF-8");
                    s = URLEncoder.encode(s, "UTF-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            this.apiUrlBuilder.putParam("url", s);
            this.apiUrlBuilder.putParam("title", encode);
        }
    }
}
