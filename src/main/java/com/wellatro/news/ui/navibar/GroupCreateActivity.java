/*
 * Lets the user build a new channel group or change the channels of an existing one, in one of two
 * modes fixed in onCreate by the is_edit extra. In create mode a recommendation list backed by
 * ChannelSelectAdapter holds the selection, and syncSelectedChannels mirrors it into the
 * selected-channel grid. In edit mode only the grid exists: it loads the group's channels and taps
 * remove them. The search button opens SearchChannelForInterestActivity, and channels returned
 * under request code 1235 are merged into whichever adapter the mode uses. onDone sends the work
 * to submitCreate or submitEdit; each validates, guards with isSaving, starts an asynchronous
 * save, shows loadingView and sends a statistics event.
 */
package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.interest.InterestChannelBridge;
import com.wellatro.news.interest.SearchChannelForInterestActivity;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppManageData;
import com.wellatro.nightmode.widget.YdEditText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelAdapter;
import unnamed.ChannelBatchModifyTask;
import unnamed.ChannelManager;
import unnamed.ChannelSelectAdapter;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public class GroupCreateActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.OnSwipingListener {
    /**
     * Set to true just before an asynchronous save starts, so that a second tap on done only shows
     * a toast; the create callback sets it back to false.
     */
    public volatile boolean isSaving;
    /**
     * Chooses the mode; recommendAdapter is built only when this is false, so every use of
     * recommendAdapter sits behind a create-mode check.
     */
    public boolean isEdit;
    /**
     * In edit mode this is the group's current name; in create mode it is the empty string, so the
     * duplicate-name check in submitCreate always runs.
     */
    public String groupName;
    public String sourceGroupId;
    public String groupId;
    /**
     * Accepts strings made only of characters from the CJK ideograph range, ASCII digits and ASCII
     * letters; because of `*` it also matches an empty string, which submitCreate rejects earlier.
     */
    public final Pattern namePattern = Pattern.compile("[\u4E00-\u9FA5|0-9|A-Z|a-z]*");
    public YdEditText groupNameEdit;
    public GridView selectedGrid;
    public ListView recommendList;
    public ChannelAdapter selectedAdapter;
    public ChannelSelectAdapter recommendAdapter;
    public View loadingView;

    /**
     * In create mode a tap toggles the channel in the recommendation adapter and then copies the
     * whole selection into the grid.
     */
    public final AdapterView.OnItemClickListener recommendItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideSoftKeyboard();
            Object element = parent.getAdapter().getItem(position);
            if (element instanceof Channel) {
                Channel channel = (Channel) element;

                recommendAdapter.toggleSelection(channel);
                recommendAdapter.notifyDataSetChanged();
                syncSelectedChannels();
            }
        }
    };

    /**
     * The same grid tap does two things: in create mode it deselects the channel in the
     * recommendation list, which re-syncs the grid; in edit mode it drops the channel from the
     * grid adapter directly.
     */
    public final AdapterView.OnItemClickListener selectedItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideSoftKeyboard();
            Object element = parent.getAdapter().getItem(position);
            if (element instanceof Channel) {
                Channel channel = (Channel) element;
                if (!isEdit) {
                    recommendAdapter.toggleSelection(channel);
                    recommendAdapter.notifyDataSetChanged();
                    syncSelectedChannels();
                } else {
                    selectedAdapter.removeChannel(channel);
                    updateSelectedGridHeight();
                }
            }
        }
    };

    /**
     * Starts create mode with no source extra.
     */
    public static void launchForCreate(Activity activity, Group group, int required) {
        launchForCreate(activity, group, null, required);
    }

    /**
     * A non-null group adds its id, name and is_default_group; onCreate reads group_id and
     * group_name only when is_edit is set, and this launcher does not set it. A required value of
     * 0 starts the activity plainly; any other value is used as the request code for a result.
     * Exceptions thrown while starting are caught and printed.
     */
    public static void launchForCreate(Activity activity, Group group, String source, int required) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        if (group != null) {
            intent.putExtra("group_id", group.id);
            intent.putExtra("group_name", group.name);
            intent.putExtra("is_default_group", true);
        }
        try {
            if (!TextUtils.isEmpty(source)) {
                intent.putExtra("source", source);
            }
            if (required == 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, required);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the activity is finishing or the group is null; otherwise it passes the
     * group's id and name with is_edit set.
     */
    public static void launchForEdit(Activity activity, Group group) {
        if(activity == null || activity.isFinishing()){
            return;
        }
        if (group == null) {
            return;
        }
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        intent.putExtra("is_edit", true);
        intent.putExtra("group_id", group.id);
        intent.putExtra("group_name", group.name);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the grid for rows of four: 0 channels gives height 0, 1–4 gives one row, 5–8 gives two
     * rows plus one gap, and more than 8 stays at three rows plus two gaps while the grid scrolls.
     * For example, 6 channels with a 40px item and an 8px gap give 40*2+8 = 88px.
     */
    public final void updateSelectedGridHeight() {
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.group_channel_item_height);
        int VERTICAL_SPACE_SIZE = getResources().getDimensionPixelSize(R.dimen.group_channel_item_vertical_space);
        if (selectedAdapter.getCount() < 1) {
            ViewGroup.LayoutParams params = selectedGrid.getLayoutParams();
            params.height = 0;
            selectedGrid.setLayoutParams(params);
        } else if (selectedAdapter.getCount() <= 4) {
            ViewGroup.LayoutParams params = selectedGrid.getLayoutParams();
            params.height = itemHeight;
            selectedGrid.setLayoutParams(params);
        } else if (selectedAdapter.getCount() <= 8) {
            ViewGroup.LayoutParams params = selectedGrid.getLayoutParams();
            params.height = itemHeight * 2 + VERTICAL_SPACE_SIZE;
            selectedGrid.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = selectedGrid.getLayoutParams();
            params.height = itemHeight * 3 + VERTICAL_SPACE_SIZE * 2;
            selectedGrid.setLayoutParams(params);
        }
        // Refreshes the grid and scrolls to the newest channel, so the last one added is visible
        // even when the height is capped.
        selectedAdapter.notifyDataSetChanged();
        selectedGrid.smoothScrollToPosition(selectedAdapter.getCount() - 1);
    }

    /**
     * Checks run in this order: a save already running, an empty name, characters outside
     * namePattern, more than 10 characters, a duplicate name, and no channels selected. Each
     * failure shows a toast and stops.
     */
    public final void submitCreate() {
        hideSoftKeyboard();
        if (isSaving) {
            ToastUtil.showCustomToast("前一个兴趣夹还未成功创建~", false);
            return;
        }

        final String name = groupNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastById(R.string.channel_group_name_empty_warning, false);
            return;
        }
        if (!namePattern.matcher(name).matches()) {
            ToastUtil.showToastById(R.string.channel_group_name_unsupported_character_warning, false);
            return;
        }
        if (name.length() > 10) {
            ToastUtil.showToastById(R.string.channel_group_name_exceed_max_length_warning, false);
            return;
        }

        // The duplicate check is skipped only when the trimmed name equals groupName.
        if (!name.equals(groupName)) {
            Group newGroup = new Group();
            newGroup.name = name;
            if (UserDataStore.getInstance().getUserDataCache().isInterestFolderExist(newGroup.name)) {
                ToastUtil.showToastById(R.string.channel_group_duplicated_name, false);
                return;
            }
        }

        final List<Channel> channels = recommendAdapter.getSelectedChannels();
        if (channels == null || channels.isEmpty()) {
            ToastUtil.showToastById(R.string.channel_empty_warning, false);
            return;
        }

        // The group id, which in create mode comes from the "g181" lookup in onCreate, is sent as
        // the only source group.
        List<String> sourceGroupIdList = new ArrayList<String>();
        sourceGroupIdList.add(groupId);
        isSaving = true;

        final ContentValues values = new ContentValues();
        final StringBuilder recommendBuilder = new StringBuilder();
        final StringBuilder searchBuilder = new StringBuilder();
        // Splits the selection for the card log: channels with bSelected add their fromId to
        // recommend, and the others add their name to search. For example, c1 (bSelected) and an
        // unselected channel named x give recommend="c1" and search="x". The trailing comma is
        // removed before each value is stored.
        for (Channel info : channels) {
            if (info.bSelected) {
                recommendBuilder.append(info.fromId);
                recommendBuilder.append(',');
            } else {
                searchBuilder.append(info.name);
                searchBuilder.append(',');
            }
        }
        if (!TextUtils.isEmpty(recommendBuilder)) {
            recommendBuilder.deleteCharAt(recommendBuilder.length() - 1);
            values.put("recommend", recommendBuilder.toString());
        }
        if (!TextUtils.isEmpty(searchBuilder)) {
            searchBuilder.deleteCharAt(searchBuilder.length() - 1);
            values.put("search", searchBuilder.toString());
        }
        // The listener hides the loading view and clears isSaving before it looks at the code. 0
        // means success: it posts an AppManageData event, logs the card event with the values
        // built above, opens the home screen at channel "-997" and finishes. -1 means a
        // communication error, 241 means the name was refused, and any other code gets a generic
        // failure toast.
        ChannelManager.getInstance().createGroup(name, null, channels, sourceGroupIdList, new ChannelManager.GroupOperationListener() {
            @Override
            public void onResult(int errorCode, Group resultGroup) {
                loadingView.setVisibility(View.GONE);
                isSaving = false;
                if (errorCode == 0) {
                    EventBus.getDefault().post(AppManageData.createNormal(resultGroup));
                    LogReporter.logCardEvent(1100, getPageEnumId(), null, null, values);
                    NavibarHomeActivity.launchToChannel(GroupCreateActivity.this, "-997", true);
                    finish();
                } else if (errorCode == -1) {
                    ToastUtil.showToastById(R.string.communication_error, false);
                } else if (errorCode == 241) {
                    ToastUtil.showCustomToast("该名称不可用，请更换名称", false);
                } else {
                    ToastUtil.showCustomToast("创建失败, 请稍后再试~", false);
                }
            }
        });
        loadingView.setVisibility(View.VISIBLE);

        ContentValues contentValues = new ContentValues();
        contentValues.put("group_name", name);
        StringBuilder fromUrls = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Joins fromIds and names with ';' for the statistics event, skipping null entries; for
        // example, c1 and c2 give "c1;c2".
        for (int i = 0; i < channels.size(); i++) {
            Channel c = channels.get(i);
            if (c != null) {
                fromUrls.append(c.fromId);
                names.append(c.name);
                if (i != channels.size() - 1) {
                    fromUrls.append(";");
                    names.append(";");
                }
            }
        }
        contentValues.put("channel_from_id", fromUrls.toString());
        contentValues.put("channel_name", names.toString());

        // 统计埋点
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
        event.setPageId(122);
        event.setValues(contentValues);
        event.send();
    }

    /**
     * Needs at least one subscribed channel. A null candidate list is treated as nothing to save
     * and leaves through onBackPressed.
     */
    public final void submitEdit() {
        if (isSaving) {
            ToastUtil.showCustomToast("兴趣夹还未成功修改~", false);
            return;
        }

        if (selectedAdapter.getSubscribedChannels() == null || selectedAdapter.getSubscribedChannels().size() < 1) {
            ToastUtil.showToastById(R.string.channel_empty_warning, false);
            return;
        }
        if (selectedAdapter.getCandidateChannels() == null) {
            onBackPressed();
            return;
        }

        // Compares the grid against the group's stored channels; when nothing was removed or
        // added, the screen closes at once and no request is made.
        List<Channel> mRemovedChannels = selectedAdapter.getRemovedChannels();
        List<Channel> mAddedChannels = selectedAdapter.getMissingChannels();
        if (mRemovedChannels.isEmpty() && mAddedChannels.isEmpty()) {
            finish();
        } else {
            isSaving = true;
            // Runs only if both the task result and the API result report success. It adds the
            // created channels, removes the deleted ids, and then reorders the group's channels to
            // match the order the API returned. The activity finishes whether or not the save
            // succeeded.
            ChannelBatchModifyTask channelBatchModifyTask = new ChannelBatchModifyTask(new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    loadingView.setVisibility(View.VISIBLE);
                    ChannelBatchModifyTask channelBatchModifyTask = (ChannelBatchModifyTask) task;
                    if (channelBatchModifyTask.getResult().isSuccess() && channelBatchModifyTask.getApiResult().isSuccess()) {
                        LinkedList<String> deletedChannelIds = channelBatchModifyTask.getDeletedChannelIds();
                        LinkedList<Channel> createdChannels = channelBatchModifyTask.getCreatedChannels();
                        ChannelManager.getInstance().addChannelsToGroup(createdChannels, groupId);
                        ChannelManager.getInstance().removeChannelsFromGroup(deletedChannelIds, groupId);
                        ChannelManager.getInstance().setChannelOrder(channelBatchModifyTask.getApiResult().getChannels(),
                                ChannelManager.getInstance().getChannelsOfGroup(groupId));
                    }
                    finish();
                }
            });
            // Sends the removed and added lists for this group, tagged "homeChnListEdit".
            channelBatchModifyTask.prepareRequest(mRemovedChannels, mAddedChannels, "homeChnListEdit", groupId);
            channelBatchModifyTask.dispatch();
            loadingView.setVisibility(View.VISIBLE);
        }

        // The edit statistics event is sent on both paths above, including the no-change one.
        ContentValues contentValues = new ContentValues();
        contentValues.put("group_name", groupNameEdit.getText().toString().trim());
        StringBuilder fromUrls = new StringBuilder();
        StringBuilder names = new StringBuilder();
        List<Channel> selectedChannels = selectedAdapter.getSubscribedChannels();
        for (int i = 0; i < selectedChannels.size(); i++) {
            Channel c = selectedChannels.get(i);
            if (c != null) {
                fromUrls.append(c.fromId);
                names.append(c.name);
                if (i != selectedChannels.size() - 1) {
                    fromUrls.append(";");
                    names.append(";");
                }
            }
        }
        contentValues.put("channel_from_id", fromUrls.toString());
        contentValues.put("channel_name", names.toString());
        // 统计埋点
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
        event.setPageId(124);
        event.setValues(contentValues);
        event.send();
    }

    /**
     * Clearing focus first lets the create-mode focus listener drop touch focusability and hide
     * the cursor. The return value is whether the input method reported that the keyboard was
     * hidden.
     */
    public final boolean hideSoftKeyboard(){
        groupNameEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        boolean hideStatus = imm.hideSoftInputFromWindow(groupNameEdit.getWindowToken(), 0);
        return hideStatus;
    }

    /**
     * Create mode only: the grid always shows exactly the recommendation adapter's current
     * selection.
     */
    public final void syncSelectedChannels() {
        selectedAdapter.setSubscribedChannels(recommendAdapter.getSelectedChannels());
        updateSelectedGridHeight();
    }

    public final void initToolbar() {
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText(isEdit ? "编辑兴趣夹" : "创建兴趣夹");

        View backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Depends on isEdit, groupName and groupId, which onCreate sets before calling it.
     */
    public final void initWidgets() {
        setContentView(R.layout.channel_group_create_layout);
        SwipableVerticalLinearLayout rootView = (SwipableVerticalLinearLayout) findViewById(R.id.rootView);
        rootView.setOnSwipingListener(this);
        TextView exploreSearch = (TextView) findViewById(R.id.search_channel);
        exploreSearch.setCompoundDrawables(ProfileIconUtils.getExploreSearchIcon(), null, null, null);
        exploreSearch.setBackground(ProfileIconUtils.getRankingIcon());
        // Passes the current grid channels to the search screen so they show as already chosen;
        // with an empty grid it opens without them.
        exploreSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Channel> subscribedChannels = selectedAdapter.getSubscribedChannels();
                if (subscribedChannels != null && !subscribedChannels.isEmpty()) {
                    ArrayList<InterestChannelBridge> list = new ArrayList<>(subscribedChannels.size());
                    for (Channel channel : subscribedChannels) {
                        list.add(InterestChannelBridge.fromChannel(channel));
                    }
                    SearchChannelForInterestActivity.launchForGroup(GroupCreateActivity.this, list);
                } else {
                    SearchChannelForInterestActivity.launchForGroup(GroupCreateActivity.this);
                }
            }
        });

        loadingView = findViewById(R.id.loadingAnimation);
        recommendList = (ListView) findViewById(R.id.recommend_list);

        groupNameEdit = (YdEditText) findViewById(R.id.groupNameTv);

        selectedGrid = (GridView) findViewById(R.id.gdv_selected_channel);
        selectedAdapter = new ChannelAdapter(this);
        selectedGrid.setAdapter(selectedAdapter);
        selectedGrid.setOnItemClickListener(selectedItemClickListener);

        // Edit mode fixes the name: the field is filled with groupName, cannot take focus, and is
        // dimmed with night-mode-aware colours.
        if (isEdit) {// Edit Channel Group feature
            recommendList.setVisibility(View.GONE);
            findViewById(R.id.move_recommend_hint).setVisibility(View.GONE);

            groupNameEdit.getEditableText().clear();
            groupNameEdit.getEditableText().append(groupName);
            groupNameEdit.setFocusable(false);
            groupNameEdit.setFocusableInTouchMode(false);
            groupNameEdit.setTextColor(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.create_folder_subtitle_nt) : getResources().getColor(R.color.create_folder_subtitle));
            ((TextView) findViewById(R.id.channel_group_name)).setTextColor(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.create_folder_subtitle_nt) : getResources().getColor(R.color.create_folder_subtitle));
            selectedAdapter.loadChannelGroup(groupId);
            updateSelectedGridHeight();
        } else {
            recommendList.setVisibility(View.VISIBLE);
            findViewById(R.id.move_recommend_hint).setVisibility(View.VISIBLE);
            // The field becomes focusable in touch mode only while a touch is in progress, and
            // losing focus turns that off again, so other taps on the screen do not pull it back
            // into editing.
            groupNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        groupNameEdit.setFocusableInTouchMode(false);
                    }
                    groupNameEdit.setCursorVisible(hasFocus);
                }
            });
            groupNameEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    groupNameEdit.setCursorVisible(true);
                    groupNameEdit.setFocusableInTouchMode(true);
                    return false;
                }
            });
            // Send and done actions close the keyboard and consume the event; other actions fall
            // through to default handling.
            groupNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_DONE) {
                        hideSoftKeyboard();
                        return true;
                    }
                    return false;
                }
            });
            groupNameEdit.setAbsorbBackEvent(true);

            recommendAdapter = new ChannelSelectAdapter(GroupCreateActivity.this, groupId, sourceGroupId);
            recommendList.setAdapter(recommendAdapter);
            recommendList.setOnItemClickListener(recommendItemClickListener);
            // Any change in scroll state hides the keyboard.
            recommendList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    hideSoftKeyboard();
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            // Fills the grid from any selection the adapter starts with.
            syncSelectedChannels();
        }
    }

    @Override
    public int getPageEnumId() {
        // Also sent as the page id in the create card log.
        return 18;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_channel_group_create_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects a "channel_result" list of InterestChannelBridge under request code 1235 and
        // converts each entry back to a Channel. Edit mode appends the channels to the grid;
        // create mode selects them in the recommendation list, which then re-syncs the grid.
        if (resultCode == Activity.RESULT_OK && requestCode == 1235 && data != null) {
            List<InterestChannelBridge> result = data.getParcelableArrayListExtra("channel_result");
            if (result == null) {
                return;
            }
            List<Channel> target = new ArrayList<>();
            for (InterestChannelBridge ic : result) {
                target.add(ic.toChannel());
            }
            if (isEdit) {
                selectedAdapter.addChannels(target);
                updateSelectedGridHeight();
            } else {
                recommendAdapter.selectChannels(target);
                syncSelectedChannels();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit with a slide to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // In edit mode the group comes from the extras and there is no source group. In create
        // mode the id is that of the stored "g181" group, falling back to the literal id when that
        // group is absent, and the name starts empty.
        isEdit = intent.getBooleanExtra("is_edit", false);
        if (isEdit) {
            intent.getBooleanExtra("is_default_group", false);
            intent.getStringExtra("source");
            groupName = intent.getStringExtra("group_name");
            groupId = intent.getStringExtra("group_id");
            sourceGroupId = "";
        } else {
            Group defaultGroup = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
            if (defaultGroup != null) {
                groupId = defaultGroup.id;
            } else {
                groupId = "g181";
            }
            sourceGroupId = "g181";
            groupName = "";
        }
        // Must run after the fields above are set, because widget setup reads them.
        initWidgets();
        initToolbar();
    }

    public void onDone(final View view) {
        if (isEdit) {
            submitEdit();
        } else {
            submitCreate();
        }
    }

    @Override
    public void showNextItem() {
    }

    /**
     * A swipe back closes the screen with the same slide-out as onBackPressed.
     */
    @Override
    public void showPreviousItem() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onDoubleClicked() {
    }

    /**
     * The toolbar's right button acts as done.
     */
    @Override
    public void onRightButtonClicked(View button) {
        onDone(button);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }
}
