/*
 * Reads the night mode flag from the host activity, which must be a NightBaseActivity or a
 * NightAppCompatActivity. Any other host, or no host at all when getActivity returns null, raises
 * IllegalStateException.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.wellatro.nightmode.base.NightAppCompatActivity;
import com.wellatro.nightmode.base.NightBaseActivity;

public abstract class NightModeFragment extends Fragment {

    public final boolean getCurNightMode() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NightBaseActivity) {
            return ((NightBaseActivity) activity).getCurNightMode();
        } else if (activity instanceof NightAppCompatActivity) {
            return ((NightAppCompatActivity) activity).getCurNightMode();
        }

        throw new IllegalStateException("Fragment不处于夜间模式的Acitivity中");
    }
}
