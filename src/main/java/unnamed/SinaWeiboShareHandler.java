package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts SinaWeiboShareData to the user's Weibo through the Weibo open API with the bound account's
 * access token: the text, and the picture when the data has one. The request runs in the
 * background and the result is reported on the main thread. An invalid or expired token reports
 * ERROR_TOKEN (the editor then unbinds the account), any other failure code 2.
 */
public class SinaWeiboShareHandler extends ShareHandler {
    public static final int ERROR_TOKEN = 5;
    private static final String SHARE_URL = "https://api.weibo.com/2/statuses/share.json";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public boolean canHandle(IShareData shareData) {
        return shareData instanceof SinaWeiboShareData;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 config, @NonNull IShareData shareData) {
        final SinaWeiboShareData data = (SinaWeiboShareData) shareData;
        if (TextUtils.isEmpty(data.getAccessToken())) {
            onShareFailed(ERROR_TOKEN, null);
            return;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final int code = post(data);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            onShareSuccess(null);
                        } else {
                            onShareFailed(code, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the post; 0 on success, else the error code to report.
     */
    public static int post(SinaWeiboShareData data) {
        try {
            byte[] picture = null;
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                Response imageResponse = CLIENT.newCall(new Request.Builder().url(data.getImageUrl()).build()).execute();
                if (imageResponse.isSuccessful() && imageResponse.body() != null) {
                    picture = imageResponse.body().bytes();
                }
                imageResponse.close();
            }
            String text = data.getText() == null ? "" : data.getText();
            RequestBody body;
            if (picture != null) {
                body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("access_token", data.getAccessToken())
                        .addFormDataPart("status", text)
                        .addFormDataPart("pic", "share.jpg", RequestBody.create(MediaType.parse("image/jpeg"), picture))
                        .build();
            } else {
                body = new FormBody.Builder()
                        .add("access_token", data.getAccessToken())
                        .add("status", text)
                        .build();
            }
            Response response = CLIENT.newCall(new Request.Builder().url(SHARE_URL).post(body).build()).execute();
            String content = response.body() == null ? "" : response.body().string();
            int httpCode = response.code();
            response.close();
            if (response.isSuccessful()) {
                return 0;
            }
            // 21xxx are the token errors of the open API (expired, revoked, invalid).
            int errorCode = TextUtils.isEmpty(content) ? 0 : new JSONObject(content).optInt("error_code");
            if (httpCode == 401 || (errorCode >= 21301 && errorCode <= 21332)) {
                return ERROR_TOKEN;
            }
            return 2;
        } catch (IOException e) {
            return 2;
        } catch (Exception e) {
            LogUtils3.logException(e);
            return 2;
        }
    }
}
