/*
 * Contract for pushing a badge count to a given component, which may throw ShortcutBadgeException,
 * plus a method returning a list of launcher package names.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public interface AppBadgeUpdater {
    void updateBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getBadgeLauncherPackages();
}
