package unnamed;

import com.wellatro.share2.YdSocialMedia;

/**
 * Share callbacks; each receives the YdSocialMedia the share targets.
 */
public interface ShareListener {
    void onShareStart(YdSocialMedia socialMedia);

    void onShareComplete(YdSocialMedia socialMedia);

    void onShareCancel(YdSocialMedia socialMedia);
}
