/*
 * Opens the talk feed screen for the talk id carried by an action event, using the context stored
 * by init.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;

public class TalkLaunchAction implements ActionListener2<TalkLaunchAction.TalkParams> {
    public Context context;

    @Override
    public void setProvider(ActionEvent2<TalkParams> event) {
        if (event == null) {
            return;
        }
        // init must run first so that context is set, and the event's data must be non-null,
        // because talkId is read directly.
        TalkLaunchAction.TalkParams params = event.getData();
        TalkFeedActivity.launch(context,params.talkId);
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class TalkParams implements ActionData{
        public int talkId;

        public TalkParams() {
        }
    }
}
