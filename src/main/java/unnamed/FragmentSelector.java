/*
 * Callback that receives the fragment which is now selected.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface FragmentSelector {
    void setSelectedFragment(Fragment fragment);
}
