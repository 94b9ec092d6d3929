/*
 * Runs a search screen for either channels or stocks, chosen by the "search_type" extra: 1 means
 * channel search and 2 means stock search. Each text change in the keyword field dispatches a
 * SearchChannelRequest, whose callback refills hintChannels and hands them to the hint
 * RecyclerView; that list is shown in place of the hot-words container while text is present.
 * Picked or submitted entries go into a per-type history file, which is shown in a ListView with a
 * header and a clear footer and rebuilt on resume when it has changed. Booking a stock channel
 * masks the screen and disables input until the booking callback or resumeHintScroll undoes it.
 * onCreate must bind every view before onResume attaches the text watcher, because the watcher
 * touches those views.
 */
package com.wellatro.news.ui.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsReporter;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ChannelApi;
import unnamed.ChannelBookedEvent;
import unnamed.ChannelManager;
import unnamed.FileCacheUtil;
import unnamed.HistoryStorage;
import unnamed.KeyboardUtils;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.PushNewsConfig;
import unnamed.ResultObserver2;
import unnamed.RxTransformers;
import unnamed.ScreenUtil;
import unnamed.SearchChannelRequest;
import unnamed.SearchHintAdapter;
import unnamed.SearchHistoryHelper;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public class SearchStockChannelActivity extends HipuBaseAppCompatActivity {
    /**
     * Values of the "search_type" extra; onCreate falls back to 1 when the extra is absent.
     */
    private static final int SEARCH_TYPE_CHANNEL = 1;
    private static final int SEARCH_TYPE_STOCK = 2;
    /**
     * Kept as one reused list: the search callback clears and refills it, and the empty-text path
     * clears it, before each handoff to hintAdapter.
     */
    public final LinkedList<Channel> hintChannels = new LinkedList<>();
    public RecyclerView hintRecyclerView;
    public CusEditText keywordEditText;
    public ImageButton clearInputButton;
    public View hotWordsContainer;
    public ListView historyListView;
    public View historyFooterView;
    public View historyHeaderView;
    /**
     * Taken from the "srcChnId" extra and sent with both the channel hint search and the recommend
     * query.
     */
    public String srcChannelId;
    /**
     * Shown in the input hint for channel search, and used by performSearch as the keyword when
     * the field is blank.
     */
    public String recommendWord;
    /**
     * Set after history is saved; onResume rebuilds the list once and then clears it.
     */
    public boolean historyChanged;
    public String position;
    public String keywords;
    public TextView recentSearchTitle;
    public TextView clearHistoryText;
    public View dividerView;
    public int searchType;
    public SearchHintAdapter hintAdapter;
    /**
     * Set only after bookChannel has been called, and cleared by the booking callback,
     * resumeHintScroll and showHintList.
     */
    public boolean bookingInProgress;
    public Channel bookingChannel;
    /**
     * Registered in onResume, so text appended during onCreate (the "keywords" extra) does not
     * start a search.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Empty text resets lastSearchKey, so typing the same key again later dispatches a
            // fresh request instead of being skipped.
            if (s == null || s.length() <= 0) {
                clearInputButton.setVisibility(View.INVISIBLE);
                hideHintList();
                lastSearchKey = "";
                hintChannels.clear();
                hintAdapter.updateChannels(hintChannels, null);
            } else {
                clearInputButton.setVisibility(View.VISIBLE);
                showHintList();

                // startSearchTask drops the call when the text equals the last dispatched key.
                startSearchTask(s);
            }
        }
    };

    public final TaskCallback searchTaskCallback = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            // Removes the task from the task list first, matching the addTaskToList call in
            // startSearchTask, even when the result is then ignored.
            removeTaskFromList(task);
            if (task instanceof SearchChannelRequest) {
                // A non-zero result code leaves the previous hints on screen untouched.
                if (task.getResult().getCode() != 0) {
                    return;
                }
                SearchChannelRequest request = (SearchChannelRequest) task;
                List<Channel> channels = request.getChannels();
                hintChannels.clear();
                if (channels != null) {
                    for (Channel c : channels) {
                        // Theme sub-channels are never offered as hints; every other channel gets
                        // bSelected set from ChannelManager before it is added.
                        if(Channel.isThemeSubChannel(c))
                            continue;
                        c.bSelected = ChannelManager.getInstance()
                                .isChannelSelected(c);
                        hintChannels.add(c);
                    }
                }
                // The current field text goes to the adapter along with the list; the empty-text
                // path passes null here instead.
                hintAdapter.updateChannels(hintChannels, keywordEditText.getText().toString());
            }
        }
    };
    /**
     * Holds the last key actually dispatched, as a String, and is compared with TextUtils.equals
     * so that CharSequence types do not matter.
     */
    public CharSequence lastSearchKey = "";
    /* 搜索提示列表的滚动事件 */
    public final RecyclerView.OnScrollListener hintScrollListener = new RecyclerView.OnScrollListener() {
        // Remembers the previous state, so the keyboard is hidden only when a drag or a fling
        // comes to rest, not on every idle report.
        private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastScrollState == RecyclerView.SCROLL_STATE_SETTLING
                        || lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftKeyboard();
                }
            }

            this.lastScrollState = newState;
        }
    };

    /**
     * Does nothing when the caller is null or finishing. REORDER_TO_FRONT brings an existing
     * instance of this screen forward instead of stacking a new one. A failed start is caught and
     * printed, and the fade transition is still applied.
     */
    public static void launchSearchActivity(Activity activity, String keywords, String position, String srcChnId,
                                            String recommendWord, boolean voiceInput, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, SearchStockChannelActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("voice_input", voiceInput);
        intent.putExtra("srcChnId", srcChnId);
        intent.putExtra("recommend_word", recommendWord);
        intent.putExtra("position", position);
        intent.putExtra("search_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.overridePendingTransition(R.anim.fade, R.anim.stay);
    }

    /**
     * Writes an empty list to the file for the current search type only, then rebuilds the list;
     * because it is now empty, no header or footer is added back. Logs event 3049 with this page's
     * id.
     */
    public final void clearSearchHistory() {
        HistoryStorage.save(new ArrayList<>(), getSavedHistoryPath());
        refreshHistoryList();
        AnalyticsReporter.reportEvent(this, "cleanSearchHistory");
        LogReporter.logIntTriple(3049, getPageEnumId(), 0);
    }

    /**
     * Undoes showHintList. Removing the scroll listener stops hint scrolling from hiding the
     * keyboard while the list is gone, and resumeHintScroll also lifts any booking mask.
     */
    public final void hideHintList() {
        hintRecyclerView.setVisibility(View.GONE);
        hintRecyclerView.removeOnScrollListener(hintScrollListener);
        hotWordsContainer.setVisibility(View.VISIBLE);
        resumeHintScroll();
    }

    /**
     * Asks for up to 8 recommended channels, with the current group, source channel and keyword,
     * bound to this activity's lifecycle. The parsed result goes into UserDataStore, and then the
     * history list is rebuilt.
     */
    public final void loadRecommendChannels() {
        ApiClient.create(ChannelApi.class)
                .getRecommendChannels(
                        RecommendChannelQueryRequest.newInstance()
                                .position(position)
                                .group_id(currentGroupId)
                                .group_fromid(currentGroupFromId)
                                .channel_id(srcChannelId)
                                .keyword(keywords)
                                .num(8))
                .compose(RxTransformers.bindLifecycle(this))
                .map(js -> new RecommendChannelResponse().parseFromJson(js))
                .subscribe(new ResultObserver2<RecommendChannelResponse>() {
                    @Override
                    public void onSuccess(RecommendChannelResponse response) {
                        List<Channel> channels = response.channels;
                        // keep an even number of recommended channels
                        if (channels.size() > 0 && channels.size() % 2 != 0) {
                            // For example, 7 channels become 6 and 8 stay 8; an empty list is left
                            // as it is.
                            channels.remove(channels.size() - 1);
                        }
                        UserDataStore.getInstance().channelList = channels;
                        refreshHistoryList();
                    }
                });
    }

    /**
     * Covers the screen with the mask view and disables the keyword field while a booking is
     * pending; resumeHintScroll reverses both.
     */
    public final void showMask() {
        findViewById(R.id.mask).setVisibility(View.VISIBLE);
        keywordEditText.setEnabled(false);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_search_input_line;
    }

    @Override
    public int getPageEnumId() {
        // Page id used by the log and statistics calls on this screen.
        return 13;
    }

    public void setGroupId(String groupId) {

    }

    /**
     * History holds at most 10 entries for channel search and 20 for any other type. Loads the
     * current list, drops entries matching this one and trims the rest, then puts the new entry
     * first and saves. The list view is not touched here: historyChanged lets onResume rebuild it.
     */
    public void addSearchWordInHistory(Channel channel) {
        if (channel == null) {
            return;
        }
        int MAX_SAVE_COUNT = 10;
        if (searchType != SEARCH_TYPE_CHANNEL) {
            MAX_SAVE_COUNT = 20;
        }
        List<Channel> savedHistory = loadSavedHistory();
        int count = 0;
        // remove duplicates and trim the list
        Iterator<Channel> cur = savedHistory.iterator();
        while (cur.hasNext()) {
            Channel channel1 = cur.next();
            // An entry counts as a duplicate when names are equal and types are equal or both
            // null. A null name on the new channel never matches, so it is not deduplicated.
            if (channel1.name != null && channel1.name.equals(channel.name)) {
                if (channel1.type != null && channel1.type.equals(channel.type)
                    || channel1.type == null && channel.type == null) {
                    cur.remove();
                    continue;
                }
            }

            // Keeps the first MAX_SAVE_COUNT - 1 non-duplicate entries, leaving room for the new
            // one. For example, with a limit of 10 and 12 stored entries, counts 0 to 8 keep 9 and
            // the other 3 are removed; adding the new entry gives 10.
            if (count > MAX_SAVE_COUNT - 2) {
                cur.remove();
            } else {
                count++;
            }
        }
        savedHistory.add(0, channel);
        HistoryStorage.save(savedHistory, getSavedHistoryPath());
        historyChanged = true;
    }

    /**
     * Returns false without side effects for a null channel or while another booking is pending,
     * and shows a toast when there is no network. Otherwise it masks the screen, reports
     * statistics event 301 on page 91, and starts the booking with source "stock_hint".
     */
    public boolean bookStockChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        if (bookingInProgress) {
            return false;
        } else if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showCustomToast(getApplication().getResources().getString(R.string.network_disconnected), false);
            return false;
        }
        showMask();
        Channel finalChannel = channel;
        // The channel passed in is changed in place: its id becomes its fromId, and the statistics
        // event and the booking both use that value.
        finalChannel.id = finalChannel.fromId;

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setPageId(91);
        builder.setDocId(finalChannel.id);
        builder.setFromId(finalChannel.fromId);
        builder.report();

        ChannelManager.getInstance().bookChannel(finalChannel, "stock_hint", new ChannelManager.ChannelCallback() {

            @Override
            public void onResult(int i, Channel channel) {
                // The result code is not inspected; any result clears the flag, and unless the
                // screen is finishing it removes the mask and posts a booked event for this
                // fromId.
                bookingInProgress = false;
                if (isFinishing()) {
                    return;
                }
                resumeHintScroll();
                EventBus.getDefault().post(new ChannelBookedEvent(finalChannel.fromId, finalChannel.name, true));
            }
        });
        // Recorded so that isChannelInBookingProcess can match the pending channel by fromId.
        bookingInProgress = true;
        bookingChannel = finalChannel;

        return true;
    }

    /**
     * Builds the "clear history" footer in code: a row 45 units tall scaled by the screen density,
     * with centred 15sp text and a bottom divider, coloured for night or day mode. Storing
     * clearHistoryText lets setTheme recolour it, and a click anywhere on the row clears the
     * history.
     */
    public final View createClearHistoryFooter() {
        RelativeLayout view = new RelativeLayout(this);
        float scaleSize = ScreenUtil.getScreenDensity();
        AbsListView.LayoutParams rl = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, (int) (45 * scaleSize));
        view.setLayoutParams(rl);

        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        clearHistoryText = new TextView(this);
        clearHistoryText.setLayoutParams(rl1);
        clearHistoryText.setGravity(Gravity.CENTER);
        clearHistoryText.setText(getString(R.string.clear_search_history));
        clearHistoryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (NightModePrefs.getInstance().isNightMode()) {
            clearHistoryText.setTextColor(getResources()
                    .getColor(R.color.title_text_nt));
        } else {
            clearHistoryText.setTextColor(getResources().getColor(R.color.title_text));
        }
        view.addView(clearHistoryText);

        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, (int) (1));
        rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View divider = new View(this);
        divider.setLayoutParams(rl2);
        view.addView(divider);
        if (NightModePrefs.getInstance().isNightMode()) {
            divider.setBackgroundColor(getResources()
                    .getColor(R.color.divider_bg_nt));
        } else {
            divider.setBackgroundColor(getResources().getColor(R.color.divider_bg));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clearSearchHistory();
            }
        });
        return view;
    }

    /**
     * Builds the "recent search" header as a single TextView 33 units tall scaled by density, with
     * 12sp text and left padding of 15 scaled units. It is stored in recentSearchTitle so that
     * setTheme can restyle it; night mode uses a fixed ARGB background colour.
     */
    public final View createRecentSearchHeader() {
        float scaleSize = ScreenUtil.getScreenDensity();
        AbsListView.LayoutParams rl = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, (int) (33 * scaleSize));
        recentSearchTitle = new TextView(this);
        recentSearchTitle.setLayoutParams(rl);
        recentSearchTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        recentSearchTitle.setText(getString(R.string.recent_search));
        recentSearchTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int paddingLeft = (int) (15 * scaleSize);
        recentSearchTitle.setPadding(paddingLeft, 0, 0, 0);
        if (NightModePrefs.getInstance().isNightMode()) {
            recentSearchTitle.setBackgroundColor(0xFF0C0C0E);
            recentSearchTitle.setTextColor(getResources().getColor(
                    R.color.content_other_text_nt));
        } else {
            recentSearchTitle.setBackgroundColor(getResources().getColor(R.color.navi_bar_bg));
            recentSearchTitle.setTextColor(getResources().getColor(R.color.content_other_text));
        }
        return recentSearchTitle;
    }

    /**
     * Returns an empty list when the stored object is missing or is not an ArrayList, so callers
     * never receive null. Elements are cast to Channel unchecked.
     */
    public final List<Channel> loadSavedHistory() {
        Object object = HistoryStorage.load(getSavedHistoryPath());
        List<Channel> list = object instanceof ArrayList ? (List<Channel>) object : null;
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public String getSavedHistoryPath() {
        // Type 1 uses one file and every other type uses the stock file, so channel and stock
        // searches keep separate histories.
        return FileCacheUtil.getTempDir() + ((searchType == 1)
                ? "/saved_search_history" : "/saved_search_stock");
    }

    public final void hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(keywordEditText);
    }

    /**
     * A vertical, non-reversed layout; recycling children on detach lets their views be reused
     * when the RecyclerView is detached from the window.
     */
    public final void initHintList() {
        hintAdapter = new SearchHintAdapter(this);
        hintRecyclerView.setAdapter(hintAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        hintRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Matches by fromId, the field bookStockChannel also copies into id. TextUtils.equals counts
     * two null fromIds as equal.
     */
    public boolean isChannelInBookingProcess(Channel channel) {
        if (channel == null) {
            return false;
        }

        return bookingInProgress && bookingChannel != null
                && TextUtils.equals(bookingChannel.fromId, channel.fromId);
    }

    public boolean isInBookingProcess() {
        return bookingInProgress;
    }

    /**
     * The header and footer are added only when history exists, and before setAdapter, the order
     * older ListView versions require. The scroll listener hides the keyboard when a fling or
     * touch scroll comes to rest, the same way the hint list does.
     */
    public final void initHistoryList() {
        List<Channel> channels = loadSavedHistory();
        if (!channels.isEmpty()) {
            historyHeaderView = createRecentSearchHeader();
            historyListView.addHeaderView(historyHeaderView);
        }
        if (!channels.isEmpty()) {
            historyFooterView = createClearHistoryFooter();
            historyListView.addFooterView(historyFooterView);
        }
        HistoryAdapter adapter1 = new HistoryAdapter(SearchStockChannelActivity.this,
                channels);
        historyListView.setAdapter(adapter1);

        /* 搜索历史的滚动事件 */
        historyListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (this.lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                            || this.lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        hideSoftKeyboard();
                    }
                }
                this.lastScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Entering hint mode also clears bookingInProgress, though the mask, if shown, stays until
     * resumeHintScroll runs.
     */
    public final void showHintList() {
        hintRecyclerView.setVisibility(View.VISIBLE);
        hintRecyclerView.addOnScrollListener(hintScrollListener);
        hotWordsContainer.setVisibility(View.GONE);
        bookingInProgress = false;
    }

    /**
     * Detaches the old header and footer and the adapter, then rebuilds them from the file the
     * same way initHistoryList does. Called after clearing, after recommend channels arrive, and
     * from onResume when history changed.
     */
    public final void refreshHistoryList() {
        historyListView.removeFooterView(historyFooterView);
        historyListView.removeHeaderView(historyHeaderView);
        historyListView.setAdapter(null);
        List<Channel> channels = loadSavedHistory();
        if (!channels.isEmpty()) {
            historyHeaderView = createRecentSearchHeader();
            historyListView.addHeaderView(historyHeaderView);
        }
        if (!channels.isEmpty()) {
            historyFooterView = createClearHistoryFooter();
            historyListView.addFooterView(historyFooterView);
        }
        HistoryAdapter adapter1 = new HistoryAdapter(SearchStockChannelActivity.this,
                channels);
        historyListView.setAdapter(adapter1);
    }

    @Override
    public void onBackPressed() {
        // Sets the transition before super, which finishes the activity; the keyboard is hidden
        // first.
        overridePendingTransition(0, R.anim.stay);
        hideSoftKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_view_layout);

        /* 设置输入框 */
        keywordEditText = findViewById(R.id.edtKeyword);
        // Opens the keyboard on entry; each tap on the field then reports event 1401 with the
        // current city.
        showSoftKeyboard(keywordEditText);
        keywordEditText.setOnClickListener(view -> {
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(1401);
            event.setPageId(getPageEnumId());
            event.setSource("from_search_page");
            event.setCityId(AppConfig.getInstance().cityId);
            event.setCityName(AppConfig.getInstance().cityName);
            event.setValue(0);
            event.report();
        });
        keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The IME search action submits with false, so performSearch logs code 0 rather
                // than 205.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(false);
                    handled = true;
                }

                return handled;
            }
        });
        keywordEditText.setCusKeyListener(new CusEditText.CusKeyListener() {
            @Override
            public boolean onKeyEvent(KeyEvent event) {
                // On back key release while hints are visible, the key is consumed to close the
                // hints and the keyboard. Otherwise it falls through to the normal back handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (hintRecyclerView.getVisibility() == View.VISIBLE) {
                        hideHintList();
                        hideSoftKeyboard();
                        return true;
                    }
                }
                return false;
            }
        });
        Intent intent = getIntent();
        keywords = intent.getStringExtra("keywords");
        if (keywords != null) {
            // Appended before the text watcher exists, so this prefill shows no hints until the
            // text changes again.
            keywordEditText.getText().append(keywords);
        }
        srcChannelId = intent.getStringExtra("srcChnId");
        recommendWord = intent.getStringExtra("recommend_word");
        searchType = intent.getIntExtra("search_type", 1);
        if (searchType == SEARCH_TYPE_CHANNEL) {
            // For channel search, a non-empty recommendWord that differs from the default hint
            // appears as "others_search:word". Otherwise the hint is set to recommendWord as is.
            // Stock search always shows the stock hint.
            if (!TextUtils.isEmpty(recommendWord) && !TextUtils.equals(recommendWord, getResources().getString(R.string.search_hint))) {
                keywordEditText.setHint(getString(R.string.others_search) + ":" + recommendWord);
            }
            if (TextUtils.equals(recommendWord, getResources().getString(R.string.search_hint)) || TextUtils.isEmpty(recommendWord)) {
                keywordEditText.setHint(recommendWord);
            }
        } else {
            keywordEditText.setHint(getResources().getString(R.string.search_stock_hint));
        }
        position = intent.getStringExtra("position");

        /* 显示历史搜索记录 */
        historyListView = findViewById(R.id.lsv_search_history);
        // History is set up before loadRecommendChannels, because that request's success path
        // rebuilds this list.
        initHistoryList();

        /* 显示推荐频道 */
        loadRecommendChannels();

        /* 显示搜索引导词 */
        hintRecyclerView = findViewById(R.id.hintList);
        initHintList();

        intent.getBooleanExtra("voice_input", false);
        /* 清除搜索内容按钮 */
        clearInputButton = findViewById(R.id.imv_clear_input);
        clearInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the text watcher with empty input, which hides the hints
                // and resets lastSearchKey.
                keywordEditText.setText(null);
                clearInputButton.setVisibility(View.INVISIBLE);
                showSoftKeyboard(keywordEditText);
            }
        });
        /* 搜索按钮 */
        TextView btnSearch = findViewById(R.id.btnSearch);
        // Stock search has no search button; performSearch also returns at once for stock search.
        if (searchType == 2) {
            btnSearch.setVisibility(View.GONE);
        }
        btnSearch.setOnClickListener(view -> performSearch(true));
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
        /* 热搜词 */
        hotWordsContainer = findViewById(R.id.container_hot_words);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps exactly one watcher registered across repeated resumes.
        keywordEditText.removeTextChangedListener(textWatcher);
        keywordEditText.addTextChangedListener(textWatcher);
        if (keywordEditText.getText().toString().trim().isEmpty()) {
            clearInputButton.setVisibility(View.GONE);
        } else {
            clearInputButton.setVisibility(View.VISIBLE);
        }
        // Picks up history saved while this screen was in the background, for example after a
        // history click opened another page.
        if (historyChanged) {
            refreshHistoryList();
            historyChanged = false;
        }

    }

    /**
     * Reverses showMask and clears the booking flag; runs from the booking callback and from
     * hideHintList.
     */
    public void resumeHintScroll() {
        findViewById(R.id.mask).setVisibility(View.GONE);
        keywordEditText.setEnabled(true);
        bookingInProgress = false;
    }

    @Override
    public void setTheme(int resId) {
        super.setTheme(resId);
        if (recentSearchTitle == null) {
            recentSearchTitle = new TextView(this);
        }
        if (clearHistoryText == null) {
            clearHistoryText = new TextView(this);
        }
        if (dividerView == null) {
            dividerView = new TextView(this);
        }
        {
            if (NightModePrefs.getInstance().isNightMode()) {
                recentSearchTitle.setBackgroundColor(0xFF0C0C0E);
                recentSearchTitle.setTextColor(getResources()
                        .getColor(R.color.content_other_text_nt));
                clearHistoryText.setTextColor(getResources()
                        .getColor(R.color.title_text_nt));
                dividerView.setBackgroundColor(getResources()
                        .getColor(R.color.divider_bg_nt));
            } else {
                recentSearchTitle.setBackgroundColor(getResources().getColor(
                        R.color.navi_bar_bg));
                recentSearchTitle.setTextColor(getResources().getColor(
                        R.color.content_other_text));
                clearHistoryText.setTextColor(getResources().getColor(
                        R.color.title_text));
                dividerView.setBackgroundColor(getResources()
                        .getColor(R.color.divider_bg));
            }
        }
    }

    /**
     * Opens the stock detail page from the channel's stock fields; a channel search opens the
     * channel, or its name as a keyword, instead.
     */
    public void toNextActivity(Channel channel, boolean finishAfterJump) {
        if (channel == null)
            return;
        if (searchType == SEARCH_TYPE_CHANNEL) {
            SearchHistoryHelper.openChannel(channel, true, this, null, null);
            return;
        }
        StockThirdPartyInfoActivity.launchActivity(this, channel.stockCode, channel.stockMarket, channel.stockType);
    }

    /**
     * An inner class, so its click handler can call the activity's logging, navigation and history
     * methods. It displays the list it is given and does not copy it.
     */
    public class HistoryAdapter extends BaseAdapter {
        public final Context context;

        public final List<Channel> channels;

        public HistoryAdapter(Context context, List<Channel> channels) {
            this.context = context;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Convert views are reused, so every call rebinds the icon, name, type tag and click
            // listener for this position.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.search_history_item, parent, false);
            }
            ImageView imageView = view.findViewById(R.id.history_left);
            Drawable leftDrawable = ProfileIconUtils.getHistorySearchIcon();
            imageView.setImageDrawable(leftDrawable);

            final Channel item = getItem(position);
            TextView textView = view.findViewById(R.id.txv_channel_name);
            textView.setText(item.name);
            ImageView typeTag = view.findViewById(R.id.imv_type_tag);
            // Only the "source" and "media" types get a tag icon; any other type, including null,
            // hides the tag.
            if ("source".equals(item.type)) {
                typeTag.setImageResource(R.drawable.right_rss_icon);
                typeTag.setVisibility(View.VISIBLE);
            } else if ("media".equals(item.type)) {
                typeTag.setImageResource(R.drawable.explore_wemedia);
                typeTag.setVisibility(View.VISIBLE);
            } else {
                typeTag.setVisibility(View.GONE);
            }

            // A history click logs the event, opens the stock page (the channel, in a channel
            // search), and re-adds the item so it moves to the front.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Card card = new Card();
                    // The card only carries the current group ids for the search log, which
                    // records code 201 for history clicks.
                    card.groupId = currentGroupId;
                    card.groupFromId = currentGroupFromId;
                    LogReporter.logSearchEvent(getPageEnumId(),
                            201, item, card, item.name, null);

                    AnalyticsReporter.reportEvent(v.getContext(), "clickChannel");
                    toNextActivity(item, true);
                    // Saved after navigating; historyChanged makes onResume rebuild the list in
                    // the new order.
                    addSearchWordInHistory(item);
                }
            });

            return view;
        }

        @Override
        public Channel getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }
    }

    /**
     * Submits the typed text for channel search only, and does nothing for stock search. Blank
     * text falls back to recommendWord, for example "  " with recommendWord "news" searches
     * "news". A result that is empty or equal to the default hint shows a toast. The hot-news
     * channel name is dropped without a message. Logs code 205 when keyboardButton is true (search
     * button) and 0 otherwise, then opens and saves the entry.
     */
    public final void performSearch(boolean keyboardButton) {
        if (searchType == SEARCH_TYPE_STOCK) {
            return;
        }
        Channel channel = new Channel();
        String channelName = keywordEditText.getText().toString().trim();

        if (TextUtils.isEmpty(channelName)) {
            channelName = recommendWord;
        }

        if (TextUtils.isEmpty(channelName) || TextUtils.equals(channelName, getResources().getString(R.string.search_hint))) {
            ToastUtil.showCustomToast(getResources().getString(R.string.no_keyword_hint), false);
            return;
        }
        channel.name = channelName;
        if (TextUtils.isEmpty(channel.name)) {
            return;
        }
        if (getString(R.string.hot_news_channel).equals(channel.name)) {
            return;
        }
        Card card = new Card();
        card.groupId = currentGroupId;
        card.groupFromId = currentGroupFromId;
        LogReporter.logSearchEvent(getPageEnumId(), keyboardButton
                        ? 205 : 0,
                channel, card, channel.name, null);

        AnalyticsReporter.reportEvent(this, "clickChannel");
        toNextActivity(channel, true);
        addSearchWordInHistory(channel);
    }

    public final void showSoftKeyboard(View v) {
        KeyboardUtils.showKeyboard(v);
    }

    /**
     * Channel search sends the key with the city and source channel; other types send the stock
     * parameters. The request is tracked in the task list until searchTaskCallback removes it.
     * lastSearchKey is updated only after dispatch, so a request that returns a non-zero code is
     * not sent again for the same key until the text changes.
     */
    public final void startSearchTask(CharSequence searchKey) {
        if (TextUtils.equals(lastSearchKey, searchKey)) {
            return;
        }
        SearchChannelRequest request = new SearchChannelRequest(searchTaskCallback);
        if (searchType == SEARCH_TYPE_CHANNEL) {
            request.addSearchParams(searchKey.toString(),
                    AppConfig.getInstance().cityId,
                    AppConfig.getInstance().cityName, srcChannelId);
        } else {
            request.addStockSearchParams(searchKey.toString(),
                    AppConfig.getInstance().cityId,
                    AppConfig.getInstance().cityName);
        }
        addTaskToList(request);
        request.dispatch();
        lastSearchKey = searchKey.toString();
    }
}
