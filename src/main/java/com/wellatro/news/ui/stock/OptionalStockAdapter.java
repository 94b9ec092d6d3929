/*
 * Drives a RecyclerView screen that shows a stock-index card followed by an editable list of the
 * user's stocks, and keeps their quotes current by polling every six seconds. Cards arrive through
 * resetList, go through setCards and rebuildItems into the working list displayItems, and are
 * published by rebuildDisplayList. updateDataList then clones the rows and diffs the clones
 * against dataList. The adapter's own lock guards setCards, onGroupChanged, quote updates and
 * publishing. sortBackup keeps the unsorted row order so that a sorted view can return to NORMAL.
 * Editing pauses polling and drops incoming quotes, and deletions are queued until the user
 * confirms them.
 */
package com.wellatro.news.ui.stock;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.OptionalStockCard;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BaseViewHolder2;
import unnamed.CacheSettingsMessage;
import unnamed.ChannelManager;
import unnamed.ConfigMessage;
import unnamed.DateUtils;
import unnamed.EmptyViewHolder2;
import unnamed.FontSizeManager;
import unnamed.HeaderFooterAdapter;
import unnamed.HqSummaryTask;
import unnamed.ItemDiffCallback;
import unnamed.ItemListMessage;
import unnamed.ListViewHost;
import unnamed.LogReporter;
import unnamed.NewsListView;
import unnamed.PageCallback;
import unnamed.ResourceUtil;
import unnamed.StockChannel;
import unnamed.StockDividerViewHolder;
import unnamed.StockEditViewHolder;
import unnamed.StockFooterViewHolder;
import unnamed.StockHeaderViewHolder;
import unnamed.StockIndexBinder;
import unnamed.StockIndexViewHolder;
import unnamed.StockNewsTask;
import unnamed.StockQuote;
import unnamed.StockQuotes;
import unnamed.StockViewHolder;
import unnamed.TaggedValue;
import unnamed.TaskCallback;
import unnamed.ThemeManager;

/**
 * Stock list adapter that listens to channel changes and, once constructed, polls quotes until
 * destroyed, pausing while it is hidden from the user.
 */
public class OptionalStockAdapter extends HeaderFooterAdapter<TaggedValue> implements ChannelManager.ChannelManagerListener, PageCallback, NewsListView {
    /**
     * NORMAL restores the order saved in sortBackup. The VALUE sorts order rows by stockValue. The
     * RATIO sorts order rows by whichever figure valueType currently selects: ratio, rate or
     * market value.
     */
    public enum StockSortType {
        NORMAL, VALUE_ASCEND, VALUE_DESCEND, RATIO_ASCEND, RATIO_DESCEND
    }

    /**
     * Selects which figure the rate column shows. Tapping the rate view cycles it RATIO, then
     * RATE, then TOTAL_VALUE, then back to RATIO.
     */
    public enum StockValueType {
        RATIO, RATE, TOTAL_VALUE
    }

    /**
     * EDIT shows delete buttons and pauses polling. INVISIBLE is set when the stock list is empty
     * and hides all edit controls.
     */
    public enum EditState {
        EDIT, NORMAL, INVISIBLE
    }

    // View types of the list items
    private static final int TYPE_INDEX = 0;
    private static final int TYPE_EDIT = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_STOCK_HEADER = 3;
    private static final int TYPE_STOCK = 4;
    private static final int TYPE_DIVIDER = 5;
    /**
     * setDividerHeight gives this type a 1 px height, while TYPE_DIVIDER gets a dimension
     * resource.
     */
    private static final int TYPE_STOCK_DIVIDER = 6;
    /**
     * A footer row is added only when more than four stocks are listed.
     */
    private static final int TYPE_STOCK_FOOTER = 7;

    /**
     * Replaced on every startRefreshLoop. A no-argument Handler binds to the calling thread's
     * Looper, so the loop must be started from a Looper thread such as the main thread.
     */
    private Handler handler;
    private final Context context;
    private Runnable refreshRunnable;
    /**
     * Checked by the poll runnable and by every async callback, so work that arrives after
     * teardown is dropped.
     */
    private boolean destroyed;
    /**
     * Guards startRefreshLoop, so a second start never posts a second runnable chain.
     */
    private boolean refreshing;
    /**
     * Last card list given to setCards. onGroupChanged replays it to rebuild the rows.
     */
    private final List<Card> cards = new ArrayList<>();
    /**
     * Working row list that all edits, sorts and deletions change. Only copies of it reach
     * dataList.
     */
    private final List<TaggedValue> displayItems = new ArrayList<>();
    /**
     * Unsorted snapshot, retaken whenever sortType is NORMAL. sortItems copies it back when
     * sorting returns to NORMAL.
     */
    private final List<TaggedValue> sortBackup = new ArrayList<>();
    /**
     * Stocks deleted during the current edit session. It is cleared on entering EDIT and sent to
     * ChannelManager by syncStockGroup on Done.
     */
    private final List<StockChannel> removedStocks = new ArrayList<>();
    /**
     * Replaced on each mergeStockChannels. It carries quote fields over to the next rebuild.
     */
    private List<StockChannel> stockItems = new ArrayList<>();
    private EditState editState = EditState.NORMAL;
    private StockValueType valueType = StockValueType.RATIO;
    private StockSortType sortType = StockSortType.NORMAL;
    /**
     * Shared with the index card, so fetched news titles survive a rebuild of the rows.
     */
    private List<String> stockNewsTitles = new ArrayList<>();

    /**
     * Registers for channel changes and starts polling at once, before the page is shown.
     * requestStockQuotes does nothing until stock rows exist.
     */
    public OptionalStockAdapter(Context context, RefreshData refreshData) {
        this.context = context;
        this.destroyed = false;
        ChannelManager.getInstance().addListener(this);
        startRefreshLoop();
    }

    @Override
    public int getUserItemViewType(int position) {
        // TaggedValue.position holds the row's view-type code, not an index.
        return dataList.get(position).position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder. Any type without a branch gets a plain
        // BaseViewHolder2.
        if (viewType == TYPE_INDEX) {
            return new StockIndexViewHolder(inflateItemView(parent, R.layout.stock_index_view));
        } else if (viewType == TYPE_EDIT) {
            return new StockEditViewHolder(inflateItemView(parent, R.layout.optional_stock_edit_view));
        } else if (viewType == TYPE_STOCK) {
            return new StockViewHolder(inflateItemView(parent, R.layout.optional_stock_item_view));
        } else if (viewType == TYPE_STOCK_HEADER) {
            return new StockHeaderViewHolder(inflateItemView(parent, R.layout.optional_stock_item_header_view));
        } else if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder2(inflateItemView(parent, R.layout.optional_stock_empty));
        } else if (viewType == TYPE_DIVIDER) {
            return new StockDividerViewHolder(inflateItemView(parent, R.layout.optional_stock_divider_layout));
        } else if (viewType == TYPE_STOCK_FOOTER) {
            return new StockFooterViewHolder(inflateItemView(parent, R.layout.optional_stock_footer_layout));
        } else {
            return new BaseViewHolder2(parent.getContext());
        }
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type code used at creation, so each cast matches the holder built
        // for that type.
        TaggedValue value = dataList.get(position);
        if (value.position == TYPE_INDEX) {
            bindIndexHolder((StockIndexViewHolder) holder, (StockIdxsCard) value.value);
        } else if (value.position == TYPE_EDIT) {
            bindEditHolder((StockEditViewHolder) holder);
        } else if (value.position == TYPE_STOCK) {
            bindStockItem((StockViewHolder) holder, (StockChannel) value.value);
        } else if (value.position == TYPE_DIVIDER) {
            setDividerHeight(TYPE_DIVIDER, (StockDividerViewHolder) holder);
        } else if (value.position == TYPE_STOCK_DIVIDER) {
            setDividerHeight(TYPE_STOCK_DIVIDER, (StockDividerViewHolder) holder);
        } else if (value.position == TYPE_EMPTY) {
            bindEmptyHolder((EmptyViewHolder2) holder);
        } else if (value.position == TYPE_STOCK_FOOTER) {
            bindFooterHolder((StockFooterViewHolder) holder);
        } else if (value.position == TYPE_STOCK_HEADER) {
            bindHeaderHolder((StockHeaderViewHolder) holder);
        }
    }

    @Override
    public int getNewsCount() {
        // Counts the published copies in dataList, not displayItems.
        return dataList.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void setNewsListView(ListViewHost hostView) {

    }

    @Override
    public void resetList(List<Card> cards, boolean isRefresh) {
        // Refresh and non-refresh resets both take the full setCards path.
        setCards(cards);
    }

    @Override
    public void removeRow(View view) {

    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }

    @Override
    public void onVisibleToUser() {
        // Resumes polling unless the user is editing. In EDIT, the Done tap restarts polling
        // itself.
        if (editState != EditState.EDIT) {
            startRefreshLoop();
        }
    }

    @Override
    public void onInVisibleToUser() {
        // Cancels the pending poll. startRefreshLoop can restart it later.
        stopRefreshLoop();
    }

    @Override
    public ListViewHost getNewsList() {
        return null;
    }

    @Override
    public void onGroupChanged(int type, Group group) {
        // Uses the same lock as setCards, so a group change cannot interleave with a card reset.
        synchronized (this) {
            // Events of this one type are ignored. Every other type resets sorting and rebuilds
            // the rows.
            if (type == -345784564) {
                return;
            }
            // Returning to NORMAL first means the rebuild skips sorting, and rebuildDisplayList
            // then snapshots the fresh unsorted order.
            setSortType(StockSortType.NORMAL);
            rebuildItems(cards);
            rebuildDisplayList();
        }
    }

    @Override
    public void onPageReset() {
    }

    private int countStockItems() {
        int n = 0;
        for (final TaggedValue item : displayItems) {
            if (item.position == TYPE_STOCK) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Scans the whole list without stopping, so it returns the last footer's index, or -1 when
     * there is none.
     */
    private int findFooterIndex() {
        int footerIndex = -1;
        for (int i = 0; i < displayItems.size(); ++i) {
            if (displayItems.get(i).position == TYPE_STOCK_FOOTER) {
                footerIndex = i;
            }
        }
        return footerIndex;
    }

    /**
     * Locks on the class object and returns a new list, so the caller can read it while
     * displayItems changes.
     */
    private List<StockChannel> collectStockItems() {
        synchronized (OptionalStockAdapter.class) {
            final List<StockChannel> stockItems = new ArrayList<>();
            for (final TaggedValue item : displayItems) {
                if (item.position == TYPE_STOCK) {
                    stockItems.add((StockChannel) item.value);
                }
            }
            return stockItems;
        }
    }

    private void requestStockQuotes() {
        // An empty stock list sends no request, so the poll costs nothing while no stocks are
        // shown.
        final List<StockChannel> stockItems = new ArrayList<>(collectStockItems());
        if (stockItems.isEmpty()) {
            return;
        }
        // The request lists stocks in current row order. Responses are applied only if the adapter
        // is not destroyed and the response type is 0.
        final HqSummaryTask task = new HqSummaryTask(buildQuoteRequest(stockItems), new TaskCallback() {
            public void onTaskFinished(final BaseTask baseTask) {
                if (destroyed) {
                    return;
                }
                if (baseTask instanceof HqSummaryTask) {
                    final ConfigMessage configMessage = ((HqSummaryTask) baseTask).getResponse();
                    if (configMessage != null && configMessage.type == 0) {
                        onQuoteUpdate(configMessage.quotes);
                    }
                }
            }
        });
        task.dispatch();
    }

    /**
     * Removes the row from both lists, so restoring NORMAL order cannot bring back a deleted
     * stock.
     */
    private void removeItemAt(final int index) {
        final TaggedValue item = displayItems.remove(index);
        sortBackup.remove(item);
    }

    /**
     * Does nothing when no footer exists. Otherwise it drops the footer and publishes the change.
     */
    private void removeFooterItem() {
        final int index = findFooterIndex();
        if (index == -1) {
            return;
        }
        displayItems.remove(index);
        rebuildDisplayList();
    }

    /**
     * While unsorted, every publish refreshes the snapshot. While sorted, the snapshot taken
     * before sorting is kept.
     */
    private synchronized void rebuildDisplayList() {
        if (sortType == StockSortType.NORMAL) {
            sortBackup.clear();
            sortBackup.addAll(displayItems);
        }
        updateDataList(displayItems);
    }

    /**
     * Leaving edit mode without syncStockGroup leaves removedStocks unsent. Callers use it before
     * navigating away.
     */
    private void exitEditMode() {
        synchronized (OptionalStockAdapter.this) {
            setEditState(EditState.NORMAL);
            rebuildDisplayList();
        }
    }

    /**
     * Example: five stock rows add a footer, and four rows do not.
     */
    private void addFooterIfNeeded() {
        if (countStockItems() > 4) {
            displayItems.add(new TaggedValue(TYPE_STOCK_FOOTER, null));
            rebuildDisplayList();
        }
    }

    /**
     * Always adds the edit row first. A null channel list adds an empty row and leaves editState
     * as it is. An empty list sets INVISIBLE and adds an empty row. Otherwise it adds a header,
     * one row per stock and possibly a footer.
     */
    private void addStockSection() {
        displayItems.add(new TaggedValue(TYPE_EDIT, null));
        final List<Channel> stockChannels = ChannelManager.getInstance().getChannels("g181");
        if (stockChannels == null) {
            displayItems.add(new TaggedValue(TYPE_EMPTY, null));
        } else {
            // Runs before the emptiness check, so stockItems is replaced even when the new list is
            // empty.
            mergeStockChannels(stockChannels);
            if (stockChannels.isEmpty()) {
                setEditState(EditState.INVISIBLE);
                displayItems.add(new TaggedValue(TYPE_EMPTY, null));
            } else {
                setEditState(EditState.NORMAL);
                displayItems.add(new TaggedValue(TYPE_STOCK_HEADER, null));
                for (StockChannel stockItem : stockItems) {
                    displayItems.add(new TaggedValue(TYPE_STOCK, stockItem));
                }
                addFooterIfNeeded();
            }
        }
    }

    private void addIndexCard(final StockIdxsCard card) {
        // Points the card at the adapter's title list, so titles fetched earlier show again after
        // a rebuild without a new fetch.
        card.stockNewsList = stockNewsTitles;
        displayItems.add(new TaggedValue(TYPE_INDEX, card));
        // A spacing divider always follows the index card.
        displayItems.add(new TaggedValue(TYPE_DIVIDER, null));
    }

    private static List<StockChannel> toStockItems(final List<Channel> channels) {
        final List<StockChannel> stockItems = new ArrayList<>();
        for (final Channel channel : channels) {
            stockItems.add(StockChannel.fromChannel(channel));
        }
        return stockItems;
    }

    /**
     * Only the first OptionalStockCard is examined, because both exits return from the method.
     * Equal list sizes count as in sync even if ids differ. Otherwise, every channel in the group
     * list whose id is missing from the card's list is removed. Example: card ids A,B and group
     * A,B,C removes C. Null entries are skipped.
     */
    private static void syncStockChannels(final List<Card> cards) {
        for (final Card card : cards) {
            if (!(card instanceof OptionalStockCard)) {
                continue;
            }
            List<Channel> optionalList = ((OptionalStockCard) card).stockChannels;
            List<Channel> myList = ChannelManager.getInstance().getChannels("g181");
            List<Channel> list = ChannelManager.getInstance().getGroupChannels("g181");
            if (optionalList != null && myList != null) {
                if (optionalList.size() == myList.size()) {
                    return;
                } else {
                    Iterator<Channel> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Channel channel = iterator.next();
                        boolean isExist = false;
                        for (Channel optional : optionalList) {
                            if (optional == null || channel == null) {
                                continue;
                            }
                            if (TextUtils.equals(optional.id, channel.id)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            iterator.remove();
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Inflating with a null parent drops the root's XML layout params. -1 and -2 are MATCH_PARENT
     * and WRAP_CONTENT, which give full width and content height.
     */
    private View inflateItemView(final ViewGroup parent, final int layout) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return view;
    }

    /**
     * For each fresh channel, copies the last known quote fields from the old row with the same
     * fromId, so rows keep their numbers until the next poll. The first match wins, and null
     * entries and null fromIds are skipped. The fresh channels themselves are changed.
     */
    private void mergeStockChannels(final List<Channel> output) {
        for (final Channel channel : output) {
            if (channel == null) {
                continue;
            }
            for (StockChannel stockChannel : stockItems) {
                if (stockChannel == null) {
                    continue;
                }
                String fromId = stockChannel.channel.fromId;
                if (fromId != null && fromId.equals(channel.fromId)) {
                    channel.stockRate = stockChannel.stockRate;
                    channel.stockRatio = stockChannel.stockRatio;
                    channel.stockValue = stockChannel.stockValue;
                    channel.stockMarketValue = stockChannel.stockMarketValue;
                    channel.isStockHalt = stockChannel.stockHalt;
                    break;
                }
            }
        }
        stockItems = toStockItems(output);
    }

    /**
     * A null list leaves the current rows untouched. Rows follow card order.
     */
    private void rebuildItems(final List<Card> cards) {
        if (cards == null) {
            return;
        }
        displayItems.clear();
        for (final Card card : cards) {
            if (card instanceof StockIdxsCard) {
                addIndexCard((StockIdxsCard) card);
            } else if (card instanceof OptionalStockCard) {
                addStockSection();
            }
        }
        // While a sort is active, the snapshot is taken before sorting, so NORMAL can later
        // restore the rebuilt unsorted order.
        if (sortType != StockSortType.NORMAL) {
            sortBackup.clear();
            sortBackup.addAll(displayItems);
            sortItems(displayItems, sortType);
        }
    }

    /**
     * Only the first StockIdxsCard is used. A missing card or an empty newsSource means no fetch.
     */
    private void fetchStockNews(final List<Card> cards) {
        StockIdxsCard target = null;
        for (final Card card : cards) {
            if (card instanceof StockIdxsCard) {
                target = (StockIdxsCard) card;
                break;
            }
        }
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(target.newsSource)) {
            return;
        }
        final StockIdxsCard fetchCard = target;
        final StockNewsTask task = new StockNewsTask(target.newsSource, new TaskCallback() {
            public void onTaskFinished(BaseTask baseTask) {
                if (destroyed) {
                    return;
                }
                if (baseTask instanceof StockNewsTask) {
                    String response = ((StockNewsTask) baseTask).getResponse();
                    if (response == null) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(response);
                        // A missing "newsinfo" array leaves the current titles unchanged.
                        JSONArray stockNewsInfo = object.optJSONArray("newsinfo");
                        if (stockNewsInfo == null) {
                            return;
                        }
                        // Clears the list in place. That list is usually the shared
                        // stockNewsTitles object, so its old titles disappear for every holder of
                        // it.
                        fetchCard.stockNewsList.clear();
                        // Stops after index 2, so at most three titles are kept. Null entries
                        // still count toward the three. Example: five entries give three titles,
                        // and a null second entry gives two.
                        for (int i = 0; i < stockNewsInfo.length(); i++) {
                            JSONObject item = stockNewsInfo.optJSONObject(i);
                            if (item != null) {
                                fetchCard.stockNewsList.add(item.optString("title"));
                                // Points the shared field at the card's list, so later rebuilds
                                // attach these titles.
                                stockNewsTitles = fetchCard.stockNewsList;
                            }
                            if (i == 2) {
                                break;
                            }
                        }
                        if (!fetchCard.stockNewsList.isEmpty()) {
                            // Uses a full refresh rather than a diff because the title list
                            // changed in place and dataList was not updated.
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        task.dispatch();
    }

    /**
     * Order matters: store the cards, prune the group channels, rebuild and publish the rows, then
     * start the quote and news requests that read those rows.
     */
    private void setCards(final List<Card> newCards) {
        synchronized (OptionalStockAdapter.this) {
            cards.clear();
            cards.addAll(newCards);
            syncStockChannels(newCards);
            rebuildItems(cards);
            rebuildDisplayList();
            requestStockQuotes();
            fetchStockNews(newCards);
        }
    }

    /**
     * Cloning gives the diff a frozen copy, so later edits to displayItems cannot change rows
     * already handed over. Null clones are dropped. Any exception is printed, and dataList stays
     * as it was.
     */
    private void updateDataList(final List<TaggedValue> displayItems) {
        try {
            List<TaggedValue> list = new ArrayList<>();
            for (TaggedValue item : displayItems) {
                TaggedValue taggedValue = item.clone();
                if (taggedValue != null) {
                    list.add(taggedValue);
                }
                // The change marks were already copied into the clone. Clearing them on the
                // original limits each mark to one update.
                item.selected = false;
                item.expanded = false;
                item.pinned = false;
            }
            // Compares the old published rows with the new copies.
            ItemDiffCallback callback = new ItemDiffCallback(dataList, list);
            updateData(list, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting without delay runs the first quote request on the handler's next message pass.
     */
    private void startRefreshLoop() {
        if (!refreshing) {
            handler = new Handler();
            refreshRunnable = new AutoRefreshRunnable();
            handler.post(refreshRunnable);
            refreshing = true;
        }
    }

    /**
     * Only a pending run is cancelled. A new startRefreshLoop creates a new handler and runnable.
     */
    private void stopRefreshLoop() {
        if (refreshing) {
            handler.removeCallbacks(refreshRunnable);
            refreshing = false;
        }
    }

    /**
     * Quotes arriving in EDIT are discarded, so rows do not change while the user deletes them.
     * Polling restarts on Done.
     */
    private void onQuoteUpdate(final StockQuotes quotes) {
        synchronized (OptionalStockAdapter.this) {
            if (editState == EditState.EDIT) {
                return;
            }
            applyQuotes(quotes);
            rebuildDisplayList();
        }
    }

    private String formatValue(double value) {
        // Six-wide with two decimals. Example: 12.3 gives " 12.30".
        return String.format("%6.2f", value);
    }

    /**
     * Values above 1000000 are divided by 10000 with no decimals. Values above 100 are divided
     * with two decimals. Smaller values keep two decimals and take the other unit. Examples:
     * 2500000 gives "  250亿", 500 gives " 0.05亿", 50 gives "50.00万".
     */
    private static String formatMarketValue(double value) {
        if (value > 1000000) {
            return String.format("%5.0f", value / 10000) + "亿";
        } else if (value > 100) {
            return String.format("%5.2f", value / 10000) + "亿";
        } else {
            return String.format("%5.2f", value) + "万";
        }
    }

    /**
     * Takes a fraction and shows it as a percent. Zero and positive values get a plus sign.
     * Examples: 0.0123 gives "+1.23%", and -0.005 gives "-0.50%".
     */
    private static String formatPercent(double value) {
        value *= 100;
        if (value < 0) {
            return String.format("%4.2f%%", value);
        } else {
            return String.format("+%4.2f%%", value);
        }
    }

    /**
     * Only an actual change marks the edit and stock rows, so the next diff carries a change for
     * exactly those rows.
     */
    private void setEditState(EditState editState) {
        if (this.editState != editState) {
            for (final TaggedValue item : displayItems) {
                if (item.position == TYPE_EDIT || item.position == TYPE_STOCK) {
                    item.selected = true;
                }
            }
        }
        this.editState = editState;
    }

    /**
     * Marks the header and stock rows only when the figure type actually changes.
     */
    private void setValueType(StockValueType type) {
        if (valueType != type) {
            for (final TaggedValue item : displayItems) {
                if (item.position == TYPE_STOCK_HEADER || item.position == TYPE_STOCK) {
                    item.expanded = true;
                }
            }
        }
        this.valueType = type;
    }

    /**
     * Snapshots before leaving NORMAL, so the unsorted order can be restored. The header is marked
     * on a change so its sort icons are rebound.
     */
    private void setSortType(StockSortType type) {
        if (sortType == StockSortType.NORMAL) {
            sortBackup.clear();
            sortBackup.addAll(displayItems);
        }
        if (sortType != type) {
            for (final TaggedValue item : displayItems) {
                if (item.position == TYPE_STOCK_HEADER) {
                    item.pinned = true;
                }
            }
        }
        this.sortType = type;
    }

    /**
     * Each quote updates the first stock row whose code matches case-insensitively and whose
     * category flag equals the quote type. Halted rows keep their previous numbers. Quotes for
     * stocks not listed are ignored.
     */
    private void applyQuotes(final StockQuotes quotes) {
        if (quotes == null) {
            return;
        }
        StockQuote[] quoteList = quotes.quotes;
        if (quoteList == null) {
            return;
        }
        for (final StockQuote stockQuote : quoteList) {
            for (final TaggedValue item : displayItems) {
                if (item.position != TYPE_STOCK) {
                    continue;
                }
                final StockChannel ch = (StockChannel) item.value;
                final String code = ch.stockCode;
                if (code == null || !code.equalsIgnoreCase(stockQuote.code)) {
                    continue;
                }
                if (StockIndexBinder.getCategoryFlag(ch.stockType) == stockQuote.type) {
                    int status = stockQuote.status;
                    if (status == 2 || status == 107) {
                        // status 2 or 107: trading halted
                        ch.stockHalt = true;
                    } else {
                        ch.stockHalt = false;
                        ch.stockValue = stockQuote.value;
                        ch.stockRate = stockQuote.getRate();
                        ch.stockRatio = stockQuote.getRatio();
                        ch.stockMarketValue = stockQuote.getMarketValue();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Leaves edit mode before opening stock search, so pending deletions are dropped.
     */
    private void bindFooterHolder(StockFooterViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                exitEditMode();
                SearchStockChannelActivity.launchSearchActivity((Activity) context, null, "StockActivity", null, null, false, 2);
            }
        });
    }

    private void setDividerHeight(int type, StockDividerViewHolder holder) {
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (type == TYPE_DIVIDER) {
            layoutParams.height =
                    ResourceUtil.getResources().getDimensionPixelOffset(R.dimen.optional_stock_divider_height);
        } else {
            // A stock divider is 1 px, and the section divider takes its height from the dimension
            // resource.
            layoutParams.height = 1;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    private void bindEmptyHolder(EmptyViewHolder2 holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                exitEditMode();
                SearchStockChannelActivity.launchSearchActivity((Activity) context, null, "StockActivity", null, null, false, 2);
            }
        });
        // Colours characters 11 and 12, because the end index 13 is exclusive. setSpan throws if
        // the hint string is shorter than 13 characters.
        Spannable span = new SpannableString(context.getString(R.string.optional_stock_empty_hint));
        span.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor()),
                11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.hintView.setText(span);
    }

    private void bindHeaderHolder(StockHeaderViewHolder holder) {
        // The value column cycles NORMAL, then VALUE_DESCEND, then VALUE_ASCEND, then NORMAL. Any
        // ratio sort also goes to NORMAL. Example: after RATIO_DESCEND, one tap here returns the
        // list to NORMAL.
        holder.valueSortView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (sortType == StockSortType.NORMAL) {
                    setSortType(StockSortType.VALUE_DESCEND);
                } else if (sortType == StockSortType.VALUE_DESCEND) {
                    setSortType(StockSortType.VALUE_ASCEND);
                } else {
                    setSortType(StockSortType.NORMAL);
                }
                // Sorts displayItems in place, or restores the snapshot for NORMAL, then publishes
                // the result.
                sortItems(displayItems, sortType);
                rebuildDisplayList();
            }
        });
        Resources resources = holder.valueTypeView.getResources();
        if (valueType == StockValueType.RATIO) {
            holder.valueTypeView.setText(resources.getString(R.string.optional_stock_ratio));
        } else if (valueType == StockValueType.RATE) {
            holder.valueTypeView.setText(resources.getString(R.string.optional_stock_rate));
        } else {
            holder.valueTypeView.setText(resources.getString(R.string.optional_stock_market_value));
        }
        // The ratio column cycles NORMAL, then RATIO_DESCEND, then RATIO_ASCEND, then NORMAL. A
        // value sort goes to NORMAL.
        holder.valueTypeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (sortType == StockSortType.NORMAL) {
                    setSortType(StockSortType.RATIO_DESCEND);
                } else if (sortType == StockSortType.RATIO_DESCEND) {
                    setSortType(StockSortType.RATIO_ASCEND);
                } else {
                    setSortType(StockSortType.NORMAL);
                }
                sortItems(displayItems, sortType);
                rebuildDisplayList();
            }
        });
        // Only the active column shows a direction icon. The other column shows the neutral icon.
        switch (sortType) {
            case NORMAL:
                holder.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                holder.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
                break;
            case VALUE_ASCEND:
                holder.valueSortIcon.setImageResource(R.drawable.stock_sort_up);
                holder.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
                break;
            case VALUE_DESCEND:
                holder.valueSortIcon.setImageResource(R.drawable.stock_sort_down);
                holder.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
                break;
            case RATIO_ASCEND:
                holder.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                holder.ratioSortIcon.setImageResource(R.drawable.stock_sort_up);
                break;
            case RATIO_DESCEND:
                holder.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                holder.ratioSortIcon.setImageResource(R.drawable.stock_sort_down);
                break;
            default:
                holder.valueSortIcon.setImageResource(R.drawable.stock_sort_normal);
                holder.ratioSortIcon.setImageResource(R.drawable.stock_sort_normal);
                break;
        }
    }

    /**
     * Builds a temporary Channel from the index item, logs the tap and opens the stock detail.
     */
    private void bindIndexItemClick(final View view, final StockIndexItem indexItem, final String extra) {
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Channel channel = new Channel();
                channel.name = indexItem.name;
                // id and fromId both take the index item's fromId.
                channel.fromId = channel.id = indexItem.fromId;
                channel.type = indexItem.type;
                channel.stockCode = indexItem.stockCode;
                channel.stockMarket = indexItem.stockMarket;
                channel.stockType = indexItem.stockType;
                LogReporter.logChannelPageEvent(17, 28, extra, channel, AppConfig.getInstance().userId, AppConfig.getInstance().token);
                openStockDetail(context, channel, false);
            }
        });
    }

    /**
     * A non-Activity context returns before edit mode is touched. A channel needs a fromId or a
     * name before the detail screen opens.
     */
    private void openStockDetail(Context context, Channel channel, boolean bOpenCenterStock) {
        if (!(context instanceof Activity)) return;
        exitEditMode();

        if (TextUtils.isEmpty(channel.fromId) && TextUtils.isEmpty(channel.name)) {
            return;
        }
        StockThirdPartyInfoActivity.launchActivity(context, channel.stockCode, channel.stockMarket, channel.stockType);
    }

    /**
     * Edit and normal modes set the button label and the add-button visibility. In EDIT, the
     * footer is also removed during the bind.
     */
    private void bindEditHolder(final StockEditViewHolder holder) {
        if (editState == EditState.EDIT) {
            holder.editButton.setText("完成");
            holder.addStockButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            removeFooterItem();
        } else {
            holder.editButton.setText("编辑");
            holder.addStockButton.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                DateUtils.sleep(500L);
                // Done sends pending deletions, returns to NORMAL and resumes polling. The other
                // path starts a fresh deletion list, hides the add controls, drops the footer and
                // pauses polling.
                if (editState == EditState.EDIT) {
                    syncStockGroup(view, holder);
                    setEditState(EditState.NORMAL);
                    holder.editButton.setText("编辑");
                    startRefreshLoop();
                } else {
                    removedStocks.clear();
                    setEditState(EditState.EDIT);
                    holder.editButton.setText("完成");
                    holder.addStockButton.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    removeFooterItem();
                    stopRefreshLoop();
                }
                synchronized (this) {
                    rebuildDisplayList();
                }
            }
        });
        holder.addStockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Leaves edit mode before opening stock search.
                exitEditMode();
                SearchStockChannelActivity.launchSearchActivity((Activity) context, null, "StockActivity", null, null, false, 2);
            }
        });
        // Runs after the state branch above, so it decides the final visibility of all three
        // controls.
        if (editState == EditState.INVISIBLE) {
            holder.addStockButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
        } else {
            holder.addStockButton.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no group or no deletions, it restores the add controls and footer at once. Otherwise it
     * sends the deleted channels to ChannelManager for the group, disables the button and shows
     * progress until the callback re-enables them.
     */
    private void syncStockGroup(final View view, final StockEditViewHolder holder) {
        final Group myStockGroup = ChannelManager.getInstance().getGroup("g181");
        if (myStockGroup == null) {
            holder.addStockButton.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            addFooterIfNeeded();
            return;
        }
        final List<Channel> toRemove = new LinkedList<>();
        for (final StockChannel removed : removedStocks) {
            toRemove.add(removed.channel);
        }
        if (toRemove.isEmpty()) {
            holder.addStockButton.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            addFooterIfNeeded();
            return;
        }
        ChannelManager.getInstance().updateChannels(null, toRemove, "stockActivity", myStockGroup.id, new ChannelManager.ChannelUpdateCallback() {
            public void onChannelsUpdated(final List<Channel> list, final List<String> list2, final int n) {
                // The callback ignores its arguments and only restores the controls, unless the
                // adapter is destroyed.
                if (!destroyed) {
                    view.setEnabled(true);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.addStockButton.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        });
        view.setEnabled(false);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    private void bindStockItem(final StockViewHolder holder, final StockChannel stockChannel) {
        if (stockChannel == null) {
            return;
        }
        // A halted stock shows the halt label and a dash instead of figures.
        if (stockChannel.stockHalt) {
            holder.stockRateView.setText(ResourceUtil.getString(R.string.optional_stock_halt));
            holder.stockRateView.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.optional_stock_halt_bg));
            holder.stockValueView.setText("-");
            holder.stockRateView.setTextSize(FontSizeManager.getScaledSize(14.0F));
        } else {
            if (valueType == StockValueType.RATIO) {
                holder.stockRateView.setText(formatPercent(stockChannel.stockRatio));
            } else if (valueType == StockValueType.RATE) {
                holder.stockRateView.setText(formatRatio(stockChannel.stockRate));
            } else {
                holder.stockRateView.setText(formatMarketValue(stockChannel.stockMarketValue));
            }
            // The background colour follows the sign of stockRatio, whatever figure is displayed.
            if (stockChannel.stockRatio >= 0) {
                holder.stockRateView.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.optional_stock_up_bg));
            } else {
                holder.stockRateView.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.optional_stock_down_bg));
            }
            holder.stockValueView.setText(formatValue(stockChannel.stockValue));
            // Shrinks longer text so it fits. Example: "+1234.56%" has 9 characters and gets 11,
            // "+123.45%" has 8 and gets 12, and "-12.34%" has 7 and gets 14.
            int length = holder.stockRateView.getText().toString().length();
            if (length == 9) {
                holder.stockRateView.setTextSize(FontSizeManager.getScaledSize(11.0F));
            } else if (length == 8) {
                holder.stockRateView.setTextSize(FontSizeManager.getScaledSize(12.0F));
            } else {
                holder.stockRateView.setTextSize(FontSizeManager.getScaledSize(14.0F));
            }
        }
        // Changing the figure also resets sorting to NORMAL, restoring the snapshot order, because
        // ratio sorts follow the displayed figure.
        holder.stockRateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (valueType == StockValueType.RATIO) {
                    setValueType(StockValueType.RATE);
                } else if (valueType == StockValueType.RATE) {
                    setValueType(StockValueType.TOTAL_VALUE);
                } else {
                    setValueType(StockValueType.RATIO);
                }
                setSortType(StockSortType.NORMAL);
                sortItems(displayItems, sortType);
                rebuildDisplayList();
            }
        });
        holder.stockNameView.setText(stockChannel.channelName);
        holder.stockCodeView.setText(stockChannel.stockCode);
        Drawable stockMarketIcon = StockIndexBinder.getMarketIcon(stockChannel.stockMarket);
        if (stockMarketIcon != null) {
            holder.stockCodeView.setCompoundDrawablesWithIntrinsicBounds(stockMarketIcon, null, null, null);
        }
        // A position of -1 means the holder is no longer bound, so the tap is ignored. The
        // deletion is only recorded and takes effect on Done.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                synchronized (this) {
                    int n = holder.getAdapterPosition();
                    if (n == -1) {
                        return;
                    }
                    removedStocks.add(stockChannel);
                    removeItemAt(n);
                    rebuildDisplayList();
                }
            }
        });
        // In EDIT, a wider left padding is used so the visible delete button fits. The right
        // padding is always the normal margin.
        int tmp = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.optional_stock_horizon_margin);
        int paddingLeft = tmp;
        if (editState == EditState.EDIT) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            paddingLeft = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.optional_stock_left_long_margin);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.stockInfoLayout.setPadding(paddingLeft, 0, tmp, 0);
        // Opens the detail screen only in NORMAL, so taps during editing or on an empty list do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (editState != EditState.NORMAL) {
                    return;
                }
                LogReporter.logChannelPageEvent(17, 74, (String) null, stockChannel.channel, AppConfig.getInstance().userId, AppConfig.getInstance().token);
                openStockDetail(context, stockChannel.channel, true);
            }
        });
    }

    private void bindIndexHolder(final StockIndexViewHolder holder, final StockIdxsCard card) {
        if (card == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Assumes items holds at least three entries. Null entries leave their slot unbound and
        // without a click handler.
        if (card.items[0] != null) {
            StockIndexBinder.bindIndexItem(holder.indexName1, holder.indexValue1, holder.indexRate1, holder.indexRatio1, holder.indexLayout1, card.items[0]);
            bindIndexItemClick(holder.indexLayout1, card.items[0], card.pageId);
        }
        if (card.items[1] != null) {
            StockIndexBinder.bindIndexItem(holder.indexName2, holder.indexValue2, holder.indexRate2, holder.indexRatio2, holder.indexLayout2, card.items[1]);
            bindIndexItemClick(holder.indexLayout2, card.items[1], card.pageId);
        }
        if (card.items[2] != null) {
            StockIndexBinder.bindIndexItem(holder.indexName3, holder.indexValue3, holder.indexRate3, holder.indexRatio3, holder.indexLayout3, card.items[2]);
            bindIndexItemClick(holder.indexLayout3, card.items[2], card.pageId);
        }
        holder.updateDescView.setText(card.updateDesc);
        holder.optionalStockEntrance.setVisibility(View.GONE);
        holder.entranceDivider.setVisibility(View.GONE);
        // The news strip appears only for display type 32 with a non-empty source and at least one
        // fetched title. In every other case it is hidden.
        if (card.displayType == 32) {
            if (TextUtils.isEmpty(card.newsSource)) {
                holder.stockNewsLayout.setVisibility(View.GONE);
                return;
            }
            if (!card.stockNewsList.isEmpty()) {
                holder.stockNewsLayout.setVisibility(View.VISIBLE);
                holder.stockNewsSwitcher.setData(card.stockNewsList);
                holder.stockNewsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context);
                        intentBuilder.setUrl(card.newsLandingPage);
                        intentBuilder.setToolbarType("top");
                        HipuWebViewActivity.launch(intentBuilder);
                    }
                });
            } else {
                holder.stockNewsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.stockNewsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds an explicit plus sign for zero and positive values. Examples: 1.5 gives "+1.50", and
     * -0.3 gives "-0.30".
     */
    private String formatRatio(double value) {
        if (value < 0) {
            return String.format("%4.2f", value);
        } else {
            return String.format("+%4.2f", value);
        }
    }

    /**
     * Removes any pending copy before requesting, then reposts itself after 6000 ms, so at most
     * one run is queued at a time. Once destroyed, it stops reposting.
     */
    public class AutoRefreshRunnable implements Runnable {
        public void run() {
            if (destroyed) {
                return;
            }
            handler.removeCallbacks(refreshRunnable);
            requestStockQuotes();
            handler.postDelayed(refreshRunnable, 6000L);
        }
    }

    /**
     * Positive means d1 sorts after d2. Example: compareDoubles(3, 2, false) returns -1, so the
     * larger value comes first. Equal values and NaN give 0.
     */
    private static int compareDoubles(double d1, double d2, boolean ascending) {
        int n = ascending ? 1 : -1;
        if (d1 > d2) {
            return n;
        } else if (d1 < d2) {
            return -n;
        } else {
            return 0;
        }
    }

    private void sortItems(List<TaggedValue> items, final StockSortType sortType) {
        // NORMAL replaces the rows with the snapshot instead of sorting.
        if (sortType == StockSortType.NORMAL) {
            items.clear();
            items.addAll(sortBackup);
            return;
        }
        final List<TaggedValue> stocks = new ArrayList<>();
        for (final TaggedValue item : items) {
            if (item.value instanceof StockChannel) {
                stocks.add(item);
            }
        }
        // Collections.sort is stable, so stocks with equal keys keep their relative order.
        Collections.sort(stocks, new Comparator<TaggedValue>() {
            public int compare(TaggedValue taggedValue, TaggedValue taggedValue2) {
                if (!(taggedValue.value instanceof StockChannel)) return 0;
                if (!(taggedValue2.value instanceof StockChannel)) return 0;
                StockChannel lhs = (StockChannel) taggedValue.value;
                StockChannel rhs = (StockChannel) taggedValue2.value;
                boolean ascending = sortType == StockSortType.VALUE_ASCEND || sortType == StockSortType.RATIO_ASCEND;
                // Halted stocks go to the end in both directions and compare equal to each other.
                if (lhs.stockHalt || rhs.stockHalt) {
                    return lhs.stockHalt == rhs.stockHalt ? 0 : (lhs.stockHalt ? 1 : -1);
                } else {
                    // VALUE sorts use stockValue. RATIO sorts use the figure valueType selects, so
                    // they follow what the column shows.
                    if (sortType == StockSortType.VALUE_ASCEND || sortType == StockSortType.VALUE_DESCEND) {
                        return compareDoubles(lhs.stockValue, rhs.stockValue, ascending);
                    }
                    if (valueType == StockValueType.RATIO) {
                        return compareDoubles(lhs.stockRatio, rhs.stockRatio, ascending);
                    }
                    if (valueType == StockValueType.RATE) {
                        return compareDoubles(lhs.stockRate, rhs.stockRate, ascending);
                    }
                    return compareDoubles(lhs.stockMarketValue, rhs.stockMarketValue, ascending);

                }
            }
        });
        // Writes the sorted stocks back into the slots that held stocks, so header, footer and
        // other rows keep their positions.
        int k = 0;
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).value instanceof StockChannel) {
                items.set(i, stocks.get(k++));
            }
        }
    }

    /**
     * Builds one request entry per stock, in list order: the market index in priority, the stock
     * code in name and the category flag in sizeLimit. A null list leaves items unset.
     */
    private ItemListMessage buildQuoteRequest(List<StockChannel> stocks) {
        final ItemListMessage message = new ItemListMessage();
        if (stocks != null) {
            CacheSettingsMessage[] items = new CacheSettingsMessage[stocks.size()];
            int i = 0;
            for (StockChannel stock : stocks) {
                CacheSettingsMessage item = new CacheSettingsMessage();
                item.priority = StockIndexBinder.getMarketIndex(stock.stockMarket);
                item.name = stock.stockCode;
                item.sizeLimit = StockIndexBinder.getCategoryFlag(stock.stockType);
                items[i++] = item;
            }
            message.items = items;
        }
        return message;
    }
}
