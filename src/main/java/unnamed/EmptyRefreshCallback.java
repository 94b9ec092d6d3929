/*
 * No-op ActionListener2 whose init and setProvider ignore their arguments, for places that need a
 * listener but no refresh handling.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class EmptyRefreshCallback implements ActionListener2<Object> {

    @Override
    public void init(RefreshData data, Context context) {

    }

    @Override
    public void setProvider(ActionEvent2<Object> actionEvent2) {

    }
}
