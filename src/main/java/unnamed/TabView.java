package unnamed;

import android.content.Context;

/**
 * View contract for a tabbed screen: loading state and the tab titles. P is the presenter type
 * the screen is handed (HotThemeAndMyThemeActivity: PlayerControl).
 */
public interface TabView<P> extends BaseView2<P> {
    void setPresenter(P presenter);

    void showLoading();

    void hideLoading();

    void setDataForTab(CharSequence[] titles);

    Context getContext();
}
