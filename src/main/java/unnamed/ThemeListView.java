package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

/**
 * View of the recommended themes list (HotThemeFragment) that ThemeChannelPresenter2 drives:
 * the list shown while loading and with results, the empty state, the themes themselves, and a
 * refresh after subscription states changed.
 */
public interface ThemeListView {
    void showContent();

    void showEmpty();

    void showThemes(List<ThemeSubscribedChannel> channelList);

    void onDataChanged();
}
