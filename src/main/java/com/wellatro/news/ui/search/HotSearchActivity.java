/*
 * Lists hot-search channels in ranked order and opens one when it is tapped. launch starts the
 * activity for a result with REQUEST_SEARCH. A tap saves the channel to search history, which sets
 * hasResult, and opens it through SearchHistoryHelper, whose pending actions may update
 * actionSource and lastPendingChannelName. finish then returns both values with RESULT_OK, but
 * only if a channel was saved; otherwise no result is set.
 */
package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.LogReporter;
import unnamed.SearchActionTracer;
import unnamed.SearchHistoryHelper;
import unnamed.UserDataStore;

public class HotSearchActivity extends HipuBaseAppCompatActivity {
    /**
     * Request code passed to startActivityForResult by launch.
     */
    public static final int REQUEST_SEARCH = 0xE002;
    public int searchType;
    public RecyclerView recyclerView;
    public boolean hasResult;
    public String actionSource;
    public String lastPendingChannelName;

    public static void launch(Activity from, int type) {
        Intent intent = new Intent(from, HotSearchActivity.class);
        intent.putExtra("searchType", type);
        from.startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    public void finish() {
        if (hasResult) {
            Intent intent = new Intent();
            intent.putExtra("actionSource", actionSource);
            intent.putExtra("lastPendingChannelName", lastPendingChannelName);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_search);

        // Defaults to 1 when the extra is missing; the value is passed to the history helper as
        // the history type.
        searchType = getIntent().getIntExtra("searchType", 1);
        initView();
    }

    public final void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HotSearchAdapter());
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 13;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }


    /**
     * Adapter and click handler for the list; one instance handles the clicks of all rows through
     * the channel stored in each row's tag.
     */
    public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> implements View.OnClickListener {

        public class HotSearchViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView indexView;

            public HotSearchViewHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView.findViewById(R.id.hot_search_title);
                this.indexView = (TextView) itemView.findViewById(R.id.index);
            }
        }

        public final List<Channel> channels = new ArrayList<>();
        public final LayoutInflater inflater;

        /**
         * Copies the store's hot-search channels once, so later changes to that list are not shown
         * until a new adapter is built.
         */
        public HotSearchAdapter() {
            inflater = LayoutInflater.from(HotSearchActivity.this);
            channels.addAll(UserDataStore.getInstance().hotSearchChannels);
        }

        @Override
        public void onBindViewHolder(HotSearchViewHolder viewHolder, int i) {
            Channel channel = channels.get(i);
            viewHolder.titleView.setText(channel.name);
            // Ranks are shown starting from 1; positions 0 to 2 get their own colors, and all
            // later ones share the default color.
            viewHolder.indexView.setText(String.valueOf(i + 1));
            int color = 0xffbbbbbb;
            switch (i) {
                case 0: {
                    color = 0xfff10000;
                    break;
                }
                case 1: {
                    color = 0xffff6700;
                    break;
                }
                case 2: {
                    color = 0xffffa400;
                    break;
                }
                default:
                    break;
            }
            viewHolder.indexView.setTextColor(color);
            viewHolder.itemView.setTag(channel);
            viewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public HotSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new HotSearchViewHolder(inflater.inflate(R.layout.item_view_hot_search_2, viewGroup, false));
        }

        @Override
        public void onClick(View v) {
            // Taps within 500 ms of the previous one, as judged by DateUtils.isFastClick, are
            // dropped.
            if (DateUtils.isFastClick(500L)) {
                return;
            }
            Channel ch = (Channel) v.getTag();
            if (ch == null) {
                return;
            }
            Card card = new Card();
            card.groupId = currentGroupId;
            card.groupFromId = currentGroupFromId;
            LogReporter.logSearchEvent(getPageEnumId(), 211, ch, card, ch.name, null);
            saveHistory(ch);
            // The source is set to "hot" before openChannel so that the helper receives it; the
            // pending listener may replace it.
            actionSource = "hot";
            SearchActionTracer.getInstance().createPendingEventId();
            SearchActionTracer.getInstance().setCurSearchEntry("search_hotnews");
            openChannel(ch, true);
        }

        public final void saveHistory(Channel ch) {
            if (ch == null) {
                return;
            }
            SearchHistoryHelper.addHistory((Serializable) ch, searchType);
            hasResult = true;
        }

        public final void openChannel(Channel ch, boolean fromHotSearch) {
            if (ch == null) {
                return;
            }
            // Cleared so that a name from an earlier open is not returned when this open sets
            // none.
            lastPendingChannelName = null;
            SearchHistoryHelper.openChannel(ch, fromHotSearch, HotSearchActivity.this, actionSource, new SearchHistoryHelper.PendingActionListener() {
                @Override
                public void onPendingAction(String key, String value) {
                    if (SearchHistoryHelper.ACTION_ACTION_SOURCE.equalsIgnoreCase(key)) {
                        actionSource = value;
                    }
                    if (SearchHistoryHelper.ACTION_PENDING_CHANNEL_NAME.equalsIgnoreCase(key)) {
                        lastPendingChannelName = value;
                    }
                }
            });
        }
    }
}
