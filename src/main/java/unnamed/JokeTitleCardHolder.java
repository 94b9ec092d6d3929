/*
 * Binds a joke-title card to its refresh data and context, then handles two card actions: opening
 * the publish screen and opening the UGC list. Each action first sends a statistics event (page
 * 17, with action 85 or 86), then branches on whether the current account is a guest. Guests go
 * through the login service, and the read tracker records the channel's fromId. Signed-in users
 * get the target activity started directly. bind must run before either action, since both read
 * refreshData and context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

public class JokeTitleCardHolder implements CardBinder<JokeTitleCard> {
    public RefreshData refreshData;
    public Context context;

    public static JokeTitleCardHolder create() {
        return new JokeTitleCardHolder();
    }

    @Override
    public void bind(AdvertisementCardDelegate model) {
        refreshData = model.refreshData;
        context = model.context;
    }

    public void openPublish() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.page(17);
        eventBuilder.action(85);
        eventBuilder.send();
        // Guests have to log in before they can publish
        if (UserDataStore.getInstance().getAccount().isGuest()) {
            ReadTracker.getInstance().updateItem("g181", refreshData.channel.fromId);
            ComponentRegistry.get(LoginService.class).login(context, new IntentCallback() {
                @Override
                public void onIntent(Intent data) {
                    // The callback can fire after the holder's context has gone null; in that case
                    // nothing is started.
                    if (context == null) {
                        return;
                    }
                    Intent intent = new Intent(context, JokePublishActivity.class);
                    context.startActivity(intent);
                    // The channel's fromId is recorded a second time, once the publish screen has
                    // been launched after login.
                    ReadTracker.getInstance().updateItem("g181", refreshData.channel.fromId);
                }

                @Override
                public void onComplete() {
                }
            }, 0, NormalLoginPosition.JOKE_PUBLISH);
        } else {
            context.startActivity(new Intent(context, JokePublishActivity.class));
        }
    }

    public void openJokeView() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.page(17);
        eventBuilder.action(86);
        eventBuilder.send();
        if (UserDataStore.getInstance().getAccount().isGuest()) {
            ReadTracker.getInstance().updateItem("g181", refreshData.channel.fromId);
            ComponentRegistry.get(LoginService.class).login(context, new IntentCallback() {
                @Override
                public void onIntent(Intent data) {
                    // A guest who logs in from the view action only sees a success notice and is
                    // not taken to the UGC screen.
                    ToastUtil.showToastById(R.string.joke_login_success_notice_view, true);
                }

                @Override
                public void onComplete() {
                }
            }, 0, NormalLoginPosition.JOKE_VIEW);
        } else {
            Intent intent = new Intent(context, UGCActivity.class);
            // The UGC screen receives the channel id and fromId under the extra keys channelid and
            // from_id.
            intent.putExtra("channelid", refreshData.channel.id);
            intent.putExtra("from_id", refreshData.channel.fromId);
            context.startActivity(intent);
        }
    }
}
