/*
 * Finds a page id for a screen by asking its visible child fragments first and falling back to the
 * provider's own id when none gives a non-zero one.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.Collection;

public class PageEnumResolver {
    public static int resolvePageEnumId(PageEnumProvider provider) {
        Collection<Fragment> fragments = null;

        if (provider instanceof FragmentActivity) {
            fragments = ((FragmentActivity) provider).getSupportFragmentManager().getFragments();
        } else if (provider instanceof Fragment) {
            fragments = ((Fragment) provider).getChildFragmentManager().getFragments();
        }

        int pageEnumId = findPageEnumId(fragments);

        // Zero means not found, so a provider that is neither activity nor fragment always uses
        // its own getPageEnumId.
        return pageEnumId == 0 ? provider.getPageEnumId() : pageEnumId;
    }

    public static int findPageEnumId(Collection<Fragment> fragments) {
        if (fragments == null || fragments.isEmpty()) {
            return 0;
        }

        for (Fragment fragment : fragments) {
            // The first fragment in the manager's order that is a provider, visible and
            // user-visible with a non-zero id wins.
            if (fragment instanceof PageEnumProvider && fragment.isVisible() && fragment.getUserVisibleHint()) {
                int id = ((PageEnumProvider) fragment).getPageEnumIdIncludeFragment();
                if (id != 0) {
                    return id;
                }
            }
        }

        return 0;
    }
}
