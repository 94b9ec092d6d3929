/*
 * Lets the user edit the channels of one group: a draggable grid of the group's current channels
 * sits above a grid of recommended channels that can be added. Clicks and additions pass through
 * two RxJava PublishSubjects to the adapters and to applyChannelChange, which keeps the
 * addedChannels and removedChannels lists net of each other. Drags and additions set
 * channelsChanged. Leaving, by back or by tapping a channel, runs setReturnChannelId and then
 * commitChanges, which sends the channel edits in a ChannelBatchModifyTask, patches ChannelManager
 * from its result, saves the grid order and finishes. The group comes from the intent, is
 * corrected against the user data cache, and falls back to the app's current group.
 */
package com.wellatro.news.ui.navibar.channelsedit;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.askerov.dynamicgrid.LockableScrollView;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelAdapter2;
import unnamed.ChannelBatchModifyTask;
import unnamed.ChannelGridAdapter;
import unnamed.ChannelManager;
import unnamed.ChannelRecommendFetcher;
import unnamed.ColorParser2;
import unnamed.ContextHolder4;
import unnamed.ExperimentConfig;
import unnamed.HomepageSettingPref;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.RedPointReporter;
import unnamed.ResourceUtil;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * Acts as the grid adapter's remove listener, so close-button removals in the channel grid feed
 * the same change tracking as grid clicks.
 */
public class GroupChannelListEditActivity extends HipuBaseAppCompatActivity implements
 ChannelGridAdapter.ChannelRemoveListener
{
    public static final String TAG = GroupChannelListEditActivity.class.getSimpleName();
    /**
     * Column count handed to the channel grid adapter.
     */
    public static final int COLUMN_COUNT = 4;

    /**
     * The whole activity's scroll view.
     */
    public LockableScrollView scrollView;
    public View addChannelPanel;
    public TextView sortTv;
    public TextView hintTv;
    public TextView createChannelTv;
    public DynamicGridView channelsGrid;
    public ChannelGridAdapter channelAdapter;
    /**
     * True while the grid is in drag-to-reorder mode; toggleReorder and the long-click handler
     * flip it after entering or leaving that mode.
     */
    public boolean reorderMode;
    /**
     * Set by a drag that moves an item and by each fresh addition; when true, the back and commit
     * paths save the channel order even with no additions or removals.
     */
    public boolean channelsChanged;
    public View contentPanel;
    public View progressBar;
    public GridView addChannelsGrid;
    public ChannelAdapter2 addChannelAdapter;
    /**
     * Channel id from the intent extra; it is marked as selected in the grid and sent with the
     * search event.
     */
    public String channelId;
    public TextView searchBtn;
  /**
   * Channel to open after leaving; null or empty means leaving without opening a channel.
   */
  public String returnChannelId;
    /**
     * Disposable of the recommended-channel request, disposed in onDestroy.
     */
    public Disposable subscription;

    public UserDataCache userDataCache;
    /**
     * Guards onBackPressed so that a second back press with pending changes does not start a
     * second commit.
     */
    public boolean exitStarted;
    /**
     * Set on every non-null applyChannelChange call; once set, onResume no longer reloads the
     * grid.
     */
    public boolean editedFlag;
  public PublishSubject<Channel> clickSubject;
  public Consumer<Channel> clickConsumer;
  /**
   * Channels added this session and not removed since; together with removedChannels it forms the
   * ChannelBatchModifyTask request.
   */
  public final List<Channel> addedChannels = new LinkedList<>();
  /**
   * Channels removed this session that were not added earlier in the same session.
   */
  public final List<Channel> removedChannels = new LinkedList<>();

  public PublishSubject<Channel> addSubject;
  public Consumer<Channel> addConsumer;

  /**
   * Must run before initGrids, which subscribes clickConsumer and feeds both subjects. The click
   * consumer reads reorderMode at event time: in reorder mode a click records a removal, otherwise
   * it selects the return channel and starts the commit.
   */
  public final void initSubjects() {
    addSubject = PublishSubject.create();
    clickSubject = PublishSubject.create();
    clickConsumer = new Consumer<Channel>() {
      @Override
      public void accept(Channel channel) {
        if (reorderMode) {
          applyChannelChange(channel, false);
        } else {
          String id = channel.id;
          // A channel with no id falls back to its fromId, e.g. id "" and fromId "x" give "x".
          if (TextUtils.isEmpty(id)) {
            id = channel.fromId;
          }
          setReturnChannelId(id);
          AnalyticsReporter.reportEventWithPair(GroupChannelListEditActivity.this, "chnEdtClick", "chnEdit", channel.name);
        }
      }
    };
    addConsumer = new Consumer<Channel>() {
      @Override
      public void accept(Channel channel) {
        applyChannelChange(channel, true);
        final Card card = new Card();
        card.groupId = currentGroupId;
        card.groupFromId = currentGroupFromId;
        // Event 3051 is logged with the app-wide group ids, not the ids of the group being edited.
        LogReporter.logChannelEvent(3051, getPageEnumId(), channel,
            AppConfig.getInstance().groupId,
            AppConfig.getInstance().groupFromId);

        AnalyticsReporter.reportEventWithPair(GroupChannelListEditActivity.this, "chnEditAdd", "chnEdit", channel.name);
      }
    };
  }

  /**
   * Reads the drag grid's own edit state rather than the reorderMode flag.
   */
  public final boolean isGridEditing() {
      return channelsGrid.isEditMode();
    }

    @Override
    public void onChannelRemove(Channel channel, int position) {
      applyChannelChange(channel, false);
        addChannelAdapter.notifyDataSetChanged();
        HomepageSettingPref.getInstance().resetValue(channel.fromId);
    }

  @Override
  public int getPageEnumId() {
    return 39;
  }

  /**
   * Result handed from ChannelRecommendFetcher to createChannelListObserver; a code of -1 or -2
   * marks a failure and leaves channels unused, and any other code is read through channels.
   */
  public static class ChannelListResult {

    public static int CODE_NETWORK_ERROR = -1;
    public static int CODE_EMPTY_RESPONSE = -2;

    public int code;
    public LinkedList<Channel> channels;

    public ChannelListResult(int code, LinkedList<Channel> channels) {
      this.code = code;
      this.channels = channels;
    }

  }

  public final void showContentPanel() {
    contentPanel.setVisibility(View.VISIBLE);
  }

  /**
   * The create button shows only when the experiment flag is on and the edited group's fromId
   * equals "g181". enterReorderMode hides it and exitReorderMode calls this again to restore it.
   */
  public final void updateCreateButtonVisibility() {
    if (ExperimentConfig.getInstance().isEnabled() && TextUtils.equals(currentGroupFromId, "g181")) {
      createChannelTv.setVisibility(View.VISIBLE);
    } else {
      createChannelTv.setVisibility(View.GONE);
    }
  }

  /**
   * Wires both grids. It needs initSubjects to have run, and scrollView must already be found
   * because the drag grid is bound to it.
   */
  public final void initGrids() {
    channelsGrid = (DynamicGridView) findViewById(R.id.channels_grid);
    channelAdapter = new ChannelGridAdapter(channelsGrid, COLUMN_COUNT, currentGroupId, currentGroupFromId);
    channelAdapter.setRemoveListener(this);
    channelsGrid.setWobbleInEditMode(false);
    channelsGrid.setAdapter(channelAdapter);
    channelsGrid.setScrollViewIntegation(scrollView);

    // Swipe-back is switched off when a drag starts and back on at the drop, so a sideways drag
    // does not trigger the back gesture.
    channelsGrid.setOnDropListener(new DynamicGridView.OnDropListener() {

      @Override
      public void onActionDrop() {
        setSwipeBackEnable(true);
      }
    });
    channelsGrid.setDragListener(new DynamicGridView.OnDragListener() {

     @Override
      public void onDragStarted(int position) {
        setSwipeBackEnable(false);
      }

      @Override
      public boolean isDraggable(int position) {
        // Only positions the adapter reports as movable can be dragged.
        return channelAdapter.isMovable(position);
      }

      @Override
      public void onDragPositionsChanged(int originalPosition, int newPosition) {
        if (originalPosition != newPosition) {
          // a moved channel gets a fixed order value
          Channel targetChannel = channelAdapter.getItem(newPosition);
          targetChannel.order = 32767;
          // Marks the order as edited, so leaving saves it through saveChannelOrder even without
          // additions or removals.
          channelsChanged = true;
        }
        LogUtil2.debug(TAG,
            String.format("drag item position changed from %d to %d", originalPosition, newPosition));
      }
    });
    channelsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In reorder mode the long click is left unconsumed; otherwise it starts reorder mode from
        // the pressed item and returns true to consume the event.
        if (reorderMode) {
          return false;
        } else {
          AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "chnEdtReorderLong", "chnEdit");
          LogReporter.logTextEvent(3068, "chnEdit");
          enterReorderMode(position);
          // Flipped after entering, as in toggleReorder, so reorderMode becomes true here.
          reorderMode = !reorderMode;
          return true;
        }
      }
    });
    // Taps reach clickConsumer through clickSubject, which chooses between removal and selection
    // by reorderMode.
    RxAdapterView.itemClicks(channelsGrid)
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
          @Override
          public void accept(Integer position) {
            final Channel item = channelAdapter.getItem(position);
            clickSubject.onNext(item);
          }
        });
    clickSubject.subscribe(clickConsumer);
    // The close button is shown just before the dragged item's bitmap is made and hidden right
    // after, so the floating copy carries the button while the cell itself does not.
    channelsGrid.setOnSelectedItemBitmapCreationListener(new DynamicGridView.OnSelectedItemBitmapCreationListener() {
      @Override
      public void onPreSelectedItemBitmapCreation(View v, int position, long id) {
        setCloseButtonVisible(v, true);
      }

      @Override
      public void onPostSelectedItemBitmapCreation(View v, int position, long id) {
        setCloseButtonVisible(v, false);
      }

      public final void setCloseButtonVisible(View v, boolean show) {
        if (v != null) {
          View closeBtn = v.findViewById(R.id.closeBtn);
          if (closeBtn != null) {
            if (show) {
              closeBtn.setVisibility(View.VISIBLE);
            } else {
              closeBtn.setVisibility(View.GONE);
            }
          }
        }
      }
    });

    addChannelsGrid = (GridView) findViewById(R.id.add_channels_grid);
    addChannelAdapter = new ChannelAdapter2(GroupChannelListEditActivity.this, 18);
    addChannelsGrid.setAdapter(addChannelAdapter);
    RxAdapterView.itemClicks(addChannelsGrid)
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
          @Override
          public void accept(Integer position) {
            Channel channel = (Channel) addChannelAdapter.getItem(position);
            // A position with no channel rotates the add adapter's content instead of adding
            // anything.
            if (channel == null) {
              resetAddChannelAdapter();
            } else {
              RedPointReporter.report(channel.fromId, "square", channel.redpoint);
              addSubject.onNext(channel);
            }
          }
        });
    // Observers get each added channel in subscription order: first the add grid, then the channel
    // grid, and only then addConsumer records the change.
    addSubject.subscribe(addChannelAdapter);
    addSubject.subscribe(channelAdapter);
    addSubject.subscribe(addConsumer);
  }

  public final void resetAddChannelAdapter() {
    addChannelAdapter.rotate();
  }

  /**
   * Must run after initGrids, because it hands the id to channelAdapter.
   */
  public final void readChannelIdExtra() {
    Intent intent = getIntent();
    channelId = intent.getStringExtra("channelid");

    channelAdapter.setSelectedChannelId(channelId);
  }

  @Override
  public void onBackPressed() {
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
    builder.page(39);
    builder.groupFromId(AppConfig.getInstance().groupFromId);
    builder.groupId(AppConfig.getInstance().groupId);
    builder.send();
    if (addedChannels.size() < 1 && removedChannels.size() < 1 && !channelsChanged) {
      super.onBackPressed();
      overridePendingTransition(R.anim.stay, R.anim.fade_out);
    } else {
      if (!exitStarted) {
        exitStarted = true;
        if (isGridEditing()) {
          exitReorderMode();
        }
        setReturnChannelId(null);
      }
      super.onBackPressed();
      overridePendingTransition(R.anim.stay, R.anim.fade_out);
    }
  }

  /**
   * Has three endings. With no additions, no removals and no reorder, it finishes toward
   * returnChannelId or falls back to the default back action. A reorder alone saves the order.
   * Otherwise the batch task runs and its callback saves the order, so in the last two cases the
   * order listener's finishWithReturn comes last.
   */
  public final void commitChanges() {
    if (addedChannels.size() < 1 && removedChannels.size() < 1) {
      if (!channelsChanged) {
        if (!TextUtils.isEmpty(returnChannelId)) {
          finishWithReturn();
        } else {
          super.onBackPressed();
        }
      } else {
        saveChannelOrder();
      }
    } else {
      if (!addedChannels.isEmpty()) {
        final Card card = new Card();
        card.groupId = currentGroupId;
        card.groupFromId = currentGroupFromId;
        // Non-empty ids are joined by commas for the log; for ids "a", "" and "b" the loop builds
        // "a,b," and the trailing comma is cut to give "a,b".
        String ids = "";
        for (int i = 0; i < addedChannels.size(); i++) {
          if (!TextUtils.isEmpty(addedChannels.get(i).id)) {
            ids += addedChannels.get(i).id + ",";
          }
        }
        if (ids.endsWith(",")) {
          ids = ids.substring(0, ids.length() - 1);
        }
        ContentValues values = new ContentValues();
        values.put("channelIds", ids);
        LogReporter.logCardPage301Event(getPageEnumId(),
            0,
            card,
            null, null, values);

      }
      final ChannelBatchModifyTask batchModifyTask = new ChannelBatchModifyTask(new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask baseTask) {
          ChannelBatchModifyTask task = (ChannelBatchModifyTask) baseTask;
          // ChannelManager is patched only when both the task and the API report success; the
          // order is saved either way.
          if (task.getResult().isSuccess() && task.getApiResult().isSuccess()) {
            List<String> deletedIds = task.getDeletedChannelIds();
            List<Channel> channels = ChannelManager.getInstance().getChannelsOfGroup(currentGroupId);
            if (deletedIds != null) {
              // Each deleted id removes at most the first matching channel from the group list and
              // from the id set; the break stops iterating right after the list is changed.
              for (String deletedId : deletedIds) {
                for (Channel channel : channels) {
                  if (TextUtils.equals(channel.id, deletedId)) {
                    channels.remove(channel);
                    ChannelManager.getInstance().removeChannelId(channel.id);
                    break;
                  }
                }
              }
            }

            // created channels replace the ids of their local counterparts
            List<Channel> createdChannels = task.getCreatedChannels();
            List<Channel> existingChannels = channelAdapter.getItems();
            if (createdChannels != null) {
              for (Channel createdChannel : createdChannels) {
                for (Channel existingChannel : existingChannels) {
                  // A created channel matches the first local item with the same name, the same
                  // fromId, or an id equal to its fromId. That item then takes the server id,
                  // which replaces the old id in ChannelManager's id set.
                  if (TextUtils.equals(createdChannel.name, existingChannel.name) ||
                      TextUtils.equals(createdChannel.fromId, existingChannel.fromId) ||
                      TextUtils.equals(createdChannel.fromId, existingChannel.id)) {
                    ChannelManager.getInstance().removeChannelId(existingChannel.id);
                    ChannelManager.getInstance().addChannelId(createdChannel.id);
                    existingChannel.id = createdChannel.id;
                    break;
                  }
                }
              }
            }
          }
          saveChannelOrder();
        }
      });
      batchModifyTask.prepareRequest(addedChannels, removedChannels, "homeChnListEdit", currentGroupId);
      batchModifyTask.dispatch();
    }
  }

  /**
   * The observer stores its Disposable for onDestroy and hides the progress bar on every outcome.
   */
  public final SingleObserver<ChannelListResult> createChannelListObserver() {
    return new SingleObserver<ChannelListResult>() {
      @Override
      public void onSubscribe(Disposable s) {
        subscription = s;
      }

      @Override
      public void onSuccess(ChannelListResult result) {
        progressBar.setVisibility(View.GONE);

        // The toast and return leave the add grid as it was.
        if (result.code == ChannelListResult.CODE_NETWORK_ERROR) {
          // show network error
          ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.network_disconnected), false);
          return;
        }

        if (result.code == ChannelListResult.CODE_EMPTY_RESPONSE) {
          // empty resp returned
          ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.empty_response), false);
          return;
        }

        // A null channel list hides the add panel. A non-null one is appended to the add grid,
        // which is refreshed, the channel grid is kept from taking focus, and the page scrolls
        // back to the top.
        if (result.channels != null) {
          addChannelAdapter.addChannels(result.channels);
          addChannelAdapter.notifyDataSetChanged();
          channelsGrid.setFocusable(false);
          scrollView.smoothScrollTo(0, 0);
        } else {
          addChannelPanel.setVisibility(View.GONE);
        }
      }

      @Override
      public void onError(Throwable e) {
        progressBar.setVisibility(View.GONE);
      }
    };
  }

  /**
   * Fetches on the io scheduler and delivers on the main thread. Although onCreate calls this
   * before initGrids, the result arrives only after onCreate has returned, by which time
   * addChannelAdapter exists.
   */
  public final void loadChannelList() {
    Single<ChannelListResult> single = ChannelRecommendFetcher.fetchNavigatorChannels(this, currentGroupId, currentGroupFromId);
    SingleObserver<ChannelListResult> lastObserver = createChannelListObserver();
    single.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(lastObserver);
  }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_group_chnlist_edit_layout;
    }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1024 && data != null) {
      Group group = (Group) data.getSerializableExtra("group");
      if (group != null) {
        Group origin = new Group();
        origin.channels.clear();
        origin.channels.addAll(channelAdapter.getItems());
        // When the grid is empty, the diff is skipped and the result is passed on unchanged.
        if (origin.channels == null || origin.channels.isEmpty()) {
          super.onActivityResult(1024, resultCode, data);
          return;
        }
        List<Channel> updatedChannels = group.getDifferentChannels(origin);
        for (int i = 0; i < updatedChannels.size(); i++) {
          Channel channel = updatedChannels.get(i);
          if (!TextUtils.isEmpty(channel.fromId)) {
            channelAdapter.removeItem(channel);
            applyChannelChange(channel, false);
          }
        }

        // This local list shadows the addedChannels field; applyChannelChange still writes to the
        // field.
        List<Channel> addedChannels = origin.getDifferentChannels(group);
        int addSize = addedChannels.size();
        if (addSize > 0) {

          for (int i = addSize - 1; i >= 0; i--) {
            channelAdapter.insertChannel(addedChannels.get(i));
            applyChannelChange(addedChannels.get(i), true);
          }
        }

      }
      channelAdapter.notifyDataSetChanged();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.group_chnlist_edit);
    currentGroupId = getIntent().getStringExtra("group_id");
    currentGroupFromId = getIntent().getStringExtra("group_from_id");
    userDataCache = UserDataStore.getInstance().getUserDataCache();
    // The cache lookup uses fromId when present, else groupId; a hit replaces both ids with the
    // cached group's, and a miss asks ChannelManager to reload.
    String id = TextUtils.isEmpty(currentGroupFromId) ? currentGroupId : currentGroupFromId;
    Group group = userDataCache.getGroupById(id);
    if (group == null) {
      ChannelManager.getInstance().reload(true);
    } else {
      currentGroupId = group.id;
      currentGroupFromId = group.fromId;
    }
    // With no group id from the intent or the cache, the app's current group is edited.
    if (TextUtils.isEmpty(currentGroupId)) {
      currentGroupId = AppConfig.getInstance().groupId;
      currentGroupFromId = AppConfig.getInstance().groupFromId;
    }
    scrollView = (LockableScrollView) findViewById(R.id.scrollView);

    addChannelPanel = findViewById(R.id.addChannelPanel);

    sortTv = (TextView) findViewById(R.id.sortTv);
    sortTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The sort button logs only when starting a reorder; -1 is passed because no grid position
        // was pressed.
        if (!GroupChannelListEditActivity.this.isGridEditing()) {
          AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "chnEdtReorderBtn", "chnEdt");
          LogReporter.logIntTriple(3046, 39, 0);
        }
        toggleReorder(-1);
      }
    });
    sortTv.setBackgroundResource(ThemeManager.getInstance().getButtonBackground());
    sortTv.setTextColor(ThemeManager.getInstance().getThemeColor());

    createChannelTv = (TextView) findViewById(R.id.createChannelTv);
    updateCreateButtonVisibility();
    createChannelTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        GroupCreateActivity.launchForCreate(GroupChannelListEditActivity.this, null, 6718);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3225);
        builder.page(getPageEnumId());
        builder.send();
      }
    });
    hintTv = (TextView) findViewById(R.id.hint);
    contentPanel = findViewById(R.id.contentPanel);
    progressBar = findViewById(R.id.progressBar);
    searchBtn = (TextView) findViewById(R.id.tv_channel_search_btn);
    searchBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v){
        openSearch();
      }
    });
    // The search icon is tinted with the theme color.
    searchBtn.setCompoundDrawablesWithIntrinsicBounds(ColorParser2.tintDrawable(R.drawable.channels_edit_search, ThemeManager.getInstance().getThemeColor()), null, null, null);
    initSubjects();
    loadChannelList();
    initGrids();
    readChannelIdExtra();
    showContentPanel();
    ContentValues values = new ContentValues();
    values.put("groupFromId", currentGroupFromId);
    values.put("groupId", currentGroupId);

    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "PageChnEdt");
  }

  public final void openSearch() {
    SearchChannelActivity.launchFromChannelEditor(GroupChannelListEditActivity.this, 1);
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1401);
    builder.page(getPageEnumId());
    builder.actionSrc("from_channel_edit");
    builder.groupId(AppConfig.getInstance().groupId);
    builder.groupFromId(AppConfig.getInstance().groupFromId);
    builder.channelId(channelId);
    builder.index(0);
    builder.send();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing keeps a pending channel request from reaching the views after destroy.
    if (subscription != null) {
      subscription.dispose();
    }
    channelAdapter.unregister();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the grid on each resume only while this session has recorded no edit or reorder, so
    // a reload cannot replace unsaved changes.
    if (channelAdapter != null && !channelsChanged && !editedFlag) {
      channelAdapter.reloadChannels();
    }
  }

  @Override
  public void onBack(View v) {
    onBackPressed();
  }

  /**
   * Restores the button and hint texts, stops grid edit mode, resets item states and text colors,
   * fades the add panel in and reapplies the create-button rule; the callers flip reorderMode
   * themselves.
   */
  public final void exitReorderMode() {
    sortTv.setText(getResources().getString(R.string.nav_sort_btn));
    channelsGrid.stopEditMode();

    updateItemsState(4);
    channelAdapter.updateTextColors(false);
    animateAddPanelIn();
    hintTv.setText(R.string.nav_notice);
    updateCreateButtonVisibility();
  }

  /**
   * Passes each item's view holder, read from the tag of the grid child at the same index, to the
   * adapter with the target state; entering reorder mode uses 0 and leaving uses 4.
   */
  public final void updateItemsState(int target) {
    for (int i = 0; i < channelAdapter.getCount(); i++) {
      ChannelGridAdapter.ChannelViewHolder vh = (ChannelGridAdapter.ChannelViewHolder) channelsGrid.getChildAt(i).getTag();
      channelAdapter.updateViewVisibility(i, vh, target);
    }
  }

  /**
   * The panel is set visible only in onAnimationEnd, once the fade-in has run.
   */
  public final void animateAddPanelIn() {
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        addChannelPanel.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    addChannelPanel.startAnimation(animation);
  }

  /**
   * The panel stays laid out until the fade-out ends and is only then set gone.
   */
  public final void animateAddPanelOut() {
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        addChannelPanel.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    addChannelPanel.startAnimation(animation);
  }

  /**
   * Flips reorderMode after the switch, so the flag names the mode now in effect. Leaving also
   * refreshes the add grid, and entering logs event 3046.
   */
  public final void toggleReorder(int position) {
    if (reorderMode) {
      exitReorderMode();
      addChannelAdapter.notifyDataSetChanged();
    } else {
      enterReorderMode(position);
      StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3046);
      builder.page(getPageEnumId());
      builder.send();
    }
    reorderMode = !reorderMode;
  }

  /**
   * position is the grid item the edit starts from; the create button is set INVISIBLE, so it
   * keeps its layout space.
   */
  public final void enterReorderMode(int position) {
    sortTv.setText(getResources().getString(R.string.nav_finish_btn));
    channelsGrid.startEditMode(position);

    updateItemsState(0);
    channelAdapter.updateTextColors(true);

    animateAddPanelOut();
    hintTv.setText(R.string.nav_drag_notice);
    createChannelTv.setVisibility(View.INVISIBLE);
  }

  /**
   * Called from a grid tap with the tapped channel's id and from onBackPressed with null; either
   * way it ends in commitChanges, so a tap both picks the channel to open and saves pending edits.
   * A non-empty id is logged, using a placeholder Channel with only fromId set when ChannelManager
   * does not know the id.
   */
  public final void setReturnChannelId(String id) {
    returnChannelId = id;

    if (!TextUtils.isEmpty(returnChannelId)) {
      Channel channel = ChannelManager.getInstance().getChannelById(returnChannelId);
      if (channel == null) {
        channel = new Channel();
        channel.fromId = returnChannelId;
      }
      Card card = new Card();
      card.groupId = currentGroupId;
      card.groupFromId = currentGroupFromId;
      LogReporter.logChannelCardDetail(getPageEnumId(), 400,
          channel, card, null, null,
          AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, null);
    }
    commitChanges();
  }

  /**
   * With a return channel, it opens the home screen on that channel and passes whether channels
   * changed; both branches finish the activity.
   */
  public final void finishWithReturn() {
    if (!TextUtils.isEmpty(returnChannelId)) {
      returnChannelId = TextUtils.isEmpty(returnChannelId) ? channelId : returnChannelId;
      NavibarHomeActivity.launchToChannel(GroupChannelListEditActivity.this, returnChannelId, channelsChanged, false);
      finish();
    } else {
      finish();
    }
  }

  /**
   * Matches channels by equal name or equal id. Removing X after adding X in the same session
   * drops X from addedChannels and records nothing more, and the reverse cancels a removal. Only a
   * fresh addition registers the id with ChannelManager and sets channelsChanged. The return right
   * after each list removal also ends the loop over that list.
   */
  public final void applyChannelChange(Channel channel, boolean add) {
    if (channel == null) return;
    editedFlag = true;
    if (add) {
      // re-adding a channel removed in this session cancels the removal
      for (Channel temp : removedChannels) {
        if (TextUtils.equals(channel.name, temp.name) || TextUtils.equals(channel.id, temp.id)) {
          removedChannels.remove(temp);
          return;
        }
      }
      addedChannels.add(channel);
      ChannelManager.getInstance().addChannelId(channel.id);
      channelsChanged = true;
    } else {
      for (Channel temp : addedChannels) {
        if (TextUtils.equals(channel.name, temp.name) || TextUtils.equals(channel.id, temp.id)) {
          addedChannels.remove(temp);
          return;
        }
      }
      removedChannels.add(channel);
    }
  }

  /**
   * Sends the grid's ids in display order for the edited group. Null items are skipped, so for
   * items A, null, B the array is [A.id, B.id, null]. The listener then finishes the activity.
   */
  public final void saveChannelOrder() {
    List<Channel> channels = channelAdapter.getItems();
    String[] sids = new String[channels.size()];
    int index = 0;
    for (Channel channel : channels) {
      if (channel == null) continue;
      sids[index] = channel.id;
      index++;
    }
    ChannelManager.getInstance().updateChannelOrder(currentGroupId, sids, updateListener);
  }

  /**
   * Shows a failure toast for any nonzero result code, then finishes in either case.
   */
  public ChannelManager.ChannelChangeListener updateListener = new ChannelManager.ChannelChangeListener() {
    @Override
    public void onChannelsUpdated(int resultCode, List<Channel> channels) {
      if (resultCode != 0) {
        ToastUtil.showToastById(R.string.operation_fail, false);
      }
      finishWithReturn();
    }
  };

}
