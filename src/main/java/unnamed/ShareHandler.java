package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.IShareData;

/**
 * Base of the per-platform share handlers (QQ, QZone, WeChat, mail, copy, ...). ShareManager
 * creates one through SocialMediaHandlerFactory, hands it the callback of the share, checks
 * canHandle and calls share with its config; the handler reports the outcome through the
 * onShare* methods, which forward it to that callback with the handler's media.
 */
public abstract class ShareHandler {
    @Nullable
    private ShareCallback2 callback;
    @Nullable
    private YdSocialMedia media;

    /**
     * Sets the media this handler shares to and the callback that gets its results.
     */
    public void setCallback(@Nullable YdSocialMedia media, @Nullable ShareCallback2 callback) {
        this.media = media;
        this.callback = callback;
    }

    public YdSocialMedia getMedia() {
        return media;
    }

    /**
     * Whether this handler knows the type of shareData (each platform has its own IShareData).
     */
    public abstract boolean canHandle(IShareData shareData);

    /**
     * Starts the share; config is ShareManager's config (platform app ids, default images).
     */
    public abstract void share(@NonNull Activity activity, @NonNull ShareInfo2 config, @NonNull IShareData shareData);

    public void onShareSuccess(@Nullable String message) {
        if (callback != null) {
            callback.onSuccess(media, message);
        }
    }

    public void onShareFailed(int errorCode, @Nullable String message) {
        if (callback != null) {
            callback.onError(media, errorCode, message);
        }
    }

    public void onShareCancel() {
        if (callback != null) {
            callback.onCancel(media);
        }
    }
}
