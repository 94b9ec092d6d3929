/*
 * Moves a channel from one group to another, and drives the subscribe flow that lets the user pick
 * the destination group. subscribeChannel chooses a default group, builds the list of group names
 * and shows one of two picker dialogs. When the user picks a group other than the default, it
 * calls bookChannelToGroups, which forwards to moveChannelBetweenGroups. That method logs the
 * move, takes the channel out of its old group, inserts it into the new one and saves both groups
 * through ChannelManager. resolveChannel separately rewrites a channel's ids from the matching
 * entry in the local or remote channel list.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.interest.ChooseInterestForChannelDialog;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Helper to move channel between two groups.
 */
public class ChannelGroupHelper {

    /**
     * Matches a non-empty string made only of digits; resolveChannel uses it to tell numeric ids
     * from text fromIds.
     */
    public static final Pattern NUMERIC_ID_PATTERN = Pattern.compile("^\\d+$");

    public static void bookChannelToGroups(final Channel channel, final String targetGroupName, final String initialGroup,
                                           final boolean skipRemoveFromFirstGroup, final String from) {
        moveChannelBetweenGroups(channel, targetGroupName, initialGroup, skipRemoveFromFirstGroup, from);
    }

    /**
     * Groups are looked up by name in the user data cache, so either may be null; an empty target
     * name or a null channel returns before anything is logged.
     */
    public static void moveChannelBetweenGroups(final Channel channel, final String targetGroupName, final String initialGroup, final boolean skipRemoveFromFirstGroup, final String from) {
        if (TextUtils.isEmpty(targetGroupName)) {
            return;
        }
        if (channel == null) {
            return;
        }
        final Group targetGroup = UserDataStore.getInstance().getUserDataCache().getGroupByName(targetGroupName);
        final Group fromGroup = UserDataStore.getInstance().getUserDataCache().getGroupByName(initialGroup);
        // The move is logged before the skip flag and the null-target check, so it is reported
        // even when nothing is moved.
        LogReporter.logGroupMove(from, channel, fromGroup, targetGroup, true);
        if (skipRemoveFromFirstGroup) {
            return;
        }
        if (targetGroup == null) {
            return;
        }
        // Example: a target with 10 channels gives 9, which is capped to 4 in a g181 group and to
        // 0 elsewhere; a g181 group with 3 channels keeps 2, and an empty group gives 0. The index
        // is used only for targets whose grouptype is not "group".
        int targetIndex = Math.max(targetGroup.channels.size() - 1, 0);

        // Insert near the top: at most index 4 in the "g181" group, otherwise at index 0.
        int maxIndex = "g181".equalsIgnoreCase(targetGroup.fromId) ? 4 : 0;
        if (targetIndex > maxIndex) {
            targetIndex = maxIndex;
        }

        // Remove the channel from its initial group.
        if (fromGroup != null) {
            // Groups of type "group" are updated through ChannelManager.removeChannel; for other
            // groups the channel is removed from the list directly and also dropped by id.
            if (TextUtils.equals(fromGroup.grouptype, "group")){
                ChannelManager.getInstance().removeChannel(channel, fromGroup);
            } else {
                fromGroup.channels.remove(channel);
                ChannelManager.getInstance().removeChannelById(channel.id);
            }
        }
        boolean hasItem =false;
        // Insertion is skipped when the target already holds a channel with the same id, so
        // repeated moves add no duplicates.
        for (int i = 0; i < targetGroup.channels.size(); i++) {
            Channel item = targetGroup.channels.get(i);
            if (item != null && TextUtils.equals(channel.id, item.id)) {
                hasItem = true;
                break;
            }
        }
        if (!hasItem) {
            if (TextUtils.equals(targetGroup.grouptype, "group")) {
                ChannelManager.getInstance().addChannel(channel, targetGroup);
            } else {
                targetGroup.channels.add(targetIndex, channel);
                ChannelManager.getInstance().addChannelById(channel.id);
            }
        }
        // Both groups are saved in one call, and the callback ignores the status and group it gets
        // back.
        List<Group> groups = new ArrayList<>();
        groups.add(targetGroup);
        groups.add(fromGroup);
        ChannelManager.getInstance().saveGroups(groups, new ChannelManager.GroupCallback() {
            @Override
            public void onResult(int statusCode) {
            }

            @Override
            public void onResult(Group group) {

            }
        });
    }


    /**
     * We-media and FM channels return with no feedback, and theme sub-channels get only the
     * success toast; every other channel goes through the group picker.
     */
    public static void subscribeChannel(final Activity activity, final Channel channel, final String from) {

        if (Channel.isWeMediaChannel(channel)) {
            return;
        }
        if (Channel.isThemeSubChannel(channel)) {
            ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.subscribe_success), true);
            return;
        }
        if (Channel.isFMChannel(channel)) {
            return;
        }
        final String source = from == null ? "" : from;
        Group group1 = ChannelManager.getInstance().getFirstGroup();
        Group group2 = ChannelManager.getInstance().getSecondGroup();

        //默认把频道放到第一组
        final Group group = group1 == null ? group2 : group1;

        // group falls back to the second group when there is no first group; both it and group2
        // must exist, because group2's name is used in the choice list.
        if (group == null || group2 == null) {
            return;
        }
        final List<String> groupNames = new ArrayList<>();
        boolean openChooseInterestDialog = false;
        // For a default group of type "group", or the g181 group, the interest picker offers every
        // group name from ChannelManager with group2's name put first and preselected. Otherwise
        // the plain picker offers only group2 and the default group, with the default preselected.
        if ("group".equalsIgnoreCase(group.grouptype) || "g181".equalsIgnoreCase(group.fromId)) {
            groupNames.addAll(ChannelManager.getInstance().getGroupNames());
            if (!groupNames.isEmpty()) {
                groupNames.add(0, group2.name);
            }
            openChooseInterestDialog = true;
        } else {
            groupNames.add(group2.name);
            groupNames.add(group.name);
        }
        // The activity check comes after the list is built but before any dialog, so a finishing
        // activity shows nothing and gets no toast.
        if ((activity == null || activity.isFinishing())) {
            return;
        }
        if (!groupNames.isEmpty()) {
            final String groupName = group.name;
            final String sourceTag = source;
            if (openChooseInterestDialog) {
                ChooseInterestForChannelDialog.Builder builder = new ChooseInterestForChannelDialog.Builder();
                builder.setSelected(groupNames.get(0));
                builder.setInterests(groupNames);
                builder.setListener(new ChooseInterestForChannelDialog.SelectionListener() {
                    @Override
                    public void onSelect(String newGroupName) {
                        ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.subscribe_success), true);
                        // In both dialogs the success toast comes first. An empty pick, or the
                        // default group itself (compared ignoring case), leaves the channel where
                        // it is; any other pick moves it out of the default group with
                        // skipRemoveFromFirstGroup false.
                        if (TextUtils.isEmpty(newGroupName)) {
                            return;
                        }
                        if (newGroupName.equalsIgnoreCase(groupName)) {
                            return;
                        }
                        bookChannelToGroups(channel, newGroupName, groupName, false, sourceTag);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.let_user_to_book_channel_to_group_success), true);
                        // Cancelling keeps the channel in the default group and logs that group as
                        // the source, with no target and the flag false.
                        Group toGroup = UserDataStore.getInstance().getUserDataCache().getGroupByName(groupName);
                        LogReporter.logGroupMove(sourceTag, channel, toGroup, null, false);
                    }
                });
                builder.build(activity).show();
            } else {
                ChooseGroupForChannelDialog.Builder builder = new ChooseGroupForChannelDialog.Builder();
                builder.setSelectedGroup(groupName);
                builder.setGroups(groupNames);
                builder.setListener(new ChooseGroupForChannelDialog.GroupSelectListener() {
                    @Override
                    public void onCancelled() {
                        ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.let_user_to_book_channel_to_group_success), true);
                        Group myGroup = UserDataStore.getInstance().getUserDataCache().getGroupByName(groupName);
                        LogReporter.logGroupMove(sourceTag, channel, myGroup, null, false);
                    }

                    @Override
                    public void onGroupSelected(String newGroupName, boolean isToAddGroup) {
                        ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.subscribe_success), true);
                        if (TextUtils.isEmpty(newGroupName)) {
                            return;
                        }
                        if (newGroupName.equalsIgnoreCase(groupName)) {
                            return;
                        }
                        bookChannelToGroups(channel, newGroupName, groupName, false, sourceTag);
                    }
                });
                builder.build(activity).show();
            }
        } else {
            // Reached only when the interest branch found no group names, since the other branch
            // always adds two; the user still gets a toast.
            ToastUtil.showToastIfNotEmpty(activity.getResources().getString(R.string.let_user_to_book_channel_to_group_success), true);
        }
    }


    /**
     * Returns true and rewrites fromId, id and name from the matching channel when one is found;
     * on a miss it keeps only the filtered fromId, clears id and returns false.
     */
    public static boolean resolveChannel(@NonNull Channel channel, boolean isLocal) {
        if (channel == null) {
            return false;
        }
        // fromId is kept only when non-empty and not all digits; id is kept only when non-empty
        // and fromId is all digits, and realId prefers fromId. Example: fromId "sports" with id
        // "123" looks up "sports", while fromId "456" with id "123" clears fromId and looks up
        // "123".
        String fromId = (!TextUtils.isEmpty(channel.fromId) && !NUMERIC_ID_PATTERN.matcher(channel.fromId).matches()) ?
                channel.fromId : "";
        String id = (!TextUtils.isEmpty(channel.id) && NUMERIC_ID_PATTERN.matcher(channel.fromId).matches()) ?
                channel.id : "";
        String realId = TextUtils.isEmpty(fromId) ? id : fromId;

        Channel newChannel = isLocal
                ? ChannelManager.getInstance().findLocalChannel(realId)
                : ChannelManager.getInstance().findChannel(realId);
        if (newChannel != null) {
            // A kept fromId wins over the found channel's value, and the found name replaces the
            // old one only when it is non-empty.
            channel.fromId = TextUtils.isEmpty(fromId) ? newChannel.fromId : fromId;
            channel.id = newChannel.id;
            channel.name = !TextUtils.isEmpty(newChannel.name) ? newChannel.name : channel.name;
            return true;
        } else {
            channel.fromId = fromId;
            channel.id = "";
            return false;
        }
    }
}
