package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

/**
 * The callback that screens hand to ShareManager.share: it passes every event on to the screen's
 * own callback, or, when the screen has none, tells the user how the share went (the handler's
 * message, else a default text), and passes the result on to the global listener (a web page that asked for the share
 * sets it; the WeChat entry activity reports WeChat results to it directly).
 */
public class ShareCallbackHandler implements ShareCallback2 {
    /** Listener of the page that started the current share; null when none waits. */
    public static ShareListener globalListener;

    @Nullable
    public final IShareDataAdapter adapter;
    public final YdSocialMedia media;
    /** True when a channel is shared (the adapter is a ChannelShareDataAdapter). */
    public final boolean channelShare;
    @Nullable
    public final ShareCallback2 callback;

    public ShareCallbackHandler(Context context, @Nullable IShareDataAdapter adapter, YdSocialMedia media,
                                boolean channelShare) {
        this(context, adapter, media, channelShare, null);
    }

    /** context is the screen that shares; the results need no more of it than the toasts do. */
    public ShareCallbackHandler(Context context, @Nullable IShareDataAdapter adapter, YdSocialMedia media,
                                boolean channelShare, @Nullable ShareCallback2 callback) {
        this.adapter = adapter;
        this.media = media;
        this.channelShare = channelShare;
        this.callback = callback;
    }

    public boolean isChannelShare() {
        return channelShare;
    }

    @Override
    public void onStart(YdSocialMedia socialMedia) {
        if (callback != null) {
            callback.onStart(socialMedia);
        }
    }

    @Override
    public void onSuccess(YdSocialMedia socialMedia, @Nullable String message) {
        if (callback != null) {
            callback.onSuccess(socialMedia, message);
        } else if (!TextUtils.isEmpty(message)) {
            // WeChat shows its own toasts in the entry activity; a handler's message is shown here.
            ToastUtil.showToast(message, true);
        }
        ShareListener listener = globalListener;
        if (listener != null) {
            listener.onShareSuccess(socialMedia != null ? socialMedia : media);
        }
    }

    @Override
    public void onCancel(YdSocialMedia socialMedia) {
        if (callback != null) {
            callback.onCancel(socialMedia);
        }
        ShareListener listener = globalListener;
        if (listener != null) {
            listener.onShareCancel(socialMedia != null ? socialMedia : media);
        }
    }

    @Override
    public void onError(YdSocialMedia socialMedia, int errorCode, @Nullable String errorInfo) {
        if (callback != null) {
            callback.onError(socialMedia, errorCode, errorInfo);
        } else if (TextUtils.isEmpty(errorInfo)) {
            ToastUtil.showToastById(R.string.share_fail, false);
        } else {
            ToastUtil.showToast(errorInfo, false);
        }
        ShareListener listener = globalListener;
        if (listener != null) {
            listener.onShareFailed(socialMedia != null ? socialMedia : media);
        }
    }
}
