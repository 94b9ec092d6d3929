package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellatro.news.ui.publish.view.PublishDialogView;

/**
 * Opens the publish menu (the grid of publish entries: article, video, short video, atlas, short
 * content, drafts) as a bottom popup over a page, e.g. when a web page asks for the publisher.
 */
public final class MineTabNavigator {

    private MineTabNavigator() {
    }

    /**
     * Shows the menu at the bottom of anchor's window. useSetEntries keeps the entries that
     * PublishEntryManager.setEntries put in place (else the default entries are built); type goes
     * to each entry (the activity / page it publishes for). A tap on an entry or outside closes it.
     */
    public static PopupWindow showPublisher(Activity activity, View anchor, boolean useSetEntries, int type) {
        if (activity == null || activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return null;
        }
        PublishDialogView menu = new PublishDialogView(activity);
        final PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menu.setItemClickListener(new PublishDialogView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                popup.dismiss();
            }
        });
        menu.setData(useSetEntries, type);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return popup;
    }
}
