/*
 * Groups container-activity states by launch mode and translucency. addStates creates numbered
 * slot names and records each new ActivityState in the registry's map for its key and in the
 * caller's states map, and adds each name to allList. getStates later finds the map for a launch
 * mode and theme.
 */
package unnamed;

import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ModeStateRegistry {
    public Map<String, HashMap<String, ContainerActivities.ActivityState>> launchModeStates = new HashMap();

    /**
     * 添加LaunchMode相关
     */
    public void addStates(Map<String, ContainerActivities.ActivityState> states, HashSet<String> allList, String prefix, int launchMode, boolean isTranslucent, int size) {
        // The key is the launch-mode prefix plus TS or NTS; for example, mode 2 with translucent
        // set gives "STTS".
        String key = getLaunchModeKey(launchMode, isTranslucent);
        HashMap<String, ContainerActivities.ActivityState> launchModeStates = this.launchModeStates.get(key);
        if (launchModeStates == null) {
            launchModeStates = new HashMap<>();
            this.launchModeStates.put(key, launchModeStates);
        }
        // Names are prefix, key and index; for example, prefix "A", key "SINTS" and size 2 give
        // "ASINTS0" and "ASINTS1". A repeat call with the same prefix and key replaces those
        // entries with new state objects.
        for (int i = 0; i < size; i++) {
            String name = prefix + key + i;
            if (RePlugin.getConfig().isPrintDetailLog()) {
                DebugLog.d("launchMode", "LaunchModeStates.add(" + name + ")");
            }
            ContainerActivities.ActivityState stateInfo = new ContainerActivities.ActivityState(name);
            launchModeStates.put(name, stateInfo);
            states.put(name, stateInfo);
            allList.add(name);
        }
    }

    public HashMap<String, ContainerActivities.ActivityState> getStates(int launchMode, int theme) {
        // Returns null when no states were added for that combination.
        return this.launchModeStates.get(getLaunchModeKey(launchMode, isTranslucentTheme(theme)));
    }

    public static String getLaunchModeKey(int launchMode, boolean isTranslucent) {
        String key = getLaunchModePrefix(launchMode);
        if (isTranslucent) {
            return key + "TS";
        }
        return key + "NTS";
    }

    public static String getLaunchModePrefix(int launchMode) {
        // Mode 1 maps to STP, 2 to ST and 3 to SI; any other value, 0 included, maps to NR.
        if (launchMode == 1) {
            return "STP";
        }
        if (launchMode == 2) {
            return "ST";
        }
        if (launchMode != 3) {
            return "NR";
        }
        return "SI";
    }

    public static boolean isTranslucentTheme(int theme) {
        // Only these four platform theme ids count as translucent; a custom theme has its own id
        // and counts as non-translucent.
        return theme == android.R.style.Theme_Translucent || theme == android.R.style.Theme_Dialog
                || theme == android.R.style.Theme_Translucent_NoTitleBar
                || theme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
    }
}
