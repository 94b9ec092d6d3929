package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.ui.widgets.listview.ImageLoadSelectListView;

import java.lang.ref.WeakReference;

/**
 * The image-loading mode picker that the base activities open on a "show_image_setting" top
 * broadcast: the same list as the settings screen (always, smart, none, Wi-Fi only, cancel); a
 * chosen mode goes to ProfileIconUtils.displayMode and the "loading_image" preference.
 */
public final class ImageSettingDialog {

    /** The dialog on screen, if any, so a second broadcast or a home key can find it. */
    private static WeakReference<AlertDialog> sShowing;

    private ImageSettingDialog() {
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog current = sShowing != null ? sShowing.get() : null;
        if (current != null && current.isShowing()) {
            return;
        }
        ImageLoadSelectListView listView = new ImageLoadSelectListView(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(listView).create();
        dialog.setOwnerActivity(activity);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Row 4 is "cancel"; choosing the current mode changes nothing.
                if (position == 4 || ProfileIconUtils.displayMode == position) {
                    return;
                }
                ProfileIconUtils.displayMode = position;
                PreferenceStore.putInt("loading_image", position);
            }
        });
        sShowing = new WeakReference<>(dialog);
        dialog.show();
    }

    /** Dismisses the dialog if it is showing over the given activity. */
    public static void dismiss(Activity activity) {
        AlertDialog current = sShowing != null ? sShowing.get() : null;
        if (current != null && current.isShowing() && current.getOwnerActivity() == activity) {
            current.dismiss();
        }
    }
}
