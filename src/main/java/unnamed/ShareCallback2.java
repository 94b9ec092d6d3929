/*
 * Receives the start of a share to a YdSocialMedia target and its result: success, cancel or
 * error.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.share2.YdSocialMedia;

public interface ShareCallback2 {
    void onStart(YdSocialMedia media);
    void onSuccess(YdSocialMedia media, @Nullable String socialMediaId);
    void onCancel(YdSocialMedia media);
    void onError(YdSocialMedia media, int errorCode, @Nullable String errorInfo);
}
