/*
 * Publishes launcher shortcuts and tracks in the static status field whether shortcuts should be
 * offered on this device. addShortcuts registers four fixed entries and addSearchShortcuts up to
 * four channel search entries; both replace the dynamic set through setDynamicShortcuts and reuse
 * the ids from shortcut_id_0 up, so the latest call wins. A successful publish sets status to 0,
 * and addShortcuts also stores a shortcuts_added flag that getShortcutStatus reads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.EntryActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ShortcutHelper {
    //-1 initial state
    //0 does not support
    //1 session parity is zero
    //2 session parity is non-zero
    public static int status = -1;

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static void addShortcuts(Context context) {
        if (ContextHolder4.isContextDestroyed(context)) return ;
        boolean ret = false;
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        String action_ids[] = {
                "wellatro.shortcut.action_hot",
                "wellatro.shortcut.action_hot_v",
                "wellatro.shortcut.action_search",
                "wellatro.shortcut.action_today",
        };
        String long_labels[] = {
                "\u6700\u70ed\u8bdd\u9898",
                "\u70ed\u95e8\u89c6\u9891",
                "\u65b0\u95fb\u641c\u7d22",
                "\u4eca\u65e5\u70ed\u70b9",
        };
        int icons[] = {
                R.drawable.shortcut_3rd_tab,
                R.drawable.shortcut_short_video,
                R.drawable.shortcut_search,
                R.drawable.shortcut_hot_channel,
        };
        List<ShortcutInfo> shortcutInfo = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Intent intent;
            // Index 2 opens EntryActivity and the others open NavibarHomeActivity, each carrying
            // the action at the same index.
            if (i == 1) {
                // hotvideo tab
                intent = new Intent(context, NavibarHomeActivity.class);
                intent.setAction(action_ids[i]);
            } else if (i == 2) {
                // search
                intent = new Intent(context, EntryActivity.class);
                intent.setAction(action_ids[i]);
            } else {
                // navi page
                intent = new Intent(context, NavibarHomeActivity.class);
                intent.setAction(action_ids[i]);
            }
            // Ids run from shortcut_id_0 to shortcut_id_3; the short label reuses the long label
            // text.
            ShortcutInfo info = new ShortcutInfo.Builder(context, "shortcut_id_" + String.valueOf(i))
                    .setShortLabel(long_labels[i]) // short label -> long label
                    .setLongLabel(long_labels[i])
                    .setIcon(Icon.createWithResource(context, icons[i]))
                    .setIntent(intent)
                    .build();
            shortcutInfo.add(info);
        }
        // Errors from the shortcut manager are swallowed and leave ret false, so nothing is
        // recorded.
        try {
            if (shortcutManager != null) {
                ret = shortcutManager.setDynamicShortcuts(shortcutInfo);
            }
        } catch (Exception ignored) {
        }
        if (ret) {
            // The stored flag lets getShortcutStatus turn a later status of 1 into 0.
            SharedPrefUtil.putInt(context, "shortcuts_added", 1);
            status = 0;
        }
    }

    /**
     * Status is computed only once: after it leaves -1, every call returns 0 whatever status
     * holds, and a null context also returns 0.
     */
    public static int getShortcutStatus(Context context) {
        if (context == null) return 0;

        if (status != -1) return 0;

        // API 25 is the first level with ShortcutManager.
        if (Build.VERSION.SDK_INT < 25) {
            status = 0;
            return status;
        }
		// Only the listed ROMs get 1 or 2, chosen by the session key's last-digit parity: parity 0
		// gives 1, non-zero gives 2, and any other ROM gives 0.
		if (RomUtil.isPrimaryTargetRom() || RomUtil.isSecondaryTargetRom()) {
            if (SessionKey.getInstance().getLastDigitParity() == 0) {
                status = 1;
            } else {
                status = 2;
            }
        } else {
            status = 0;
            return status;
        }

        // A status of 1 drops to 0 once shortcuts were recorded as added; status 2 is kept.
        if (status == 1) {
            int shortcuts_added = SharedPrefUtil.getInt(context, "shortcuts_added", 0);
            if (shortcuts_added == 1) {
                status = 0;
            }
        }
        return status;
    }

    /**
     * Uses at most the first four channels: with two channels topN becomes 2 and ids shortcut_id_0
     * and shortcut_id_1 are used; with six, only four are used.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void addSearchShortcuts(Context context, List<Channel> dbChannels) {
        if (ContextHolder4.isContextDestroyed(context) || dbChannels == null || dbChannels.isEmpty()) {
            return;
        }
        boolean ret = false;
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        int topN = 4;
        if (topN >= dbChannels.size()) {
            topN = dbChannels.size();
        }

        for (int i = 0; i < topN; i++) {
            Intent intent;
            intent = new Intent(context, EntryActivity.class);
            intent.setAction("wellatro.shortcut.action.search.content");
            // The channel name goes into the search extra as well as both labels.
            intent.putExtra("search", dbChannels.get(i).name);

            ShortcutInfo info = new ShortcutInfo.Builder(context, "shortcut_id_" + String.valueOf(i))
                    .setShortLabel(dbChannels.get(i).name) // short label -> long label
                    .setLongLabel(dbChannels.get(i).name)
                    .setIcon(Icon.createWithResource(context, R.drawable.shortcut_search))
                    .setIntent(intent)
                    .build();

            shortcuts.add(info);
        }
        try {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                ret = shortcutManager.setDynamicShortcuts(shortcuts);
            }
        } catch (Exception e) {
        }
        // Success sets status to 0 but, unlike addShortcuts, stores no flag.
        if (ret) {
            status = 0;
        }
    }
}
