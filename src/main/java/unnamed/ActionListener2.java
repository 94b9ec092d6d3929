package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Performs one type of card action (open a doc, a channel, a url, a video, ...). CardDataBuilder
 * picks the listener for the action type (CardFactory3.createModel), hands it the page's refresh
 * data and context with init, then runs the action with setProvider.
 */
public interface ActionListener2<T> {
    void init(RefreshData refreshData, Context context);

    /**
     * Runs the action with the parameters that the given event builds.
     */
    void setProvider(ActionEvent2<T> event);
}
