/*
 * Attaches a headless ActivityResultFragment to a FragmentActivity under the tag
 * "ActivityForResultLauncher" and forwards launch requests to it, so the fragment starts the
 * target Activity and hands the result to a ResultCallback. getOrCreateFragment reuses a fragment
 * already registered under that tag, so several launchers for one activity share the same
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;


public final class ActivityResultLauncher {

    /**
     * Set by the constructor; launch prefers it over routerFragment.
     */
    public ActivityResultFragment fragment;
    /**
     * Not assigned here; launch falls back to it only when fragment is null.
     */
    public ActivityResultFragment routerFragment;

    public ActivityResultLauncher(FragmentActivity activity) {
        this.fragment = getOrCreateFragment(activity);
    }

    public static ActivityResultFragment findFragment(FragmentActivity activity) {
        return (ActivityResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ActivityForResultLauncher");
    }


    public static ActivityResultFragment getOrCreateFragment(FragmentActivity activity) {
        ActivityResultFragment fragment = findFragment(activity);
        if (null == fragment) {
            fragment = ActivityResultFragment.newInstance();
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction()
                    .add(fragment, "ActivityForResultLauncher")
                    .commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before it is returned, and a later
            // findFragment with the same tag finds it instead of adding a second one.
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * 创建 {@link ActivityResultLauncher} 实例
     */
    public static ActivityResultLauncher of(FragmentActivity activity) {
        return new ActivityResultLauncher(activity);
    }

    /**
     * 启动目标 Activity, 并获取返回结果
     */
    public void launch(Intent intent, ResultCallback callback) {
        if (null != fragment) {
            fragment.startActivityForResultWithCallback(intent, callback);
        } else if (null != routerFragment) {
            routerFragment.startActivityForResultWithCallback(intent, callback);
        } else {
            // Reached only when both fragments are null.
            throw new RuntimeException("please do init first!");
        }
    }

    public interface ResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }
}
