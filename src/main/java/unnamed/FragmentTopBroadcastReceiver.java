package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * The HipuBaseFragmentActivity form of TopBroadcastReceiver: hands the app's "show in top UI"
 * broadcasts to the activity's handleTopBroadcast while it is started.
 */
public class FragmentTopBroadcastReceiver extends BroadcastReceiver {

    private final WeakReference<HipuBaseFragmentActivity> activityRef;

    public FragmentTopBroadcastReceiver(HipuBaseFragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HipuBaseFragmentActivity activity = activityRef.get();
        if (activity != null && intent != null) {
            activity.handleTopBroadcast(intent);
        }
    }
}
