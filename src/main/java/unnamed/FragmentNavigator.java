package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.perspectives.contextMenuFavorite.ContextMenuFavoriteActivity;

/**
 * Navigation of the favourites screens: putting a content fragment into its container, and opening
 * a highlighted-text favourite on its own screen (passed under "cmf").
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        FragmentUtils.addFragment(manager, fragment, containerId);
    }

    public static void openContextMenuFavorite(ContextMenuFavorite favorite, Activity activity) {
        if (favorite == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ContextMenuFavoriteActivity.class);
        intent.putExtra("cmf", favorite);
        activity.startActivity(intent);
    }
}
