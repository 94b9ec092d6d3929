/*
 * Opens the wallet link from the profile line list in a web activity. init must run first to
 * supply the context that setProvider uses, both for launching and for the login flow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class WalletNaviHandler implements ActionListener2 {
    public Context context;

    @Override
    public void setProvider(ActionEvent2 actionEvent) {
        // Nothing happens when no "wallet" line exists or its link is empty.
        NaviProfileLineData line = ProfileLineManager.getInstance().findLine("wallet");
        if(line != null && !TextUtils.isEmpty(line.getLink())){
            final String link = line.getLink();
            // When isLogin() is false, the link opens from the login callback, and only if context
            // is an unfinished Activity. The other branch opens it directly and is the only one
            // reporting event 3001/105.
            if(!UserDataStore.getInstance().getAccount().isLogin()) {
                ComponentRegistry.get(LoginService.class).login(context, new IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            RichmanRaceWebActivity.launch(context, link);
                        }
                    }

                    // Completion needs no action, because launching is handled only in onIntent.
                    @Override
                    public void onComplete() {
                    }
                }, 1, NormalLoginPosition.RICH_MAN_RACE);
            }else {
                RichmanRaceWebActivity.launch(context, link);

                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3001);
                eventBuilder.setAction(105);
                eventBuilder.report();
            }
        }
    }

    @Override
    public void init(RefreshData cardData, Context context) {
        this.context = context;
    }
}
