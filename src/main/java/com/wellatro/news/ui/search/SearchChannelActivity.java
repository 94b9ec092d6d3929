/*
 * Hosts a search page that turns typed text into channel suggestions and opens the chosen channel.
 * Text changes in the input go through the text watcher to runSearch, which dispatches a
 * SearchChannelRequest; taskCallback fills channelList and passes it to the hint adapter.
 * Submitting or picking a history entry goes through toNextActivity and records the pick in local
 * history; onResume reloads that history when historyDirty is set. The hint list and the history
 * panel take turns being visible via showResultList and showHistoryPanel, and hot cards load
 * asynchronously into the rebang view with exposure logging.
 */
package com.wellatro.news.ui.search;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.search.widget.ReBangSearchView;
import com.wellatro.news.ui.search.widget.SearchHistoryView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.KeyboardUtils;
import unnamed.ChannelManager;
import unnamed.AppConfig;
import unnamed.HistoryStorage;
import unnamed.OnlinePlayLogBuilder;
import unnamed.AppSettings;
import unnamed.NightModeListener;
import unnamed.AdvertisementCardDelegate;
import unnamed.LogReporter;
import unnamed.TemplatePresenter;
import unnamed.SearchChannelRequest;
import unnamed.ChannelOpener;
import unnamed.DateUtils;
import unnamed.NightModePrefs;
import unnamed.ToastUtil;
import unnamed.ResultObserver2;
import unnamed.ActionLogger;
import unnamed.SearchActionTracer;
import unnamed.StatisticsEvent;
import unnamed.SearchHintAdapter;
import unnamed.SearchHistoryHelper;
import unnamed.ResourceUtil;
import unnamed.ReBangRepository;
import unnamed.ActivityTaskUtil;
import unnamed.AnalyticsReporter;
import unnamed.LogUtils3;
import unnamed.ReBangCardList;
import unnamed.TaskCallback;
import unnamed.CardClickHandler3;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

@ActivityType(value = ActivityType.ActivityContentType.SEARCH_ACTIVITY)
public class SearchChannelActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, NightModeListener {


    /**
     * Source ids compared case-insensitively against srcChannelId in launchSearchActivity; either
     * one makes the launch start a new task and clear the activities above an existing instance.
     */
    public static final String FROM_WELLATRO_SHORTCUT = "unknownfromshort";
    public static final String FROM_WELLATRO_SURPRISE = "unknownfromsurprise";
    public RecyclerView hintList;
    public SearchHintAdapter hintAdapter;
    /**
     * Latest suggestion results, replaced as a whole by taskCallback and cleared when the input
     * empties; submitSearch reuses its first entry when the typed text matches that entry's name.
     */
    public final LinkedList<Channel> channelList = new LinkedList<>();
    public CusEditText keywordEdit;
    public String keywords;
    public String recommendWord;
    /**
     * Text of the last dispatched request; runSearch skips a repeat of the same text, and clearing
     * it lets the same text be searched again.
     */
    public String lastSearchText;
    public ImageButton clearButton;
    public String actionSource;
    /**
     * Set by onNewIntent when the relaunch carried FLAG_ACTIVITY_REORDER_TO_FRONT; finish then
     * brings this task back to the front.
     */
    public boolean moveTaskOnFinish;
    /**
     * Set whenever an item is added to history, so onResume rereads the stored history once and
     * then clears the flag.
     */
    public boolean historyDirty;
    public CardClickHandler3 cardClickHandler;
    public ReBangSearchView rebangSearchView;
    public SearchHistoryView historyView;
    public View historyLayout;
    public String groupId;
    public String launchPosition;
    public boolean startSearchOnLaunch;
    public String srcChannelId;
    /**
     * Read from the "search_type" extra with default 1; 1 runs the general search, 2 hides the
     * search button and makes submitSearch do nothing, and other values use the stock search
     * parameters and hint.
     */
    public int searchType;
    public int sourceType;
    /**
     * Used as a regular expression by trimToSeparator, so initData replaces an empty value or the
     * literal " | " with an escaped pipe.
     */
    public String separatorSymbol;
    public TextView tipView;
    public TextView titleView;
    public View dividerView;
    /**
     * Name of a channel to return to on back, filled through the pending-action callback in
     * toNextActivity and cleared at the start of each open and in onStop.
     */
    public String pendingChannelName;

    /**
     * Opens the search page from the channel editor with REORDER_TO_FRONT, so an existing instance
     * is brought forward and onNewIntent marks it to move its task to the front on finish; a
     * failing start is only logged.
     */
    public static void launchFromChannelEditor(Activity activity, int searchType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Intent newIntent = new Intent(activity, SearchChannelActivity.class);
        newIntent.putExtra("position", "channel_edit_recommend");
        newIntent.putExtra("search_type", searchType);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            activity.startActivity(newIntent);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    public static void launchSearchActivity(Context activity, String keywords, String position, String srcChannelId, String recommendWord, boolean startSearch, int searchType, int sourceType) {
        launchSearchActivity(activity, keywords, position, srcChannelId, recommendWord, null, startSearch, searchType, sourceType);
    }

    /**
     * Packs the arguments into extras under the keys that initData and onNewIntent read; the
     * separator extra is added only when non-empty, so initData falls back to the escaped pipe.
     */
    public static void launchSearchActivity(Context activity, String keywords, String position,
                                            String srcChannelId, String recommendWord, String separatorSymbol, boolean startSearch, int searchType, int sourceType) {
        if (activity == null) {
            return;
        }
        if (activity instanceof Activity && ((Activity) activity).isFinishing()) {
            return;
        }
        final Intent newIntent = new Intent(activity, SearchChannelActivity.class);
        newIntent.putExtra("keywords", keywords);
        newIntent.putExtra("needStartSearch", startSearch);
        newIntent.putExtra("srcChnId", srcChannelId);
        newIntent.putExtra("recommend_word", recommendWord);
        newIntent.putExtra("source_type", sourceType);
        if (!TextUtils.isEmpty(separatorSymbol)) {
            newIntent.putExtra("separator_symbol", separatorSymbol);
        }
        newIntent.putExtra("position", position);
        newIntent.putExtra("search_type", searchType);
        // Shortcut and surprise launches get a new task and clear top; all others use SINGLE_TOP
        // so a running instance on top receives onNewIntent instead of a new copy.
        if (FROM_WELLATRO_SURPRISE.equalsIgnoreCase(srcChannelId) || FROM_WELLATRO_SHORTCUT.equalsIgnoreCase(srcChannelId)) {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        try {
            activity.startActivity(newIntent);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }


    /**
     * Drives the page from the input: non-empty text shows the result list and searches, empty
     * text shows history and resets the results.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A few exact command texts, compared case-insensitively, switch experience mode or
            // logging and show a toast; the two experience-mode commands return before searching,
            // while the logging ones still fall through to runSearch.
            if (s != null && s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                showResultList();
                if ("#yd#expm$on".equalsIgnoreCase(s.toString())) {
                    AppConfig.getInstance().setExperienceMode(true);
                    AppSettings.getInstance().setExperienceMode(true);
                    ToastUtil.showToast("已开启体验模式", true);
                    return;
                }
                if ("*#*#DEBUG#*#*".equalsIgnoreCase(s.toString())) {
                    ToastUtil.showToast("工程模式已开启！", true);
                    LogUtils3.setTraceLogEnabled(true);
                } else if ("YDLOG#ON".equalsIgnoreCase(s.toString())) {
                    LogUtils3.setDebugEnabled(true);
                    AppSettings.getInstance().setLogEnabled(true);
                    ToastUtil.showToast("开启Android日志！", true);
                } else if ("YDLOG#OFF".equalsIgnoreCase(s.toString())) {
                    LogUtils3.setDebugEnabled(false);
                    AppSettings.getInstance().setLogEnabled(false);
                    ToastUtil.showToast("关闭Android日志！", true);
                } else if ("#yd#expm$off".equalsIgnoreCase(s.toString())) {
                    AppConfig.getInstance().setExperienceMode(false);
                    AppSettings.getInstance().setExperienceMode(false);
                    ToastUtil.showToast("已关闭体验模式", true);
                    return;
                }
                runSearch(s);
            } else {
                // Resetting lastSearchText here means retyping the previous text after clearing
                // the field sends a fresh request.
                clearButton.setVisibility(View.INVISIBLE);
                showHistoryPanel();
                lastSearchText = null;
                channelList.clear();
                hintAdapter.updateChannels(channelList, null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs when a dispatched task finishes; it is removed from the task list first, and only
     * SearchChannelRequest results update the suggestions.
     */
    public final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            removeTaskFromList(task);

            if (task instanceof SearchChannelRequest) {
                Iterable result = ((SearchChannelRequest) task).getChannels();
                channelList.clear();

                if (result != null) {
                    for (Channel item : (Iterable<Channel>) result) {
                        // Each result is marked subscribed or not from the channel manager before
                        // display, so the adapter can show the subscription state.
                        item.bSelected = ChannelManager.getInstance().isChannelSubscribed(item);
                        channelList.add(item);
                    }
                }
                // The current input text is passed along with the list, so the adapter receives
                // the text as it stands when the result arrives, not the text the request was made
                // for.
                hintAdapter.updateChannels(channelList, keywordEdit.getText().toString());
            }
        }
    };

    @Override
    public int getPageEnumId() {
        return 13;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_search_channel_input_line;
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {

    }

    /**
     * Builds the vertical suggestion list; children are recycled when the list is detached.
     */
    public final void initHintList() {
        hintAdapter = new SearchHintAdapter(this);
        hintList.setAdapter(hintAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        hintList.setLayoutManager(layoutManager);
    }

    /**
     * Reads the launch extras; it must run before initView, which uses searchType, keywords and
     * recommendWord.
     */
    public final void initData() {
        Intent intent = getIntent();

        keywords = intent.getStringExtra("keywords");
        srcChannelId = intent.getStringExtra("srcChnId");
        recommendWord = intent.getStringExtra("recommend_word");
        separatorSymbol = intent.getStringExtra("separator_symbol");
        if (TextUtils.isEmpty(separatorSymbol) || TextUtils.equals(" | ", separatorSymbol)) {
            separatorSymbol = " \\| ";
        }
        // Trimming after the separator is settled, so the hint shows only the part before the
        // first separator, e.g. "topic | extra" becomes "topic".
        recommendWord = trimToSeparator(recommendWord);
        searchType = intent.getIntExtra("search_type", 1);
        sourceType = intent.getIntExtra("source_type", 1);
        launchPosition = intent.getStringExtra("position");
        startSearchOnLaunch = intent.getBooleanExtra("needStartSearch", false);
    }

    public final void initView() {
        keywordEdit = (CusEditText) findViewById(R.id.edtKeyword);
        hintList = (RecyclerView) findViewById(R.id.hintList);
        clearButton = (ImageButton) findViewById(R.id.imv_clear_input);
        TextView searchButton = (TextView) findViewById(R.id.btnSearch);
        rebangSearchView = (ReBangSearchView) findViewById(R.id.rebang_search_view);
        cardClickHandler = new CardClickHandler3();
        historyView = (SearchHistoryView) findViewById(R.id.view_search_history);
        historyLayout = findViewById(R.id.history_layout);

        if (searchType == 2) {
            searchButton.setVisibility(View.GONE);
        }
        findViewById(R.id.btnBack).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        keywordEdit.setOnClickListener(this);
        // The watcher is attached before keywords are appended, so non-empty launch keywords
        // already start a search here, and the later runSearch call for startSearchOnLaunch is
        // then skipped by the lastSearchText check.
        keywordEdit.addTextChangedListener(textWatcher);
        if (keywords != null) {
            keywordEdit.getText().append(keywords);
        }

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Presses closer together than 500 ms are consumed without searching.
                    if (DateUtils.isFastClick(500L)) {
                        return true;
                    }
                    // 创建共同的eventid
                    SearchActionTracer.getInstance().createPendingEventId();
                    SearchActionTracer.getInstance().setCurSearchEntry("search_button");
                    // The IME path passes false, so the logged deliver action is 0 rather than the
                    // 205 used by the search button.
                    submitSearch(false);
                    return true;
                }
                return false;
            }
        });

        keywordEdit.setCusKeyListener(new CusEditText.CusKeyListener() {
            @Override
            public boolean onKeyEvent(KeyEvent event) {
                // Back on key release while suggestions are shown returns to the history panel and
                // hides the keyboard, consuming the key; otherwise back is handled normally.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (hintList.getVisibility() == View.VISIBLE) {
                            showHistoryPanel();
                            KeyboardUtils.hideSoftInput(getCurrentFocus());
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        if (searchType == 1) {
            // The recommended word becomes the hint only when it is non-empty and differs from the
            // default hint text.
            if (TextUtils.isEmpty(recommendWord)
                    || TextUtils.equals(recommendWord, getResources().getString(R.string.search_hint))) {
                keywordEdit.setHint(getResources().getString(R.string.search_hint));
            } else {
                keywordEdit.setHint(recommendWord);
            }
        } else {
            keywordEdit.setHint(R.string.search_stock_hint);
        }

        rebangSearchView.setSearchType(searchType);
        rebangSearchView.setItemClickListener(new ReBangSearchView.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The card click handler runs only for views tagged with a Card; the click is then
                // reported with the same position.
                if (cardClickHandler != null && view.getTag() instanceof Card) {
                    cardClickHandler.onCardClick(SearchChannelActivity.this, (Card) view.getTag(), position);
                }
                Card card = (Card) view.getTag();
                reportClickEvent(position, card);
            }
        });
        rebangSearchView.setTitle(getSearchTitle());

        // History is loaded and hot cards requested before initHintList creates the adapter.
        historyView.setSearchHistoryListener(new SearchHistoryItemListener());
        refreshHistoryData();
        loadHintCards();
        initHintList();

        if (startSearchOnLaunch && !TextUtils.isEmpty(keywords)) {
            runSearch(keywords);
            showResultList();
        }

        keywordEdit.requestFocus();
    }

    /**
     * Fetches hot cards on the io scheduler and handles them on the main thread; called on create
     * and on every new intent.
     */
    public final void loadHintCards() {
        ReBangRepository rebangRepository = new ReBangRepository();
        rebangRepository.fetchReBangCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver2<ReBangCardList>() {
                    @Override
                    public void onSuccess(ReBangCardList result) {
                        rebangSearchView.setData(result.items);
                        ArrayList<OnlineEntity> rviewEntities = new ArrayList<>();
                        String channelId = "";
                        String groupId = "";
                        // Every card becomes a logged entity at its index; the channel and group
                        // ids for the event come from the first card only and stay empty when it
                        // is null.
                        for (int i = 0; i < result.items.size(); i++) {
                            if (i == 0 && result.items.get(0) != null) {
                                channelId = ((Card) result.items.get(0)).channelFromId;
                                groupId = result.items.get(0).groupFromId;
                            }
                            rviewEntities.add(generateRviewEntities(i, result.items.get(i)));
                        }
                        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(2);
                        eventBuilder.setSubType(12);
                        eventBuilder.setPageId(String.valueOf(getPageEnumId()));
                        eventBuilder.setEntities(rviewEntities);
                        eventBuilder.setChannelFromId(channelId);
                        eventBuilder.setGroupFromId(groupId);
                        eventBuilder.setPosition(0);
                        eventBuilder.setSrcType(8);
                        eventBuilder.send();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch hides the hot-card view rather than showing an empty one.
                        rebangSearchView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Chooses the hot-card title: the channel-editor launch has its own title, and a source
     * channel found in the groupId group with a name and not of type "group" gets a title
     * formatted with that name; every other case gets the default title.
     */
    public final String getSearchTitle() {
        if (TextUtils.equals(launchPosition, "channel_edit_recommend")) {
            return getResources().getString(R.string.others_book);
        }

        String defaultTitle = getApplication().getResources().getString(R.string.re_bang_tip);
        // Empty source ids and the two listed special ids skip the group lookup.
        if (TextUtils.isEmpty(srcChannelId) || srcChannelId.equalsIgnoreCase("-999")
                || srcChannelId.equalsIgnoreCase("-998")) {
            return defaultTitle;
        }

        List<Channel> list = ChannelManager.getInstance().getGroupChannels(groupId);

        if (list != null) {
            for (Channel ch : list) {
                if (srcChannelId.equalsIgnoreCase(ch.id)) {
                    if ("group".equals(ch.type) || TextUtils.isEmpty(ch.name)) {
                        return defaultTitle;
                    }

                    return getString(R.string.others_book_2, ch.name);
                }
            }
        }
        return defaultTitle;
    }

    /**
     * Converts a hot card into a logged entity at the given list position; transInfo, when
     * present, is wrapped as algorithm metadata under "jsonstring".
     */
    public OnlineEntity generateRviewEntities(int position, Card card) {
        OnlineAlgoMeta algoMeta = null;
        if (card != null && !TextUtils.isEmpty(card.transInfo)) {
            ActionLogger.AlgoMetaBuilder builder = new ActionLogger.AlgoMetaBuilder();
            builder.put("jsonstring", card.transInfo);
            algoMeta = builder.build();
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setPosition(position, -1, -1);
        entityBuilder.setCType(card.cType);
        entityBuilder.setImpId(card.impId);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setAttribute(1, card.docid);
        entityBuilder.setDisplayType(String.valueOf(card.displayType));
        entityBuilder.setId(1, card.id);
        entityBuilder.setAlgoMeta(algoMeta);
        return entityBuilder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 57346 is used: it brings back the action source and
        // pending channel name and reloads history.
        if (requestCode == 57346 && resultCode == RESULT_OK) {
            actionSource = data.getStringExtra("actionSource");
            pendingChannelName = data.getStringExtra("lastPendingChannelName");
            refreshHistoryData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channel);

        // Data first, then views, then the play-log reporter for page 13 with source type 8.
        initData();
        initView();
        OnlinePlayLogBuilder.OnlinePlayLogParams p = OnlinePlayLogBuilder.create(13);
        p.setSrcType(8);
        this.reporter = p.build();
    }

    /**
     * Called when a SINGLE_TOP or REORDER_TO_FRONT launch reaches the running instance; only
     * keywords and the start flag are reread, so other extras keep their first values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        keywords = intent.getStringExtra("keywords");
        startSearchOnLaunch = intent.getBooleanExtra("needStartSearch", false);

        if (startSearchOnLaunch && !TextUtils.isEmpty(keywords)) {
            runSearch(keywords);
            showResultList();
        }

        loadHintCards();

        // Masking out REORDER_TO_FRONT detects launches from launchFromChannelEditor; the flag is
        // only set here, never cleared.
        int flags = intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        if (flags != 0) {
            moveTaskOnFinish = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // 隐藏输入条界面键盘
        KeyboardUtils.hideSoftInput(getCurrentFocus());
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);

        if (TextUtils.isEmpty(keywords)) {
            if (!TextUtils.isEmpty(recommendWord)) {
                keywordEdit.setHint(recommendWord);
            } else {
                keywordEdit.setHint(R.string.search_hint);
            }
        } else {
            // Setting the text fires the watcher, which searches for the keywords and shows the
            // result list; the cursor is then moved to the end.
            keywordEdit.setText(keywords);
            keywordEdit.setSelection(keywordEdit.getText().length());
        }

        // The clear button is hidden for blank or whitespace-only input.
        if (keywordEdit.getText().toString().trim().isEmpty()) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        // 历史记录有变动时，重新读取本地历史记录
        if (historyDirty) {
            // Reloads history once after an addition made since the last resume.
            keywordEdit.setText(keywords);
            refreshHistoryData();
            historyDirty = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the input fires the watcher's empty branch, which resets lastSearchText and the
        // suggestions so a return starts clean.
        keywordEdit.setText(null);
        keywords = null;

        startSearchOnLaunch = false;

        pendingChannelName = null;

        showHistoryPanel();
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(0, R.anim.stay);
        if (!ActivityTaskUtil.hasMultipleOppoNewsActivities(this)) {
            NavibarHomeActivity.launchToGroup(this, null, null, false);
        } else if (!TextUtils.isEmpty(pendingChannelName)) {
            Channel ch = ChannelManager.getInstance().getChannelByName(pendingChannelName);
            if (ch != null && !Channel.isStockChannel(ch)) {
                NavibarHomeActivity.launchToChannel(this, ch.id, false);
            }
        }
        // If the default back handling throws, the page is closed with finish instead.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    // 用户直接点击搜索
    public final void submitSearch(boolean searchToActivity) {
        if (searchType == 2) {
            return;
        }

        String searchKeyword = keywordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = recommendWord;
        }

        // An empty keyword or one equal to any of the three placeholder hint texts shows a toast
        // and stops, so a hint shown as the recommended word is never searched.
        if (TextUtils.isEmpty(searchKeyword)
                || TextUtils.equals(searchKeyword, getResources().getString(R.string.search_hint))
                || TextUtils.equals(searchKeyword, ResourceUtil.getString(R.string.xima_fm_search_hint))
                || TextUtils.equals(searchKeyword, ResourceUtil.getString(R.string.search_hint2))) {
            ToastUtil.showToast(getResources().getString(R.string.no_keyword_hint), false);
            return;
        }

        Channel ch = null;

        // E.g. typing "Sports" when the first suggestion is named "Sports" opens that suggestion
        // with its id and action; otherwise a new Channel carrying only the name is opened.
        if (!channelList.isEmpty() && searchKeyword.equals(channelList.get(0).name)) {
            ch = channelList.get(0);
        } else {
            ch = new Channel();
            ch.name = searchKeyword;
        }

        if (TextUtils.isEmpty(ch.name)) {
            return;
        }

        Card card = new Card();
        card.groupId = currentGroupId;
        card.groupFromId = currentGroupFromId;
        int deliverAction = searchToActivity ? 205 : 0;
        LogReporter.logSearchEvent(getPageEnumId(), deliverAction, ch, card, ch.name, null);

        AnalyticsReporter.reportEvent(this, "clickChannel");
        // The channel is opened before it is added to history, and historyDirty makes the next
        // onResume reload the list.
        toNextActivity(ch, true);
        addSearchWordInHistory(ch);
    }

    /**
     * Opens a channel: one with an action and action params is dispatched as a card action, and
     * any other goes through SearchHistoryHelper with the current action source.
     */
    public void toNextActivity(Channel ch, boolean needDownload) {
        if (ch == null) {
            return;
        }
        pendingChannelName = null;

        if (!TextUtils.isEmpty(ch.action) && (ch.actionParams != null)) {
            TemplatePresenter dispatcher = new TemplatePresenter();
            dispatcher.setDelegate(new AdvertisementCardDelegate(RefreshData.emptyData(className), this));
            dispatcher.dispatchCardAction(null, ch.action, ch.actionParams);
        } else {
            Channel historyChannel = ChannelManager.getInstance().getChannelById(srcChannelId);
            // When the source channel, or the fromId of the channel with that id, equals this id,
            // the action source is forced to the CNZZ value before opening.
            if ("t19189".equalsIgnoreCase(srcChannelId)
                    || (historyChannel != null && "t19189".equalsIgnoreCase(historyChannel.fromId))) {
                actionSource = SearchHistoryHelper.SOURCE_FORM_CNZZ;
            }

            // The helper reports pending values back through this callback, which updates
            // actionSource and pendingChannelName for later use in onBackPressed.
            SearchHistoryHelper.openChannel(ch, needDownload, this, actionSource, new SearchHistoryHelper.PendingActionListener() {
                @Override
                public void onPendingAction(String actionName, String value) {
                    if (SearchHistoryHelper.ACTION_ACTION_SOURCE.equalsIgnoreCase(actionName)) {
                        actionSource = value;
                    }

                    if (SearchHistoryHelper.ACTION_PENDING_CHANNEL_NAME.equalsIgnoreCase(actionName)) {
                        pendingChannelName = value;
                    }
                }
            });
        }
        // Clearing lastSearchText after an open lets the same text be searched again.
        lastSearchText = null;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
            case R.id.btnSearch: {
                // Same 500 ms guard as the IME search action; the button submits with true.
                if (DateUtils.isFastClick(500L)) {
                    return;
                }
                // 创建共同的eventid
                SearchActionTracer.getInstance().createPendingEventId();
                SearchActionTracer.getInstance().setCurSearchEntry("search_button");
                submitSearch(true);
                break;
            }
            case R.id.edtKeyword: {
                // Tapping the input only logs a statistics event with the app's current group ids.
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(1401);
                eventBuilder.setPageId(getPageEnumId());
                eventBuilder.setSource("from_search_page");
                eventBuilder.setGroupId(AppConfig.getInstance().groupId);
                eventBuilder.setGroupFromId(AppConfig.getInstance().groupFromId);
                eventBuilder.setPosition(0);
                eventBuilder.send();
                break;
            }
            case R.id.imv_clear_input: {
                // Clearing the text fires the watcher's empty branch, which swaps back to history
                // and resets the suggestions.
                keywordEdit.setText(null);
                clearButton.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Dispatches a channel search unless the text equals the last dispatched one; the task joins
     * the task list so taskCallback can remove it when it finishes.
     */
    public final void runSearch(final CharSequence searchText) {
        if (TextUtils.equals(lastSearchText, searchText)) {
            return;
        }

        SearchChannelRequest searchChannelTask = new SearchChannelRequest(taskCallback);
        // Type 1 includes the source channel id in the request, while the stock variant does not.
        if (searchType == 1) {
            searchChannelTask.addSearchParams(searchText.toString(), AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, srcChannelId);
        } else {
            searchChannelTask.addStockSearchParams(searchText.toString(), AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
        }
        addTaskToList(searchChannelTask);
        searchChannelTask.dispatch();

        // Recorded after dispatch, so a repeat of the same text is ignored until lastSearchText is
        // cleared.
        lastSearchText = searchText.toString();
    }

    public final void showHistoryPanel() {
        hintList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
    }

    public final void showResultList() {
        hintList.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
    }

    public void resumeHintScroll() {
    }

    /**
     * After finishing, on KitKat and later, a page that is not the task root and was reordered to
     * the front moves its task to the front.
     */
    @Override
    public void finish() {
        super.finish();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!isTaskRoot() && moveTaskOnFinish) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
                }
            }
        }
    }

    /**
     * Handles history taps, single removals and clear-all, writing the stored list under the key
     * for the current searchType.
     */
    public class SearchHistoryItemListener implements SearchHistoryView.SearchHistoryListener {

        @Override
        public void onItemClick(Serializable data) {
            if (DateUtils.isFastClick(500L)) {
                return;
            }
            // A Channel entry is logged with deliver action 201 and tagged "search_history" before
            // opening; a ThemeInfo entry is turned into a Channel using the theme id as both id
            // and fromId and opened directly.
            if (data instanceof Channel) {
                Channel query = (Channel) data;
                Card card = new Card();
                card.groupId = currentGroupId;
                card.groupFromId = currentGroupFromId;
                LogReporter.logSearchEvent(getPageEnumId(), 201, query, card, query.name, null);
                AnalyticsReporter.reportEvent(SearchChannelActivity.this, "clickChannel");
                // 创建共同的eventid
                SearchActionTracer.getInstance().createPendingEventId();
                SearchActionTracer.getInstance().setCurSearchEntry("search_history");
                toNextActivity(query, true);
            } else if (data instanceof ThemeInfo) {
                ThemeInfo themeInfo = (ThemeInfo) data;
                Channel c = new Channel();
                c.id = themeInfo.themeFromId;
                c.fromId = c.id;
                c.name = themeInfo.themeName;
                c.contentType = themeInfo.themeType;
                ChannelOpener opener = new ChannelOpener();
                opener.openChannel(SearchChannelActivity.this, c);
            }

            // Every tapped entry is re-added to history, whatever its type, and marks history
            // dirty.
            addSearchWordInHistory(data);
        }

        @Override
        public void onItemRemoved(Serializable removeData, List<Serializable> newHistoryList) {
            // Removing the last entry goes through clearSearchHistory, so it also reloads the view
            // and sends the clean-history events.
            if (newHistoryList.isEmpty()) {
                clearSearchHistory();
            } else {
                HistoryStorage.saveHistory(newHistoryList, SearchHistoryHelper.getHistoryKey(searchType));
            }
        }

        @Override
        public void onClearHistory() {
            clearSearchHistory();
        }
    }

    /**
     * Stores an empty list under the history key for the current searchType, reloads the view,
     * then reports the clear.
     */
    public final void clearSearchHistory() {
        HistoryStorage.saveHistory(new ArrayList<Serializable>(), SearchHistoryHelper.getHistoryKey(searchType));
        refreshHistoryData();
        AnalyticsReporter.reportEvent(this, "cleanSearchHistory");
        LogReporter.logIntTriple(3049, getPageEnumId(), 0);
    }

    public final void refreshHistoryData() {
        List<Serializable> historyChannel = SearchHistoryHelper.getHistory(searchType);

        historyView.setData(historyChannel);
    }

    public void addSearchWordInHistory(Serializable item) {
        if (item == null) {
            return;
        }

        // The helper stores the item by searchType; the view itself is refreshed only in onResume
        // through historyDirty.
        SearchHistoryHelper.addHistory(item, searchType);
        historyDirty = true;
    }

    /**
     * Returns the part before the first separator match, or the input unchanged when it is empty,
     * equals the default hint or contains no separator; e.g. "news | today" with the default regex
     * gives "news".
     */
    public final String trimToSeparator(String input) {
        if (TextUtils.isEmpty(input)
                || TextUtils.equals(input, getResources().getString(R.string.search_hint))) {
            return input;
        }

        // split takes a regular expression, which is why the pipe in separatorSymbol has to be
        // escaped.
        String[] argus = input.split(separatorSymbol);
        if (argus.length > 1 && argus[0] != null) {
            return input.split(separatorSymbol)[0];
        } else {
            return input;
        }
    }

    /**
     * Creates the three views when null so colours can be set whenever the theme changes, then
     * picks night or day colours from the night-mode preference.
     */
    @Override
    public void setTheme(int resid) {
        super.setTheme(resid);
        if (tipView == null) {
            tipView = new TextView(this);
        }
        if (titleView == null) {
            titleView = new TextView(this);
        }
        if (dividerView == null) {
            dividerView = new TextView(this);
        }

        if (NightModePrefs.getInstance().isNightMode()) {
            tipView.setBackgroundColor(0xFF0C0C0E);
            tipView.setTextColor(getResources().getColor(R.color.content_other_text_nt));
            titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            dividerView.setBackgroundColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            tipView.setBackgroundColor(getResources().getColor(R.color.navi_bar_bg));
            tipView.setTextColor(getResources().getColor(R.color.content_other_text));
            titleView.setTextColor(getResources().getColor(R.color.title_text));
            dividerView.setBackgroundColor(getResources().getColor(R.color.divider_bg));
        }
    }

    /**
     * Reports a hot-card click as an action event with the card's docid, channel and group ids;
     * the entity mirrors generateRviewEntities except that it sets no id.
     */
    public void reportClickEvent(int position, Card card) {
        int pageId = getPageEnumId();

        OnlineAlgoMeta algoMeta = null;
        if (card != null && !TextUtils.isEmpty(card.transInfo)) {
            ActionLogger.AlgoMetaBuilder builder = new ActionLogger.AlgoMetaBuilder();
            builder.put("jsonstring", card.transInfo);
            algoMeta = builder.build();
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setPosition(position, -1, -1);
        entityBuilder.setCType(card.cType);
        entityBuilder.setImpId(card.impId);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setDisplayType(String.valueOf(card.displayType));
        entityBuilder.setAttribute(1, card.docid);
        entityBuilder.setAlgoMeta(algoMeta);
        OnlineEntity entity = entityBuilder.build();

        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(3);
        eventBuilder.setSubType(12);
        eventBuilder.setPageId(String.valueOf(pageId));
        eventBuilder.setActionId(55);
        eventBuilder.setDocId(String.valueOf(card.docid));
        eventBuilder.setEntity(entity);
        eventBuilder.setPosition(0);
        eventBuilder.setChannelFromId(card.channelFromId);
        eventBuilder.setGroupFromId(card.groupFromId);
        eventBuilder.setSrcType(8);
        eventBuilder.send();
    }

    /**
     * Sets the group that getSearchTitle searches for the source channel; it has to be set before
     * initView builds the title to have any effect there.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
