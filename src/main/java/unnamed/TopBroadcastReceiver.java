package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseActivity;

import java.lang.ref.WeakReference;

/**
 * Receives the app's "show in top UI" broadcasts while a HipuBaseActivity is resumed and hands
 * them to that activity (handleTopBroadcast), which acts on them only if it is the current one.
 */
public class TopBroadcastReceiver extends BroadcastReceiver {

    private final WeakReference<HipuBaseActivity> activityRef;

    public TopBroadcastReceiver(HipuBaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HipuBaseActivity activity = activityRef.get();
        if (activity != null && intent != null) {
            activity.handleTopBroadcast(intent);
        }
    }
}
