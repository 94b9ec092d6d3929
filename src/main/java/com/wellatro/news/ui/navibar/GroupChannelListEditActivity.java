/*
 * Edits the channel list of one channel group: a draggable grid holds the group's channels and a
 * second grid offers candidates. Additions and removals are tracked in two lists through
 * markChannel, and hasChanges can also be set from outside through setHasChanges. On back, on
 * opening a channel or on going to search, saveChangesAndExit does one of three things. It sends
 * adds and removes through ChannelEditApiTask, or saves only the order through GroupOrderManager
 * when the lists are empty but hasChanges is set, or otherwise just leaves. Listener and callback
 * classes reach private state through the static access methods, and exitPage ends on the home
 * page, the search page or a plain finish.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.askerov.dynamicgrid.LockableScrollView;

import unnamed.AppConfig;
import unnamed.ChannelEditApiTask;
import unnamed.NavigatorApiTask;
import unnamed.ChannelInfo;
import unnamed.AppManager;
import com.wellatro.news.data.ChannelGroup;
import unnamed.ChannelStore;
import unnamed.CardData;
import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.ChannelEditSwipeListener;
import unnamed.ChannelGridItemClickListener;
import unnamed.CandidateItemClickListener;
import unnamed.EditEnterAnimationListener;
import unnamed.EditExitAnimationListener;
import unnamed.ChannelEditCallback;
import unnamed.SaveGroupOrderCallback;
import unnamed.DoneClickListener;
import unnamed.EditClickListener;
import unnamed.MoreClickListener;
import unnamed.NavigatorLoadListener;
import unnamed.ChannelDropListener;
import unnamed.ChannelDragListener;
import unnamed.ChannelLongClickListener;
import unnamed.ItemBitmapCreationListener;
import unnamed.CandidateChannelAdapter;
import unnamed.ChannelEditGridAdapter;
import unnamed.ChannelViewHolder;
import unnamed.OnChannelRemovedListener;
import unnamed.GroupOrderManager;
import unnamed.GroupOrderCallback;

public class GroupChannelListEditActivity extends HipuBaseActivity implements OnChannelRemovedListener {

    private static final String TAG = GroupChannelListEditActivity.class.getSimpleName();
    private DynamicGridView gridView;
    private GridView candidateGridView;
    private ChannelEditGridAdapter gridAdapter;
    private CandidateChannelAdapter candidateAdapter;
    private View toolbarView;
    private View editButton;
    private View doneButton;
    private View editHintView;
    private TextView titleView;
    private View wobbleHintView;
    private View loadingView;
    private LockableScrollView scrollView;
    private View moreButton;

    /**
     * Flipped by toggleEditMode and by setEditing; isEditMode() asks the grid itself instead of
     * reading this flag.
     */
    private boolean isEditing = false;
    /**
     * Set on the first back press that needs a save, so later back presses do not start a second
     * save.
     */
    private boolean isSaving = false;
    private String channelId;
    private String savedChannelId = null;

    /**
     * hasChanges is set by adding a channel or through setHasChanges, and it makes a save needed
     * even with empty add and remove lists. hasPendingChanges is set by any markChannel call and
     * only blocks the grid refresh in onResume.
     */
    private boolean hasChanges = false;
    private boolean hasPendingChanges = false;
    // current channel groups
    private ChannelStore channelGroups = null;
    // current group channels under edit
    private List<ChannelInfo> groupChannels = null;

    private SwipableVerticalLinearLayout swipeLayout = null;


    /**
     * this is the channel which user would like to view after the channel edit activity exits, its value
     * could be null if user just wants to edit channels only
     */
    private String pendingChannelId = null;

    /**
     * whether the channel search page should be opened after saving
     */
    private boolean hasSearched = false;

    /**
     * the channels which are added in the group
     */
    private List<ChannelInfo> addedChannels = new LinkedList<>();

    /**
     * the channels which are deleted from the group
     */
    private List<ChannelInfo> removedChannels = new LinkedList<>();

    // accessors used by the listener classes
    public static void accessToggleEditMode(GroupChannelListEditActivity activity, int firstCellVId) {
        activity.toggleEditMode(firstCellVId);
    }

    public static void accessMarkChannel(GroupChannelListEditActivity activity, ChannelInfo channel, boolean isAdding) {
        activity.markChannel(channel, isAdding);
    }

    public static void accessSaveChannel(GroupChannelListEditActivity activity, String channel) {
        activity.saveChannel(channel);
    }

    /**
     * Asks the grid itself; the separate isEditing flag is read by isEditing(activity).
     */
    public static boolean accessIsEditMode(GroupChannelListEditActivity activity) {
        return activity.isEditMode();
    }

    /**
     * Writes the flag and returns the same value, so a caller can use it inside an expression.
     */
    public static boolean setHasChanges(GroupChannelListEditActivity activity, boolean hasChanges) {
        activity.hasChanges = hasChanges;
        return hasChanges;
    }

    public static ChannelEditGridAdapter getGridAdapter(GroupChannelListEditActivity activity) {
        return activity.gridAdapter;
    }

    public static void accessShowEditMode(GroupChannelListEditActivity activity, int firstCellVId) {
        activity.showEditMode(firstCellVId);
    }

    /**
     * Same pattern as setHasChanges, for isEditing; it does not start or stop the grid's edit
     * mode.
     */
    public static boolean setEditing(GroupChannelListEditActivity activity, boolean isEditing) {
        activity.isEditing = isEditing;
        return isEditing;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void accessSaveAndOpenSearch(GroupChannelListEditActivity activity) {
        activity.saveAndOpenSearch();
    }

    public static View getLoadingView(GroupChannelListEditActivity activity) {
        return activity.loadingView;
    }

    public static CandidateChannelAdapter getCandidateAdapter(GroupChannelListEditActivity activity) {
        return activity.candidateAdapter;
    }

    public static DynamicGridView getGridView(GroupChannelListEditActivity activity) {
        return activity.gridView;
    }

    public static LockableScrollView getScrollView(GroupChannelListEditActivity activity) {
        return activity.scrollView;
    }

    public static SwipableVerticalLinearLayout getSwipeLayout(GroupChannelListEditActivity activity) {
        return activity.swipeLayout;
    }

    public static boolean isEditing(GroupChannelListEditActivity activity) {
        return activity.isEditing;
    }

    /**
     * Returns mPageType, which is 39 once onCreate has run.
     */
    public static int getPageTypeOf(GroupChannelListEditActivity activity) {
        return activity.mPageType;
    }

    public static View getToolbarView(GroupChannelListEditActivity activity) {
        return activity.toolbarView;
    }

    public static void accessSaveGroupOrder(GroupChannelListEditActivity activity) {
        activity.saveGroupOrder();
    }

    public static void accessExitPage(GroupChannelListEditActivity activity) {
        activity.exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page name and type are set before super.onCreate, so they are in place while the base
        // class initializes.
        mPageName = "uiChnList";
        mPageType = 39;
        super.onCreate(savedInstanceState);
        HipuApplication.setStatusBarColor(this,
                mNightMode ? getResources().getColor(R.color.status_bar_night)
                        : getResources().getColor(R.color.channel_edit_status_bar),
                !mNightMode, false);
        //users group related info
        mUserId = getIntent().getStringExtra("group_id");
        mSessionId = getIntent().getStringExtra("group_from_id");
        // When the intent gives no group_id, both values come from AppConfig's current group,
        // overwriting any group_from_id that was passed.
        if (TextUtils.isEmpty(mUserId)) {
            // fall back to the current group
            mUserId = AppConfig.getInstance().currentGroupId;
            mSessionId = AppConfig.getInstance().currentGroupFromId;
        }

        // get the current groups
        channelGroups = AppManager.getInstance().getChannelStore();
        // A missing group requests a reset and leaves groupChannels null; the rest of onCreate
        // still builds the page.
        ChannelGroup currentGroup = channelGroups.getGroup(mUserId);
        if (currentGroup == null) {
            // the group is not in the channel store: request a reset
            AppManager.getInstance().requestReset(true);
        } else {
            groupChannels = currentGroup.getChannels();
        }

        // load the layout
        if (HipuApplication.getInstance().nightMode) {
            setContentView(R.layout.channel_list_edit_layout_night);
        } else {
            setContentView(R.layout.channel_list_edit_layout);
        }

        scrollView = (LockableScrollView) findViewById(R.id.scroll_root);
        swipeLayout = (SwipableVerticalLinearLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setOnSwipingListener(new ChannelEditSwipeListener(this));
        toolbarView = findViewById(R.id.toolbar);
        doneButton = findViewById(R.id.done_button);
        titleView = (TextView) findViewById(R.id.title);
        doneButton.setOnClickListener(new DoneClickListener(this));
        editButton = findViewById(R.id.edit_button);
        editButton.setOnClickListener(new EditClickListener(this));
        editHintView = findViewById(R.id.fill_toolbar);
        editHintView.setVisibility(View.GONE);
        wobbleHintView = findViewById(R.id.edit_hint);
        // loadingView must be found before loadNavigator shows it. initGridView must run before
        // applyChannelId, which hands the intent's channelid to the adapter that initGridView
        // creates.
        loadingView = findViewById(R.id.loading_btn);
        moreButton = findViewById(R.id.more_button);
        moreButton.setOnClickListener(new MoreClickListener(this));

        // load the navigator
        loadNavigator();
        // load the dynamicgridView
        initGridView();
        // apply channelId
        applyChannelId();

        // The wobble hint is shown only on API 11 and above, matching the TargetApi on
        // showEditHint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            showEditHint();
        }

        ContentValues v2content = new ContentValues();
        v2content.put("groupFromId", mSessionId);
        v2content.put("groupId", mUserId);
        EventTracker.onEvent(this, "PageChnEdt");
    }

    /**
     * pass the requested channel id to the grid adapter
     */
    private void applyChannelId() {
        // channelid may be absent, in which case null goes to setSelectedChannel. The same value
        // is reused in the report sent by saveAndOpenSearch.
        channelId = getIntent().getStringExtra("channelid");
        gridAdapter.setSelectedChannel(channelId);
    }

    private void loadNavigator() {
        // The loading view is shown before the request. The task is built with
        // NavigatorLoadListener and registered through addListener before dispatch.
        loadingView.setVisibility(View.VISIBLE);
        NavigatorLoadListener listener = new NavigatorLoadListener(this);
        NavigatorApiTask groupFetch = new NavigatorApiTask(listener, 0, "navigator", mUserId, null, null);
        addListener(groupFetch);
        groupFetch.dispatch();
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when nothing was added or removed and hasChanges is false.
        // Otherwise the first press sets isSaving, closes edit mode and saves with no target
        // channel, and the page is not closed here. Later presses only replay the exit animation.
        if (addedChannels.size() < 1 && removedChannels.size() < 1 && !hasChanges) { // if no channels have been added/removed
            super.onBackPressed();
            overridePendingTransition(R.anim.stay, R.anim.slide_out_to_top);
        } else {//requires saving changes
            if (!isSaving) {
                isSaving = true;
                if (isEditMode()) {
                    leaveEditMode();
                }
                saveChannel(null);
            }

            overridePendingTransition(R.anim.stay, R.anim.slide_out_to_top);
        }
    }

    @TargetApi(11)
    private void showEditHint() {
        //trigger showing edit hint
        wobbleHintView.setVisibility(View.VISIBLE);
    }

    private void initGridView() {
        // initialize dynamic grid views
        gridView = (DynamicGridView) findViewById(R.id.dynamic_gv_channels);
        // The adapter is built over the grid with 3 passed as-is, and this activity is registered
        // as its listener, which is why onChannelRemoved exists.
        gridAdapter = new ChannelEditGridAdapter(gridView, 3);
        gridAdapter.setListener(this);
        gridView.setWobbleInEditMode(false);
        // the two fixed groups cannot be reordered
        ChannelGroup group = AppManager.getInstance().getChannelStore().getGroup(mUserId);
        // Reordering is off only for the two groups whose names match the fixed strings; a group
        // missing from the store still allows moves.
        boolean canMove = group == null || (!TextUtils.equals(group.name, "一点资讯") && !TextUtils.equals(group.name, "新闻资讯"));
        gridView.setCanmov(canMove);
        gridView.setAdapter(gridAdapter);
        gridView.setScrollViewIntegation(scrollView);
        gridView.setOnDropListener(new ChannelDropListener(this));

        gridView.setOnDragListener(new ChannelDragListener(this));

        gridView.setOnItemLongClickListener(new ChannelLongClickListener(this));

        // Both item click listeners are field initializers, created with the instance before
        // onCreate, so they are ready here.
        gridView.setOnItemClickListener(gridItemClickListener);

        gridView.setOnSelectedItemBitmapCreationListener(new ItemBitmapCreationListener(this));

        candidateGridView = (GridView) findViewById(R.id.lv_candidate_channels);
        candidateAdapter = new CandidateChannelAdapter(this);
        candidateGridView.setAdapter(candidateAdapter);
        candidateGridView.setOnItemClickListener(candidateItemClickListener);
    }

    /**
     * isEditing is flipped only after the branch runs, so the branch reads the old state. Entering
     * hides the edit button and shows the hint bar; leaving restores the button, hides the bar and
     * redraws the candidate grid.
     */
    private void toggleEditMode(int firstCellVId) {
        if (isEditing) {
            leaveEditMode();
            editHintView.setVisibility(View.GONE);
            candidateAdapter.notifyDataSetChanged();
            if (editButton != null) {
                editButton.setVisibility(View.VISIBLE);
            }
        } else {
            showEditMode(firstCellVId);
            editHintView.setVisibility(View.VISIBLE);
            if (editButton != null) {
                editButton.setVisibility(View.INVISIBLE);
            }
        }
        isEditing = !isEditing;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // the state of this page is not saved
    }

    /**
     * Child 0 is always locked while editing. Child 1 is locked only in the two fixed-name groups,
     * the same groups for which initGridView turns reordering off.
     */
    private void showEditMode(int firstCellVId) {
        titleView.setText(getResources().getString(R.string.channel_manage));
        setItemsVisibility(View.VISIBLE);
        // enter the grid's edit mode
        gridView.startEditMode(firstCellVId);
        // lock the first item
        gridAdapter.setItemLocked(gridView.getChildAt(0), true);

        // lock the second item for the two fixed groups
        ChannelGroup group = AppManager.getInstance().getChannelStore().getGroup(mUserId);
        if (group != null && (TextUtils.equals(group.name, "一点资讯") || TextUtils.equals(group.name, "新闻资讯"))) {
            gridAdapter.setItemLocked(gridView.getChildAt(1), true);
        } else {
            gridAdapter.setItemLocked(gridView.getChildAt(1), false);
        }


        // Below API 11 the toolbar is simply hidden; otherwise it slides out and
        // EditEnterAnimationListener receives the animation events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animateEnter();
        } else {
            toolbarView.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateEnter() {
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top);
        slideOut.setAnimationListener(new EditEnterAnimationListener(this));
        toolbarView.startAnimation(slideOut);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateExit() {
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        slideIn.setAnimationListener(new EditExitAnimationListener(this));
        toolbarView.startAnimation(slideIn);
    }

    /**
     * Undoes showEditMode: both of the first two children are unlocked whatever the group. The
     * toolbar then slides back in, or reappears at once below API 11.
     */
    private void leaveEditMode() {
        titleView.setText(getResources().getString(R.string.manage_channel_title));
        gridView.stopEditMode();
        setItemsVisibility(View.INVISIBLE);
        // unlock the first item
        gridAdapter.setItemLocked(gridView.getChildAt(0), false);
        // unlock the second item
        gridAdapter.setItemLocked(gridView.getChildAt(1), false);

        // perform animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animateExit();
        } else {
            toolbarView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEditMode() {
        return gridView.isEditMode();
    }

    /**
     * Child 0 is skipped, so the first channel never shows a delete button. The new badge moves
     * opposite to the delete buttons: mode VISIBLE gives GONE badges, while INVISIBLE or GONE
     * gives VISIBLE badges, and only for channels still marked in the application. Each child's
     * tag is cast to ChannelViewHolder, and the adapter gets the same mode afterwards.
     */
    private void setItemsVisibility(int mode) {
        int itemCount = gridView.getChildCount();
        int alphaTagMode = View.GONE;
        if (mode == View.INVISIBLE || mode == View.GONE) {
            alphaTagMode = View.VISIBLE;
        }

        for (int i = 1; i < itemCount; i++) {
            ChannelViewHolder holder = (ChannelViewHolder) gridView.getChildAt(i).getTag();
            if (holder.deleteButton != null) {
                holder.deleteButton.setVisibility(mode);
            }

            if (holder.newBadge != null && holder.deleteButton != null) {
                Object tag = holder.deleteButton.getTag(R.id.tag_channel_info);
                if (tag != null) {
                    ChannelInfo cnnInfo = (ChannelInfo) tag;
                    if (HipuApplication.getInstance().isChannelMarked(cnnInfo.id)) {
                        holder.newBadge.setVisibility(alphaTagMode);
                    }
                }
            }

        }
        gridAdapter.setItemsVisibility(mode);

    }

    @Override
    public void onChannelRemoved(ChannelInfo channel, int position) {
        GroupChannelListEditActivity.this.markChannel(channel, false);
        candidateAdapter.notifyDataSetChanged();
    }

    public void onBack(View v) {
        onBackPressed();
    }

    AdapterView.OnItemClickListener gridItemClickListener = new ChannelGridItemClickListener(this);

    AdapterView.OnItemClickListener candidateItemClickListener = new CandidateItemClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // refresh runs only while no edit has been recorded through markChannel or setHasChanges.
        // Once any edit exists, the grid is left as it stands when the page resumes.
        if (gridAdapter != null && !hasChanges && !hasPendingChanges) {
            gridAdapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // gridAdapter is created in initGridView during onCreate and released here after the base
        // class's teardown.
        gridAdapter.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1024 with result data is handled, reading a serialized ChannelGroup
        // from the group extra. If that extra is missing, only notifyDataSetChanged runs.
        if (requestCode == 1024 && data != null) {
            // update the local channel list from the returned group
            ChannelGroup finalGroup = (ChannelGroup) data.getSerializableExtra("group");
            if (finalGroup != null) {
                ChannelGroup originGroup = new ChannelGroup();
                originGroup.channels = (ArrayList<ChannelInfo>) gridAdapter.getChannels();
                // With a null or empty grid list there is nothing to compare, so the base handler
                // runs and the method returns early, skipping the redraw below.
                if (originGroup.channels == null || originGroup.channels.size() == 0) {
                    // if the current channel list is empty, do not look for difference
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                // The diff result is handled as the channels dropped from the grid. An entry is
                // removed and marked only when its groupFromId is non-empty and differs from
                // mSessionId.
                List<ChannelInfo> removedList = finalGroup.diff(originGroup);
                for (int i = 0; i < removedList.size(); i++) {
                    ChannelInfo channel = removedList.get(i);
                    // skip channels without a source group and those of this group's source
                    if (!TextUtils.isEmpty(channel.groupFromId) && !channel.groupFromId.equals(mSessionId)) {
                        gridAdapter.removeChannel(channel);
                        markChannel(channel, false);
                    }
                }

                List<ChannelInfo> addedList = originGroup.diff(finalGroup);
                int size = gridAdapter.getChannels().size();
                // Insert the new ChannelInfo after top 4 channel in group
                int insertPos = (size >= 4 ? 4 : size);
                for (ChannelInfo channel : addedList) {
                    gridAdapter.insertChannel(insertPos++, channel);
                    markChannel(channel, true);
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mark the given channel to be either added or removed channel
     *
     * @param channel
     * @param isAdding 如果true,则channel被添加, 否则被删除
     */
    private void markChannel(ChannelInfo channel, boolean isAdding) {
        // Null is ignored; any other call sets hasPendingChanges. A channel matching an entry of
        // the opposite list by name or by id cancels that entry and is not recorded. Removing X
        // and adding it back leaves both lists empty, and that early return also skips
        // addMarkedChannel and hasChanges. Returning right after remove means the for-each never
        // advances past the change to its list.
        if (channel == null) {
            return;
        }
        hasPendingChanges = true;
        if (isAdding) {
            for (ChannelInfo info : removedChannels) {
                if (TextUtils.equals(channel.name, info.name) || TextUtils.equals(channel.id, info.id)) {
                    removedChannels.remove(info);
                    return;
                }
            }
            addedChannels.add(channel);
            //mask the added ones
            HipuApplication.getInstance().addMarkedChannel(channel.id);

            hasChanges = true;
        } else {
            for (ChannelInfo info : addedChannels) {
                if (TextUtils.equals(channel.name, info.name) || TextUtils.equals(channel.id, info.id)) {
                    addedChannels.remove(info);
                    return;
                }
            }
            removedChannels.add(channel);
        }
    }


    /**
     * One callback instance, handed to GroupOrderManager by every saveGroupOrder call.
     */
    GroupOrderCallback saveCallback = new SaveGroupOrderCallback(this);

    /**
     * hasSearched makes exitPage open the channel search page when no channel is pending. The
     * report takes its group values from AppConfig, not from mUserId and mSessionId.
     */
    private void saveAndOpenSearch() {
        hasSearched = true;
        Entity entity = new Entity();
        entity.groupFromId = AppConfig.getInstance().currentGroupFromId;
        entity.actionId = "from_channel_edit";
        entity.groupId = AppConfig.getInstance().currentGroupId;
        entity.channelId = channelId;
        ActionReporter.report(mPageType, entity);
        saveChangesAndExit();
    }

    /**
     * channel is a channel name, or null when called from back press. A non-empty name is looked
     * up in the store, and if no channel is found, a ChannelInfo carrying just that name is built
     * for the report. pendingChannelId is kept for exitPage.
     */
    private void saveChannel(String channel) {
        pendingChannelId = channel;
        ChannelInfo clickedChannel = null;
        if (!TextUtils.isEmpty(pendingChannelId)) {
            // find the corresponding channel info
            clickedChannel = AppManager.getInstance().getChannelStore().getChannelByName(pendingChannelId);
            if (clickedChannel == null) { // no channel information found
                clickedChannel = new ChannelInfo();
                clickedChannel.name = pendingChannelId;
            }

            CardData cardData = new CardData();
            cardData.groupId = mUserId;
            cardData.groupFromId = mSessionId;

            ActionReporter.report(getPageType(), 400, clickedChannel, cardData, null, null, null);
        }
        saveChangesAndExit();
    }

    /**
     * save the changes to channels and exit current page
     */
    private void saveChangesAndExit() {
        // Three outcomes. With no adds, no removes and no hasChanges, the page exits at once:
        // through exitPage when a channel is pending or search was requested, else through the
        // base back handling. Empty lists with hasChanges save only the order. Any add or remove
        // goes to ChannelEditApiTask, with ChannelEditCallback as its listener.
        if (addedChannels.size() < 1 && removedChannels.size() < 1) {
            if (!hasChanges) {
                if (!TextUtils.isEmpty(pendingChannelId) || hasSearched) {
                    exitPage();
                } else {
                    super.onBackPressed();
                }
            } else {
                saveGroupOrder();
            }
        } else {
            if (addedChannels.size() > 0) {
                // report the added channels
                CardData cardData = new CardData();
                cardData.groupId = mUserId;
                cardData.groupFromId = mSessionId;
                // Non-empty ids are joined with commas and the trailing comma is trimmed: ids a,
                // empty, b give a,b, while all-empty ids leave an empty string.
                String channelIds = "";
                for (int i = 0; i < addedChannels.size(); i++) {
                    if (!TextUtils.isEmpty(addedChannels.get(i).id)) {
                        channelIds += addedChannels.get(i).id + ",";
                    }
                }
                if (channelIds.endsWith(",")) {
                    channelIds = channelIds.substring(0, channelIds.length() - 1);
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("channelIds", channelIds);

                ActionReporter.report(getPageType(), 0, cardData, null, null, contentValues);
            }

            // make changes to channel group first
            ChannelEditCallback listener = new ChannelEditCallback(this);
            String channelIdentifier = "homeChnListEdit";
            ChannelEditApiTask channelEdit =
                    new ChannelEditApiTask(listener);
            channelEdit.setParams(addedChannels,
                    removedChannels, channelIdentifier, mUserId);
            channelEdit.dispatch();
        }
    }

    /**
     * Save the group order
     */
    private void saveGroupOrder() {
        // The local list shadows the groupChannels field and comes from the adapter. Null entries,
        // ids -999 and -998, and channels whose groupFromId equals mSessionId are left out. The
        // array is sized for every entry and then cut to the kept count, so 6 channels with 2
        // skipped send 4 ids.
        List<ChannelInfo> groupChannels = gridAdapter.getChannels();
        String[] finalGroup = new String[groupChannels.size()];
        int index = 0;
        for (ChannelInfo info : groupChannels) {
            if (info == null || TextUtils.equals("-999", info.id) || TextUtils.equals("-998", info.id) || TextUtils.equals(mSessionId, info.groupFromId)) {
                continue;
            }
            finalGroup[index++] = info.id;
        }

        GroupOrderManager.getInstance().saveOrder(mUserId, Arrays.copyOf(finalGroup, index), saveCallback);
    }

    /**
     * Exit current page: with a pending channel the home page is opened on it,
     * otherwise the channel search page is opened if requested
     */
    private void exitPage() {

        // pendingChannelId holds a name, so the grid is searched by name for its id. If nothing
        // matches, null is passed as the id to NavibarHomeActivity.launch along with hasChanges.
        // Every branch finishes the activity.
        if (!TextUtils.isEmpty(pendingChannelId)) {
            String pendingChannelInfoId = null;
            List<ChannelInfo> finalGroup = gridAdapter.getChannels();
            for (ChannelInfo channel : finalGroup) {
                if (TextUtils.equals(pendingChannelId, channel.name)) {
                    pendingChannelInfoId = channel.id;
                    break;
                }
            }
            NavibarHomeActivity.launch(this, pendingChannelInfoId, hasChanges, false);
            finish();
        } else {
            if (hasSearched) {
                SearchChannelActivity.launch(this);
                finish();
            } else {
                finish();
            }
        }
    }
}
