/*
 * View callbacks for subscribed theme channels: show the list, signal data changes, mark loading
 * start and end, and show empty or error states.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

public interface ThemeChannelView {
    void showSubscribedChannels(List<ThemeSubscribedChannel> themeSubscribedChannelList);

    void onDataChanged();

    void onLoadingStarted();

    void onLoadingFinished();

    void onEmptyState();

    void onErrorState();
}
