package unnamed;

import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * The screen that hosts the bind-mobile steps: told when binding ends, and by the bind tip
 * whether the user goes on binding the new mobile or gives it up.
 */
public interface BindMobileCallback {
    void onBindMobileFinish(boolean success);

    void bindTipContinueBindNewMobile(BindMobileInfo info);

    void bindTipGiveUpBindCurrentNewMobile();
}
