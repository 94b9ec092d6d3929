/*
 * Reports an authorization result: success with a nullable token, cancel, or failure.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface ComicFavoriteCallback {

    void onSuccess(@Nullable OAuthToken token);

    void onCancel();

    void onFailure(QqAuthError error);

}
