package unnamed;

import android.support.annotation.NonNull;

public interface SelectionCallback {

    void onSelected(String keyId);

    void onCancel();

    /**
     * Item and user info must be non-null. The other overload passes only a key id.
     */
    void onSelected(@NonNull SelectionItem item, @NonNull WeChatUserInfo userInfo);
}
