/*
 * Handles a tap on a push notification that carries a common card action. handleLaunchIntent
 * checks the intent action, reads the serialized PushData and parses its extra JSON, then builds a
 * helper whose constructor derives refresh data from the push meta and binds a delegate.
 * processAction then builds and binds card data for the action, logs the push click and hides any
 * playing video.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.PushData;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import org.json.JSONObject;

public class PushTemplateHelper<T extends BaseTemplate> extends CardItemHelper<T> implements CardBinder<T> {
    public PushData pushData;
    public Context context;


    public PushTemplateHelper(Context context, PushData pushData) {
        this.pushData = pushData;
        // refreshData is an inherited field and must be set before bind, because the delegate is
        // built from it.
        refreshData = RefreshData.fromPushData(pushData.meta);
        bind(new AdvertisementCardDelegate(this.refreshData,  context));
    }

    @Override
    public void bind(AdvertisementCardDelegate context) {
        super.bind(context);
        // This override runs during construction and is the only place the context field gets set.
        this.context = context.context;
    }

    public final void hideVideoView() {
        VideoManager.getInstance().hideAndReleaseVideoView();
    }


    public void processAction(String sourceTag,JSONObject params) {
        // An empty action tag does nothing: no card, no log, no video change.
        if(TextUtils.isEmpty(sourceTag)) {
            return;
        }

        try {

            CardDataBuilder builder = new CardDataBuilder();
            builder.setSourceTag(sourceTag);
            builder.createProvider(null, params);
            builder.setContext(context);
            builder.setRefreshData(refreshData);
            // The builder needs source tag, provider, context and refresh data before bind is
            // called.
            builder.bind();

            LogReporter.logPushEvent(0, pushData.rid, "clickPushCommonCard", pushData.meta, null, null, DateUtils.getCurrentTime());

            hideVideoView();
        } catch (Exception e) {
            LogUtils3.warn("PushTemplateHelper", "processActionError:" + e.getMessage());
        }

    }


    public static void handleLaunchIntent(Context context,Intent intent) {
        if(intent == null) {
            LogUtils3.verbose("notification_log","launch:intent is null");
            return;
        }
        String action = intent.getAction();
        if(TextUtils.isEmpty(action)) {
            LogUtils3.verbose("notification_log","launch:action is null");
            return;
        }

        // The action is compared without regard to case; other actions are ignored without a log
        // entry.
        if(action.equalsIgnoreCase("push_common_card_action_key")) {

            PushData pushData = (PushData) intent.getSerializableExtra("push_data_key");

            if(pushData == null) {
                LogUtils3.verbose("notification_log","launch:PushData is null");
                return;
            }

            LogUtils3.verbose("notification_log","launch:PushData:" + pushData.toString());

            // A push without extra data returns here with no further log entry.
            if(TextUtils.isEmpty(pushData.extra)) {
                return;
            }


            try {
                JSONObject extraJson = new JSONObject(pushData.extra);

                PushTemplateHelper<BaseTemplate> helper = new PushTemplateHelper<>(context,pushData);
                // A missing action key yields an empty tag, which processAction ignores.
                helper.processAction(extraJson.optString("action"),extraJson.optJSONObject("actionParams"));

            }catch (Exception e) {
                LogUtils3.warn("notification_log","launch:Error:" + e.getMessage());
            }

        }

    }

}
