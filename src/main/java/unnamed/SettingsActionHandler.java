/*
 * Opens a system settings screen in response to an action event. init must supply the context
 * first; until then setProvider ignores events. An empty action opens the main settings screen,
 * and any other string is used as the intent action.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class SettingsActionHandler implements ActionListener2<SettingsActionHandler.ActionParams> {

    public Context context;

    public SettingsActionHandler() {
        // do nothing
    }

    @Override
    public void setProvider(ActionEvent2<ActionParams> event) {
        if (event == null) {
            return;
        }
        ActionParams params = event.getData();
        if (context == null || null == params) {
            return;
        }
        if (TextUtils.isEmpty(params.action)) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            try {
                context.startActivity(new Intent(params.action));
            } catch (ActivityNotFoundException e) {
                // No activity handles this action on this device; do nothing.
            }
        }
    }

    @Override
    public void init(RefreshData data, Context context) {
        this.context = context;
    }


    /**
     * Event payload: action is an intent action string, or empty to open the main settings screen.
     */
    public static class ActionParams implements ActionData {
        public String action;
    }
}
