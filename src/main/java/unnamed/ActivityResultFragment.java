/*
 * Retained fragment that starts activities for a result and routes each result to the callback
 * registered under a random request code. startActivityForResultWithCallback stores the callback
 * in callbacks, and onActivityResult removes and invokes it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.Random;

public class ActivityResultFragment extends Fragment {
    public final SparseArray<ActivityResultLauncher.ResultCallback> callbacks = new SparseArray<>();
    public final Random random = new Random();

    public static ActivityResultFragment newInstance() {
        return new ActivityResultFragment();
    }

    /**
     * Picks a random code in 0..65534, retrying up to 10 times while it is already in use; after
     * 10 clashes the last code is returned even if taken, replacing that callback.
     */
    public final int generateRequestCode() {
        int requestCode;
        int tryCount = 0;

        do {
            requestCode = random.nextInt(65535);
            tryCount++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);

        return requestCode;
    }

    public void startActivityForResultWithCallback(Intent intent, ActivityResultLauncher.ResultCallback callback) {
        int rc = generateRequestCode();
        callbacks.put(rc, callback);
        startActivityForResult(intent, rc);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultLauncher.ResultCallback callback = callbacks.get(requestCode);
        // Removed before the call, so each callback runs at most once; an unknown code is ignored.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so pending callbacks survive configuration changes.
        setRetainInstance(true);
    }
}
