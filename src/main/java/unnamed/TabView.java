package unnamed;

import android.content.Context;

/**
 * View contract for a tabbed screen: loading state and the tab titles.
 */
public interface TabView extends BaseView2<PlayerControl> {
    void showLoading();

    void hideLoading();

    void setDataForTab(CharSequence[] titles);

    Context getContext();
}
