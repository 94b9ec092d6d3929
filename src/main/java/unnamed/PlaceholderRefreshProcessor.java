/*
 * Meets the refresh-listener contract with empty methods, so setting a provider or running init
 * has no effect.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class PlaceholderRefreshProcessor implements ActionListener2<PlaceholderRefreshProcessor.PlaceholderItem> {
    @Override
    public void setProvider(ActionEvent2<PlaceholderItem> holder) {
    }

    @Override
    public void init(RefreshData currentData, Context context) {
    }

    /**
     * Has no members; it exists only to be the data type this listener is typed for.
     */
    public static class PlaceholderItem implements ActionData {

    }
}
