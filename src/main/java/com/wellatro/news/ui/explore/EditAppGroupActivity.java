/*
 * Shows the channels of one channel group, fetched by category, and then returns or saves the
 * selection when the user leaves. A caller starts it through one of the two launch methods.
 * onCreate rebuilds the Group from the Intent, seeds mSelectedChannels with the group's current
 * channels and starts a FetchGroupChannelsTask through initData. The task callback fills the
 * category list and shows the channels of the first category, and onItemClick swaps the channel
 * list when another category is tapped. The back view and a swipe both run onBackPressed, which in
 * mode 1 hands the selection back as a result and in any other mode goes through saveChannels to
 * the ChannelManager.
 */
package com.wellatro.news.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.FetchGroupChannelsTask;
import unnamed.GroupCategoryAdapter;
import unnamed.GroupChannelAdapter;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

public class EditAppGroupActivity extends HipuBaseAppCompatActivity implements ListView.OnItemClickListener {
    public static final int EDIT_CHANNEL_IN_GROUP = 1024;
    /**
     * Starts as a copy of the group's channels. Its size against initialChannelCount decides
     * whether saveChannels writes anything, and in mode 1 fewer than two entries block leaving.
     */
    public List<Channel> mSelectedChannels = new ArrayList<>();
    public ListView contentList;
    public ListView categoryList;
    public GroupCategoryAdapter categoryAdapter;
    public View contentContainer;
    public Group group;
    public View loadingView;
    public View emptyTipView;
    public List<String> categoryNames;
    public List<Group> groups;
    /**
     * Stays -1 until the first fetch succeeds, then indexes both categoryNames and groups for the
     * list on show.
     */
    public int selectedCategoryIndex = -1;
    public View middleDivider;
    public int initialChannelCount;
    public SwipableVerticalLinearLayout rootContainer;
    /**
     * True when there is nothing to pick: no group id, or the fetch gave no categories or no
     * channels. It lets mode 1 leave without the two-channel minimum.
     */
    public boolean channelsEmpty;
    /**
     * Starts at 1, so an Activity that returns early in onCreate, before the Intent's mode is
     * read, still takes the hand-back path on back press.
     */
    public int mode = 1;
    public boolean saving;
    /**
     * Non-null only while a fetch is pending. The callback clears it so that onBackPressed never
     * cancels a task that has already finished.
     */
    public FetchGroupChannelsTask currentTask;

    /**
     * Sends only an id and a name, with no mode extra, so onCreate reads mode 0 and leaving goes
     * through saveChannels. The result comes back under request code 0.
     */
    public static void launchForEditAppGroup(Activity activity, String groupId, String groupName) {
        Intent intent = new Intent(activity, EditAppGroupActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Passes the whole group, copied without its news list, plus the mode. The result comes back
     * under request code EDIT_CHANNEL_IN_GROUP (1024).
     */
    public static void launchForEditAppGroup(Activity activity, Group group, int mode) {
        Group group1 = group.cloneWithoutNewsList();
        Intent intent = new Intent(activity, EditAppGroupActivity.class);
        intent.putExtra("group", group1);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, EDIT_CHANNEL_IN_GROUP);
    }

    @Override
    public int getPageEnumId() {
        return 42;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_group_edit_layout);
        Intent intent = getIntent();
        if (intent.hasExtra("group")) {
            group = (Group) intent.getSerializableExtra("group");
        } else {
            group = new Group();
            group.id = intent.getStringExtra("group_id");
            group.name = intent.getStringExtra("group_name");
        }
        // Without a group id nothing can be fetched: no views are bound and initData never runs. A
        // back press then returns an empty channel list while mode is still 1.
        if (TextUtils.isEmpty(group.id)) {
            channelsEmpty = true;
            return;
        }
        mode = intent.getIntExtra("mode", 0);
        // Kept so that saveChannels can tell whether the selection grew.
        initialChannelCount = group.channels.size();
        mSelectedChannels.addAll(group.channels);
        // The title keeps the group's own name only when that name equals the we_media string. Any
        // other group is titled with the more_channel string.
        String groupName = getString(R.string.we_media).equals(group.name) ? group.name : getString(R.string.more_channel);
        setToolbarTitleText(groupName);
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        contentContainer = findViewById(R.id.content_container);
        contentList = (ListView) findViewById(R.id.content_list_no_index);
        categoryList = (ListView) findViewById(R.id.category_list);
        categoryList.setOnItemClickListener(this);
        middleDivider = findViewById(R.id.middle_divider);
        emptyTipView = findViewById(R.id.emptyTip);
        rootContainer = (SwipableVerticalLinearLayout) findViewById(R.id.rootContainer);
        rootContainer.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void showPreviousItem() {
                onBackPressed();
            }

            @Override
            public void showNextItem() {

            }

            @Override
            public void onDoubleClicked() {

            }
        });
        initData();
    }

    public final void initData () {
        currentTask = new FetchGroupChannelsTask(taskListener);
        currentTask.setGroupId(group.id);
        currentTask.setMode(mode);
        currentTask.dispatch();
        channelsEmpty = false;
    }

    public final TaskCallback taskListener = new TaskCallback() {

        @Override
        public void onTaskFinished(BaseTask t) {
            // Cleared before the finishing check, so a later back press never tries to cancel a
            // task that has already run.
            currentTask = null;
            if (isFinishing()) {
                return;
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            FetchGroupChannelsTask task = (FetchGroupChannelsTask) t;
            // categoryNames and groups are assigned only on success. A failed request leaves them
            // null, and the check below then shows the empty tip.
            if (task.getResult().isSuccessful() && task.getApiResult().isSuccess()) {
                categoryNames = task.getCategoryNames();
                groups = task.getGroups();
            }
            // Only the first group is shown at first, so an empty first category counts as no data
            // even when later categories have channels.
            if (categoryNames == null || categoryNames.isEmpty() || groups.get(0) == null || groups.get(0).channels.isEmpty()) {
                channelsEmpty = true;
                emptyTipView.setVisibility(View.VISIBLE);
                return;
            }
            if (!task.hasMultipleCategories()) {
                categoryList.setVisibility(View.GONE);
                middleDivider.setVisibility(View.GONE);
            }
            contentContainer.setVisibility(View.VISIBLE);
            // Index 0 keeps categoryNames and groups aligned for the first display; onItemClick
            // moves it later.
            selectedCategoryIndex = 0;
            categoryAdapter = new GroupCategoryAdapter(EditAppGroupActivity.this, categoryNames);
            categoryList.setAdapter(categoryAdapter);
            GroupChannelAdapter adapter = new GroupChannelAdapter(EditAppGroupActivity.this, groups.get(selectedCategoryIndex));
            showChannels(adapter);
        }
    };

    public final void showChannels(GroupChannelAdapter adapter) {
        contentList.setVisibility(View.VISIBLE);
        contentList.setAdapter(adapter);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The pending fetch is cancelled only when the Activity is about to leave. In mode 1 that
        // happens when the check below passes, for example with 3 selected channels or with
        // nothing to choose from. With 1 channel the page stays open and the fetch keeps running.
        if (currentTask != null && (mode != 1 || channelsEmpty || mSelectedChannels.size() >= 2)) {
            currentTask.cancel();
            currentTask = null;
        }
        // Mode 1 hands the selection back to the caller; other modes save it to the group
        if (mode == 1) {
            // Fewer than two selected channels keep the page open with a toast, unless there was
            // nothing to choose from.
            if (!channelsEmpty && mSelectedChannels.size() < 2) {
                ToastUtil.showToastById(R.string.group_choose_at_least_one_channel, false);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("mode", mode);
            // A fresh Group carries only the id, the name and the selection back to the caller.
            Group g = new Group();
            g.channels.clear();
            g.channels.addAll(mSelectedChannels);
            g.id = group.id;
            g.name = group.name;
            intent.putExtra("group", g);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            saveChannels();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the category already on show does nothing, so no event is sent and the list is
        // not rebuilt.
        if (selectedCategoryIndex != i) {
            selectedCategoryIndex = i;
            categoryAdapter.setSelectedPosition(i);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setSubType(110);
            builder.setLabel(categoryAdapter.getItem(i).toString());
            builder.send();
            categoryAdapter.notifyDataSetChanged();
            // Position i indexes groups directly, so the category adapter must list categoryNames
            // in the same order as groups.
            GroupChannelAdapter adapter = new GroupChannelAdapter(this, groups.get(i));
            showChannels(adapter);
        }
    }

    public final void saveChannels() {
        // While a save is in flight, further back presses do nothing.
        if (saving) {
            return;
        }
        // Only a selection larger than the starting one is sent. An unchanged or smaller list just
        // closes the page: 4 channels at the start and 4 now finishes without a request.
        if (mSelectedChannels.size() <= initialChannelCount) {
            finish();
            return;
        }
        saving = true;
        loadingView.setVisibility(View.VISIBLE);
        // The manager takes the channels as an array, filled in selection order.
        Channel[] array = new Channel[mSelectedChannels.size()];
        int i = 0;
        for (Channel channel : mSelectedChannels) {
            array[i++] = channel;
        }
        ChannelManager.getInstance().updateGroupChannels(group.id, null,
                "g181".equals(currentGroupFromId) ? 2 : 3,
                new ChannelManager.ChannelCallback() {
                    @Override
                    public void onResult(int resultCode, Channel ignored) {
                        if (isFinishing()) {
                            return;
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        // Result code 0 counts as success: the cached group gets the new channel
                        // list, all groups are persisted, and the caller receives RESULT_OK with
                        // the mode.
                        if (resultCode == 0) {
                            Group g = ChannelManager.getInstance().getGroupById(group.id);
                            if (g != null) {
                                g.channels.clear();
                                g.channels.addAll(mSelectedChannels);
                            }
                            ChannelManager.getInstance().saveGroups();
                            Intent intent = new Intent();
                            intent.putExtra("mode", mode);
                            EditAppGroupActivity.this.setResult(RESULT_OK, intent);
                            EditAppGroupActivity.this.finish();
                        } else {
                            // On any other code the page stays open with the loading view hidden.
                            ToastUtil.showToastById(R.string.create_channel_failed, false);
                        }
                    }
                },
                1, 0, array);
    }
}
