package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * Checks for a UGC upload: isValid tells whether a local media path names an existing file;
 * check() (BaseUgcReceiverActivity, when a video is about to be shot) asks the server whether the
 * account may mark its videos as original ("ugc/is-original-media"), and isOriginalEnabled()
 * (UgcVideoPublishActivity) reports the last answer, false until one came.
 */
public final class UrlValidator {

    public static volatile boolean originalEnabled;

    private UrlValidator() {
    }

    public static boolean isValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile();
    }

    /**
     * Fetches the "original media" permission in the background. The answer's "data" field holds
     * the flag (the key follows the other ugc endpoint read in UgcVideoPublishActivity, "data").
     */
    public static void check() {
        ApiClient.create(BookApi.class).isOriginalMedia()
                .compose(RxTransformers.<JSONObject>applySchedulers())
                .subscribe(new ResultObserver2<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        originalEnabled = result != null && result.optBoolean("data", false);
                    }
                });
    }

    public static boolean isOriginalEnabled() {
        return originalEnabled;
    }
}
