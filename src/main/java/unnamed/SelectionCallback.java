package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears how a WeChat authorization ended: the token and the user's WeChat profile on success,
 * a cancel by the user, or an error with its message (e.g. WeChat is not installed).
 */
public interface SelectionCallback {

    void onSuccess(@NonNull SelectionItem item, @NonNull WeChatUserInfo userInfo);

    void onCancel();

    void onError(String errorMessage);
}
