package unnamed;

import com.wellatro.share2.YdSocialMedia;

/**
 * Share result callbacks; each receives the YdSocialMedia the share targets. The global listener
 * (ShareCallbackHandler.globalListener) gets the results of shares that come back through the
 * WeChat entry activity and through ShareCallbackHandler.
 */
public interface ShareListener {
    void onShareSuccess(YdSocialMedia socialMedia);

    void onShareFailed(YdSocialMedia socialMedia);

    void onShareCancel(YdSocialMedia socialMedia);
}
