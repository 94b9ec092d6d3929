/*
 * Opens the URL carried by an action event with any app that can view it. When none can, it sends
 * the user to an app store search for the URL's scheme.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class UrlActionHandler implements ActionListener2<UrlActionHandler.UrlParams> {
    public Context context;

    @Override
    public void setProvider(ActionEvent2<UrlParams> event) {
        if (event == null) {
            return;
        }
        UrlActionHandler.UrlParams params = event.getData();
        // Without a context or a non-empty URL, the event is dropped.
        if(context != null && params != null && !TextUtils.isEmpty(params.url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is required when starting an activity from a context that is not an
                // Activity, such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(params.url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    String scheme = Uri.parse(params.url).getScheme();
                    if (RomUtil.isSamsungDevice()) {
                        AppStoreLauncher.openSamsungStore(context, scheme);
                    } else {
                        AppStoreLauncher.openMarketSearch(context, scheme);
                    }
                } catch (Exception ex) {
                    LogUtils3.logException(ex);
                }
            }
        }
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class UrlParams implements ActionData{
        public String url;

        public UrlParams() {
        }
    }
}
