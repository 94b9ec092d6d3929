package unnamed;

import android.support.v4.app.Fragment;

/**
 * A fragment that can be switched on or off; each kind tells whether it starts enabled.
 */
public abstract class EnableableFragment extends Fragment {
    public abstract boolean isDefaultEnabled();
}
