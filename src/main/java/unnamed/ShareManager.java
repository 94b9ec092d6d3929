package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.oppo.news.R;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.IShareData;

/**
 * Entry point of the share library. It keeps the share config (platform app ids, default images,
 * share URLs; one ShareInfo2 that the callers reach through getConfig, getShareConfig,
 * getAppConfig, getShareStyle, getShareInfo and getAppShareInfo) and runs a share: it takes the
 * platform's data from the adapter, picks the platform's handler from SocialMediaHandlerFactory
 * and reports the outcome to the given callback.
 */
public final class ShareManager {
    /** Error code when no handler exists for the media or the data does not fit it. */
    public static final int ERROR_UNSUPPORTED = 1;

    private static volatile ShareManager instance;

    private final ShareInfo2 config;

    private ShareManager() {
        config = new ShareInfo2();
        config.weChatAppId = "YOUR_WECHAT_APP_ID";
        config.qqAppId = "YOUR_QQ_APP_ID";
        config.dingDingAppId = "YOUR_DINGDING_APP_ID";
        config.appSecret = "YOUR_APP_SECRET";
        config.defaultImageRes = R.drawable.share_image_background;
        config.logoResId = R.drawable.logo;
        config.imageUrl = config.getShareImageUrl();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    public ShareInfo2 getConfig() {
        return getShareInfo();
    }

    public ShareInfo2 getShareConfig() {
        return getShareInfo();
    }

    public ShareInfo2 getAppConfig() {
        return getShareInfo();
    }

    public ShareInfo2 getShareStyle() {
        return getShareInfo();
    }

    public ShareInfo2 getAppShareInfo() {
        return getShareInfo();
    }

    /**
     * The config; its subtitle is the app's distribution channel (some platforms are offered only
     * on some channels).
     */
    public ShareInfo2 getShareInfo() {
        config.subtitle = AppConfig.getInstance().getOrigin();
        return config;
    }

    /**
     * Shares what adapter gives for media. A null adapter or no data for media reports an error.
     */
    public void share(Activity activity, @Nullable IShareDataAdapter adapter, YdSocialMedia media,
                      @Nullable ShareCallback2 callback) {
        shareData(activity, adapter == null ? null : adapter.getShareData(media), media, callback);
    }

    public void share(Activity activity, @Nullable IShareData data, YdSocialMedia media,
                      @Nullable ShareCallback2 callback) {
        shareData(activity, data, media, callback);
    }

    /**
     * Hands data to the handler of media; the handler reports success, failure or cancel to
     * callback. Without a handler that accepts the data, callback gets ERROR_UNSUPPORTED.
     */
    public void shareData(Activity activity, @Nullable IShareData data, YdSocialMedia media,
                          @Nullable ShareCallback2 callback) {
        ShareHandler handler = SocialMediaHandlerFactory.createShareHandler(media);
        if (activity == null || data == null || handler == null || !handler.canHandle(data)) {
            if (callback != null) {
                callback.onError(media, ERROR_UNSUPPORTED, null);
            }
            return;
        }
        handler.setCallback(media, callback);
        handler.share(activity, getShareInfo(), data);
    }
}
