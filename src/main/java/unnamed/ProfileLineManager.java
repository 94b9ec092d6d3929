/*
 * A lazily created singleton that turns profile menu lines into groups and splits those groups
 * into visible and hidden lists. Line JSON comes from the "profile_lines" preferences at
 * construction, or from saveLines later. applyLines parses it into profileLines, builds groups in
 * first-seen order with default settings and night-mode lines added, and drops the jili group when
 * promotion is off. When a "management" group exists, it also orders the groups by saved id lists.
 * reorderGroups applies a user-chosen order by group name and persists the resulting ids.
 * Listeners, held weakly, are told of line, tab and account changes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileLineManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile ProfileLineManager instance;
    public final CopyOnWriteArrayList<NaviProfileLineData> profileLines;
    public HipuAccount account;
    /**
     * True when no groups remain after the jili filter; the header group is added separately and
     * is not counted. isListEmpty returns it.
     */
    public boolean noJiliGroup;
    public int selectedTab;
    public CopyOnWriteArrayList<NaviProfileGroup> visibleGroups;
    public List<NaviProfileGroup> hiddenGroups;
    /**
     * Names of general and activity groups, appended to on each applyLines that has a management
     * group. Only membership matters, through isDefaultGroup, so repeated entries do no harm.
     */
    public final Collection<String> defaultGroupNames;
    /**
     * Despite the names, this and hiddenNames hold group ids, in saved order, read from and
     * written to the "visible" and "invisible" preference keys.
     */
    public List<String> visibleNames;
    public List<String> hiddenNames;
    /**
     * Weak references, so registering does not keep a listener alive. Cleared ones are pruned
     * before every notify and add.
     */
    public final List<WeakReference<ProfileChangeListener>> listeners;
    public boolean checkinHidden;
    /**
     * Set by buildGroups when any line belongs to the "management" group. When it is false,
     * applyLines shows every group in build order and ignores the saved ordering.
     */
    public boolean hasManagementGroup;
    /**
     * Only hasNewIcon reads this list; it decides which line types count towards the new-icon
     * flag.
     */
    public final List<String> alwaysVisibleTypes;

    public ProfileLineManager() {
        profileLines = new CopyOnWriteArrayList<>();
        visibleGroups = new CopyOnWriteArrayList<>();
        hiddenGroups = new ArrayList<>();
        defaultGroupNames = new ArrayList<>();
        visibleNames = new ArrayList<>();
        hiddenNames = new ArrayList<>();
        listeners = new ArrayList<>();
        alwaysVisibleTypes = Arrays.asList(
                "url",
                "mall",
                "feedback",
                "special_selling",
                "version_update");

        // With nothing saved, applyLines(null) still runs. Parsing is skipped, but buildGroups
        // adds the default settings and night-mode lines, so the menu gets a header plus a general
        // group. A malformed saved string throws before applyLines, leaving visibleGroups empty
        // and only logging the error.
        JSONArray jsonARLine = null;
        SharedPreferences pref = ContextHolder4.getPreferences("profile_lines");
        String strProfileLine = pref.getString("profileline", null);

        try {
            if (!TextUtils.isEmpty(strProfileLine)) {
                jsonARLine = new JSONArray(strProfileLine);
            }
            applyLines(jsonARLine);

        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Only displayable groups (vertical, general or activity) contribute names, so the header and
     * other fixed groups are skipped.
     */
    public static List<String> getGroupNames(List<NaviProfileGroup> groups) {
        List<String> result = new ArrayList<>();
        for (NaviProfileGroup group : groups) {
            if (isDisplayable(group)) {
                result.add(group.getGroupName());
            }
        }
        return result;
    }

    /**
     * Writes empty strings to both saved id lists, so later loadNames calls return empty lists.
     */
    public static void reportExposure() {
        SharedPrefUtil.putPrefValue("profileline",
                ContextHolder4.getCurrentContext(), "invisible", "");
        SharedPrefUtil.putPrefValue("profileline",
                ContextHolder4.getCurrentContext(), "visible", "");
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * managers.
     */
    public static ProfileLineManager getInstance() {
        if (instance == null) {
            synchronized (ProfileLineManager.class) {
                if (instance == null) {
                    instance = new ProfileLineManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each array element is mapped with Gson, and inflate runs before the validity check.
     * optJSONObject gives null for a non-object element, and the toString call then throws. The
     * list is replaced only when at least one line is valid, so an empty or all-invalid array
     * keeps the previous lines and posts no event.
     */
    public final void parseProfileLines(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        Collection<NaviProfileLineData> lines = new ArrayList<>();
        int size = jsonArray.length();
        Gson gson = new Gson();
        for (int i = 0; i < size; ++i) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            NaviProfileLineData lineData = gson.fromJson(
                    jsonObject.toString(), NaviProfileLineData.class);
            lineData.inflate();
            if (!lineData.isNotValid()) {
                fixWemediaName(lineData);
                lines.add(lineData);
            }
        }
        if (!lines.isEmpty()) {
            // The clear and refill happen under the lock, so the synchronized readers (findLine,
            // hasNewIcon, setNewIcon) never see an empty list between the two steps.
            synchronized (this) {
                profileLines.clear();
                profileLines.addAll(lines);
            }
            EventBus.getDefault().post(
                    new ProfileLinesChangedEvent());
        }
    }

    /**
     * The lines are applied before the write, so in-memory groups are updated at once while the
     * preference write completes asynchronously through apply().
     */
    public void saveLines(JSONArray jsonArr) {
        applyLines(jsonArr);
        final SharedPreferences.Editor prefEditor =
                ContextHolder4.getPreferences("profile_lines").edit();
        prefEditor.putString("profileline", String.valueOf(jsonArr));
        prefEditor.apply();
    }

    /**
     * Wraps the list current at call time. applyLines replaces visibleGroups with a new list, so a
     * view taken earlier keeps showing the old groups.
     */
    public synchronized List<NaviProfileGroup> getVisibleGroups() {
        return Collections.unmodifiableList(visibleGroups);
    }

    /**
     * Keeps a private copy in memory and stores the ids comma-joined under "visible".
     */
    public final void saveVisibleNames(List<String> names) {
        visibleNames = new ArrayList<>(names);
        saveNames("visible", names);
    }

    public boolean isCheckinHidden() {
        return checkinHidden;
    }

    public boolean isListEmpty() {
        return noJiliGroup;
    }

    public final void notifyLinesChanged() {
        pruneListeners();
        for (WeakReference<ProfileChangeListener> ref : listeners) {
            ProfileChangeListener listener = ref.get();
            if (listener != null) {
                listener.onLinesChanged();
            }
        }
    }

    public final void loadSavedNames() {
        visibleNames = loadNames("visible");
        hiddenNames = loadNames("invisible");
    }

    /**
     * Example: lines of type "mall" with the new-icon flag set and "settings" with it set give
     * true, because "mall" is a counted type. "settings" alone would give false however its flag
     * is set.
     */
    public synchronized boolean hasNewIcon() {
        if (profileLines.isEmpty()) {
            return false;
        }
        boolean result = false;
        for (int i = 0, n = profileLines.size(); i < n; ++i) {
            NaviProfileLineData line = profileLines.get(i);
            if (line != null && alwaysVisibleTypes.contains(line.getType())) {
                result = result || line.getShowNewIcon();
            }
        }
        return result;
    }

    public final void pruneListeners() {
        // Walks backwards so that removing an entry does not shift entries that have not been
        // checked yet.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            WeakReference<ProfileChangeListener> ref = listeners.get(i);
            if (ref == null || ref.get() == null) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Reloads the account from UserDataStore instead of taking one from the caller, then notifies
     * listeners.
     */
    public void refreshAccount() {
        account = UserDataStore.getInstance().getAccount();
        notifyAccountChanged();
    }

    /** Takes the account that the app switched to (AccountChangeListener) and tells the listeners. */
    public void updateAccount(HipuAccount newAccount) {
        account = newAccount;
        notifyAccountChanged();
    }

    /**
     * Example: "a,b" gives [a, b], while an empty or missing value gives a new empty ArrayList. A
     * non-empty result comes from Arrays.asList and is fixed-size.
     */
    public static List<String> loadNames(String key) {
        String data = SharedPrefUtil.getString("profileline",
                ContextHolder4.getCurrentContext(), key, "");
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        return Arrays.asList(data.split(","));
    }

    /**
     * Like getGroupNames, but returns ids. These ids are what the visible and invisible preference
     * lists store.
     */
    public static List<String> getGroupIds(List<NaviProfileGroup> groups) {
        List<String> result = new ArrayList<>();
        for (NaviProfileGroup group : groups) {
            if (isDisplayable(group)) {
                result.add(group.getGroupId());
            }
        }
        return result;
    }

    /**
     * names are display names, matched against getGroupName. Example: fixed group X (in
     * cannotChangeGroupIds) and groups A, B, C, with names [C, A], give visible [X, C, A] and
     * hidden [B]. Fixed groups always stay visible ahead of the chosen ones. An empty list leaves
     * everything unchanged and persists nothing.
     */
    public synchronized void reorderGroups(List<String> names) {
        if (names.isEmpty()) {
            return;
        }
        List<NaviProfileGroup> allGroups = new ArrayList<>();
        // Visible and hidden groups are merged without duplicates, so a group present in both
        // lists is placed only once.
        allGroups.addAll(visibleGroups);
        for (int i = 0, n = hiddenGroups.size(); i < n; ++i) {
            if (!allGroups.contains(hiddenGroups.get(i))) {
                allGroups.add(hiddenGroups.get(i));
            }
        }
        visibleGroups.clear();
        hiddenGroups.clear();
        for (int i = 0; i < allGroups.size(); ) {
            NaviProfileGroup group = allGroups.get(i);
            if (group == null) {
                continue;
            }
            if (NaviProfileLineData.cannotChangeGroupIds.contains(group.getGroupId())) {
                visibleGroups.add(group);
                allGroups.remove(i);
                continue;
            }
            ++i;
        }
        for (String name : names) {
            for (NaviProfileGroup group : allGroups) {
                if (group == null) {
                    break;
                }
                if (TextUtils.equals(group.getGroupName(), name)) {
                    visibleGroups.add(group);
                    allGroups.remove(group);
                    break;
                }
            }
        }
        // Whatever the names did not pick goes to the hidden list. Both id lists are then saved
        // and listeners are told.
        hiddenGroups.addAll(allGroups);
        saveVisibleNames(getGroupIds(visibleGroups));
        saveInvisibleNames(getGroupIds(hiddenGroups));
        notifyLinesChanged();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public List<NaviProfileGroup> getHiddenGroups() {
        return Collections.unmodifiableList(hiddenGroups);
    }

    public final void notifyAccountChanged() {
        pruneListeners();
        for (WeakReference<ProfileChangeListener> ref : listeners) {
            ProfileChangeListener listener = ref.get();
            if (listener != null) {
                listener.onAccountChanged();
            }
        }
    }

    /**
     * Returns the first line whose type equals the argument. It returns null when there are no
     * lines or no match.
     */
    public synchronized NaviProfileLineData findLine(String type) {
        if (profileLines.isEmpty()) {
            return null;
        }
        for (int i = 0, n = profileLines.size(); i < n; ++i) {
            NaviProfileLineData line = profileLines.get(i);
            if (line != null && TextUtils.equals(type, line.getType())) {
                return line;
            }
        }
        return null;
    }

    public final void saveInvisibleNames(List<String> names) {
        hiddenNames = new ArrayList<>(names);
        saveNames("invisible", names);
    }

    /**
     * hasManagementGroup is reset before parsing because buildGroups only ever sets it to true.
     * The header group always comes first in allGroups.
     */
    public final synchronized void applyLines(JSONArray jsonAR) {
        hasManagementGroup = false;
        parseProfileLines(jsonAR);
        visibleGroups = new CopyOnWriteArrayList<>();
        hiddenGroups = new ArrayList<>();
        List<NaviProfileGroup> allGroups = new ArrayList<>();
        allGroups.add(new NaviProfileGroup("header"));
        allGroups.addAll(filterJiliGroup(buildGroups(profileLines)));
        // Without a management group, all groups are shown in build order and both saved id lists
        // are cleared.
        if (!hasManagementGroup) {
            visibleGroups.addAll(allGroups);
            ProfileLineManager.reportExposure();
            return;
        }
        loadSavedNames();
        // First pass: groups that are not displayable go straight to visible, keeping their order.
        // The index does not advance after a removal, and n is recomputed.
        for (int i = 0, n = allGroups.size(); i < n; ) {
            NaviProfileGroup group = allGroups.get(i);
            if (!isDisplayable(group)) {
                visibleGroups.add(group);
                allGroups.remove(i);
                n = allGroups.size();
                continue;
            }
            if (TextUtils.equals(group.getGroupId(), "general")
                    || TextUtils.equals(group.getGroupId(), "activity")) {
                defaultGroupNames.add(group.getGroupName());
            }
            ++i;
        }
        // Second pass: groups whose id is in the saved hidden list are moved to hidden.
        for (int i = 0, n = allGroups.size(); i < n; ) {
            NaviProfileGroup group = allGroups.get(i);
            if (hiddenNames.contains(group.getGroupId())) {
                hiddenGroups.add(group);
                allGroups.remove(i);
                n = allGroups.size();
                continue;
            }
            ++i;
        }
        // Saved visible ids set the order of the groups that remain. Example: saved visible
        // "v2,general" and hidden "v1", with groups general, v1 and v2, give visible [fixed
        // groups…, v2, general] and hidden [v1].
        for (String name : visibleNames) {
            for (NaviProfileGroup group : allGroups) {
                if (TextUtils.equals(name, group.getGroupId())) {
                    visibleGroups.add(group);
                    allGroups.remove(group);
                    break;
                }
            }
        }
        // Groups not in either saved list, such as newly added ones, land at the end of the
        // visible list.
        if (!allGroups.isEmpty()) {
            visibleGroups.addAll(allGroups);
        }
        // Only the visible ids are re-saved here; the saved hidden list is left as loaded.
        saveVisibleNames(getGroupIds(visibleGroups));
    }

    /**
     * Modifies and returns the same list. At most the first jili group is removed, and only when
     * promotion is disabled. A null input becomes a new empty list, which also sets noJiliGroup to
     * true.
     */
    public final List<NaviProfileGroup> filterJiliGroup(List<NaviProfileGroup> groups) {
        if (groups == null) {
            return new ArrayList<>();
        }
        for (int i = 0, n = groups.size(); i < n; ++i) {
            NaviProfileGroup group = groups.get(i);
            if (group != null && TextUtils.equals("jili", group.getGroupId())) {
                if (!PromotionManager.isPromotionEnabled()) {
                    groups.remove(i);
                }
                break;
            }
        }
        noJiliGroup = groups.isEmpty();
        return groups;
    }

    /**
     * Renames the "manage_wemedia" line when the account reports no wemedia created. getAccount
     * loads the account lazily if none is held yet.
     */
    public final void fixWemediaName(NaviProfileLineData line) {
        if (TextUtils.equals(line.getType(), "manage_wemedia")
                && !getAccount().isWemediaCreated()) {
            line.setName("创建一点号");
        }
    }

    /**
     * Example: [a, b] is stored as "a,b" and an empty list as "". An id that contains a comma
     * would come back from loadNames as two entries.
     */
    public static void saveNames(String key, List<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(name).append(',');
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        SharedPrefUtil.putPrefValue("profileline",
                ContextHolder4.getCurrentContext(), key, sb.toString());
    }

    public boolean isDefaultGroup(String groupName) {
        return defaultGroupNames.contains(groupName);
    }

    /**
     * Changes every line of that type, in memory only; nothing is written to preferences.
     */
    public synchronized void setNewIcon(String type, boolean newIcon) {
        for (NaviProfileLineData line : profileLines) {
            if (line != null && TextUtils.equals(type, line.getType())) {
                line.setShowNewIcon(newIcon);
            }
        }
    }

    /**
     * Groups lines by group id in first-seen order, using groupIndexMap to find the existing group
     * for each id. It skips lines with an empty group id, "top" lines, and "checkin" lines when
     * the account does not support check-in; that last case also sets checkinHidden.
     */
    public final List<NaviProfileGroup> buildGroups(List<NaviProfileLineData> allLines) {
        List<NaviProfileGroup> groups = new ArrayList<>();
        Map<String, Integer> groupIndexMap = new HashMap<>();
        boolean hasSettingsDefault = false;
        boolean hasNightMode = false;
        for (NaviProfileLineData line : allLines) {
            if (TextUtils.isEmpty(line.getGroupId())) {
                continue;
            }
            // Reads the account from UserDataStore directly, not the cached account field.
            if (!UserDataStore.getInstance().getAccount().supportsCheckin()
                    && TextUtils.equals(line.getGroupId(), "checkin")) {
                checkinHidden = true;
                continue;
            }
            if (TextUtils.equals(line.getGroupId(), "top")) {
                continue;
            }

            if (TextUtils.equals(line.getType(), "settings")) {
                hasSettingsDefault = true;
            }
            if (TextUtils.equals(line.getType(), "nightmode")) {
                hasNightMode = true;
            }

            if (groupIndexMap.containsKey(line.getGroupId())) {
                final NaviProfileGroup group = groups.get(groupIndexMap.get(line.getGroupId()));
                group.addLine(line);
            } else {
                NaviProfileGroup group = new NaviProfileGroup(line);
                groups.add(group);
                groupIndexMap.put(line.getGroupId(), groups.size() - 1);
            }
            // Once a "management" line is seen, the flag stays true for the rest of the loop.
            if (!hasManagementGroup) {
                hasManagementGroup = TextUtils.equals("management", line.getGroupId());
            }
        }

        //如果本地没有 默认的 设置按钮 则自己补上去
        if (!hasSettingsDefault) {
            NaviProfileLineData defaultSettingsLine = new NaviProfileLineData();
            defaultSettingsLine.setType("settings");
            defaultSettingsLine.setGroupId("general");
            defaultSettingsLine.setName("设置");
            defaultSettingsLine.setGroupName("常用设置");
            // When there is no general group, the default settings line creates one at the end of
            // the list, and a missing night-mode line then joins that same group.
            if (!groupIndexMap.containsKey("general")) {
                NaviProfileGroup group = new NaviProfileGroup(defaultSettingsLine);
                groups.add(group);
                groupIndexMap.put(defaultSettingsLine.getGroupId(), groups.size() - 1);
            } else {
                final NaviProfileGroup group = groups.get(
                        groupIndexMap.get("general"));
                group.addLine(defaultSettingsLine);
            }
        }
        //如果本地没有 默认的 夜间模式的展示
        if (!hasNightMode) {
            NaviProfileLineData defaultNightModeLine = new NaviProfileLineData();
            defaultNightModeLine.setType("nightmode");
            defaultNightModeLine.setGroupId("general");
            defaultNightModeLine.setName("夜间模式");
            defaultNightModeLine.setGroupName("常用设置");
            if (!groupIndexMap.containsKey("general")) {
                NaviProfileGroup group = new NaviProfileGroup(defaultNightModeLine);
                groups.add(group);
                groupIndexMap.put(defaultNightModeLine.getGroupId(), groups.size() - 1);
            } else {
                final NaviProfileGroup group = groups.get(
                        groupIndexMap.get("general"));
                group.addLine(defaultNightModeLine);
            }
        }
        return groups;
    }

    /**
     * Only these groups have their ids saved and can be hidden or reordered; all others stay fixed
     * in the visible list.
     */
    public static boolean isDisplayable(NaviProfileGroup group) {
        return group != null && (group.isVertical()
                || TextUtils.equals("general", group.getGroupId())
                || TextUtils.equals("activity", group.getGroupId()));
    }

    public HipuAccount getAccount() {
        if (account == null) {
            account = UserDataStore.getInstance().getAccount();
        }
        return account;
    }

    /**
     * Duplicates are detected with equals on the live referents after pruning, so adding the same
     * listener twice registers it once.
     */
    public void addListener(ProfileChangeListener listener) {
        if (listener == null) {
            return;
        }
        pruneListeners();
        for (WeakReference<ProfileChangeListener> ref : listeners) {
            if (listener.equals(ref.get())) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * A tab change is reported to listeners through onLinesChanged; there is no separate tab
     * callback.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        notifyLinesChanged();
    }

    public interface ProfileChangeListener {
        void onAccountChanged();

        void onLinesChanged();
    }
}
