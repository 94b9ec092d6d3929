/*
 * Routes a tapped feed item to a live or video destination based on its type and subType. init
 * stores the Context used for routing, so it must run first. setProvider sends "live" to routeLive
 * and "video" to routeVideo. Each route opens a web detail page for "h5" or the native player
 * plugin for "native", and unknown type or subType values do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;

public class VideoLiveRouter implements ActionListener2<VideoLiveRouter.RouteItem> {
    public Context context;
    public MiguPlayController router = new MiguPlayController();

    public static class RouteItem implements ActionData {
        public String docId;
        public String subType;
        public String type;
    }

    @Override
    public void setProvider(ActionEvent2<RouteItem> event) {
        if (event != null) {
            // type and subType must be non-null, because hashCode is called on them directly.
            RouteItem item = event.getData();
            String type = item.type;
            // The hashCode switch picks a candidate and equals confirms it, so a hash collision
            // cannot match the wrong string. 65535 means no match and falls to the default branch.
            char c = 65535;
            switch (type.hashCode()) {
                case 112202875:
                    if (type.equals("video")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3322092:
                    if (type.equals("live")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    routeLive(item);
                    return;
                case 1:
                    routeVideo(item);
                    return;
                default:
                    return;
            }
        }
    }

    public final void routeVideo(RouteItem routeItem) {
        char c = 65535;
        switch (routeItem.subType.hashCode()) {
            case 3277:
                if (routeItem.subType.equals("h5")) {
                    c = 0;
                    break;
                }
                break;
            case -1052618729:
                if (routeItem.subType.equals("native")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // Web pages for video pass true for this flag, while live pages pass false.
                this.router.openWebDetail(this.context, true, routeItem.docId, "");
                return;
            case 1:
                // Native video passes docId as docid and opens through
                // ensurePluginThenOpenLiveFromUi. The context must be an Activity, or the cast
                // throws.
                MiguBundleParams miguBundleParams = new MiguBundleParams();
                miguBundleParams.docid = routeItem.docId;
                this.router.ensurePluginThenOpenLiveFromUi((Activity) this.context, miguBundleParams);
                return;
            default:
                return;
        }
    }

    public final void routeLive(RouteItem routeItem) {
        char c = 65535;
        switch (routeItem.subType.hashCode()) {
            case 3277:
                if (routeItem.subType.equals("h5")) {
                    c = 0;
                    break;
                }
                break;
            case -1052618729:
                if (routeItem.subType.equals("native")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                this.router.openWebDetail(this.context, false, routeItem.docId, "");
                return;
            case 1:
                // Native live passes docId as prdCountId, not docid, with requestTime 0, and opens
                // through ensurePluginThenOpenLive.
                MiguBundleParams miguBundleParams = new MiguBundleParams();
                miguBundleParams.prdCountId = routeItem.docId;
                miguBundleParams.requestTime = 0;
                this.router.ensurePluginThenOpenLive((Activity) this.context, miguBundleParams);
                return;
            default:
                return;
        }
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
    }
}
