/*
 * Shows a ranked list of hot search channels in a RecyclerView. Every constructor builds the
 * adapter, so data and a click listener can be set before inflation. onFinishInflate then finds
 * the title and list, attaches the adapter, applies any held-back title and sets visibility from
 * the row count. setData caps and filters the list. Each bound row sends its clicks through the
 * adapter to the listener from setItemClickListener, with the row's Channel as the view's tag.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextUtil;

public class HotSearchView extends YdConstraintLayout {
    public HotSearchView(Context context) {
        super(context);
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new HotSearchAdapter();
    }

    public HotSearchAdapter adapter;
    /**
     * Holds a title given to setTitle before onFinishInflate has found titleView; it is applied
     * there and not read afterwards.
     */
    public CharSequence pendingTitle;

    public TextView titleView;
    public RecyclerView listView;

    public HotSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public HotSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    public void setSearchType(int searchType) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.hot_search_title);
        listView = (RecyclerView) findViewById(R.id.hot_search_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        if (!TextUtil.isEmpty(pendingTitle))
            titleView.setText(pendingTitle);
        // Covers data set before inflation: the view shows only if the adapter already has rows.
        setVisibility(adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setData(List<Channel> themes) {
        // Visibility follows the list passed in, before the cap and the name filter in setItems
        // run.
        setVisibility(themes != null && !themes.isEmpty() ? VISIBLE : GONE);
        adapter.setItems(themes, 30);
    }

    public void setData(List<Channel> themes, int count) {
        setVisibility(themes != null && !themes.isEmpty() ? VISIBLE : GONE);
        // An odd count is lowered by one, so a request for 5 rows shows at most 4; an even count
        // passes unchanged.
        if (count % 2 != 0) {
            count = count - 1;
        }
        adapter.setItems(themes, count);
    }

    public void setItemClickListener(OnClickListener listener) {
        adapter.setClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        if (titleView != null)
            titleView.setText(title);
        else
            this.pendingTitle = title;
    }

    /**
     * One adapter instance listens on every row, so all row clicks go through its onClick; the
     * receiver reads the tapped Channel from the view's tag.
     */
    public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> implements OnClickListener {

        /**
         * setItems clears and refills this list by copying references, so later changes to the
         * caller's list do not appear here.
         */
        public final List<Channel> items = new ArrayList<>();
        public final LayoutInflater inflater = LayoutInflater.from(getContext());
        public OnClickListener clickListener;

        public HotSearchAdapter() {

        }

        public void setClickListener(OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        public void setItems(List<Channel> themes, int count) {
            items.clear();
            if (themes != null) {
                // Example: 40 themes with count 30 keep the first 30, and 12 themes keep all 12.
                if (themes.size() <= count) {
                    items.addAll(themes);
                } else {
                    items.addAll(themes.subList(0, count));
                }
                // Walks backwards so a removal does not shift entries still to be checked.
                // Nameless rows are dropped after the cap, so fewer than count rows may remain.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (TextUtil.isEmpty(items.get(i).name)) {
                        items.remove(i);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public HotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HotSearchViewHolder(inflater.inflate(R.layout.item_view_hot_search_1, parent, false));
        }

        @Override
        public void onBindViewHolder(HotSearchViewHolder holder, int position) {
            final Channel theme = items.get(position);
            String text = theme.name;
            // An item with no name was removed from the list in setItems, so its row is never bound.

            if (theme.heatRate >= 10000) {
                // Heat of 10000 or more is shown in units of ten thousand with at most one
                // decimal: 123456 becomes 12.3456, formatted as "12.3" plus the unit sign, and
                // 10000 becomes "1". Zero or less hides the number, and values from 1 to 9999 show
                // as plain digits.
                DecimalFormat df = new DecimalFormat("#.#");
                String param = df.format(theme.heatRate / 10000.0) + "万";
                holder.hotNumView.setVisibility(View.VISIBLE);
                holder.hotNumView.setText(param);
            } else if (theme.heatRate <= 0) {
                holder.hotNumView.setVisibility(View.GONE);
            } else {
                String param = Long.toString(theme.heatRate);
                holder.hotNumView.setVisibility(View.VISIBLE);
                holder.hotNumView.setText(param);
            }

            int hotSearchTypRes = -1;
            // theme.tag must not be null, since a switch on a null String throws
            // NullPointerException; any other tag leaves the value at -1.
            switch (theme.tag) {
                case "bomb":
                    hotSearchTypRes = R.drawable.hot_search_type_bao;
                    break;
                case "hot":
                    hotSearchTypRes = R.drawable.hot_search_type_re;
                    break;
                case "new":
                    hotSearchTypRes = R.drawable.hot_search_type_xin;
                    break;
                case "jian":
                    hotSearchTypRes = R.drawable.hot_search_type_jian;
                    break;
                case "yi":
                    hotSearchTypRes = R.drawable.hot_search_type_yi;
                    break;
            }
            if (!TextUtil.isEmpty(theme.emoji)) {
                holder.emojiView.setVisibility(View.VISIBLE);
                holder.emojiView.setText(theme.emoji);
            } else {
                holder.emojiView.setVisibility(View.GONE);
            }
            // The title colour changes only when the item names one, in a form Color.parseColor
            // accepts, such as "#RRGGBB".
            if (!TextUtil.isEmpty(theme.color)) {
                holder.titleView.setTextColor(Color.parseColor(theme.color));
            }
            if (hotSearchTypRes == -1) {
                // INVISIBLE keeps the icon's space in the row layout, unlike GONE.
                holder.typeIconView.setVisibility(View.INVISIBLE);
            } else {
                holder.typeIconView.setVisibility(View.VISIBLE);
                holder.typeIconView.setBackgroundResource(hotSearchTypRes);
            }
            holder.titleView.setText(text);
            // Ranks start at 1; the first three positions each get their own colour, and all later
            // ones share the default.
            holder.indexView.setText(String.valueOf(position + 1));
            int indexColor;
            switch (position) {
                case 0:
                    indexColor = 0xfff10000;
                    break;
                case 1:
                    indexColor = 0xffff6700;
                    break;
                case 2:
                    indexColor = 0xffffa400;
                    break;
                default:
                    indexColor = 0xffbbbbbb;
            }
            holder.indexView.setTextColor(indexColor);

            // The tag lets the shared click handler pass on which Channel was tapped.
            holder.itemView.setTag(theme);
            holder.itemView.setOnClickListener(this);
        }

        public class HotSearchViewHolder extends RecyclerView.ViewHolder {
            public TextView indexView, titleView, hotNumView;
            public YdNetworkImageView typeIconView;
            public YdTextView emojiView;

            public HotSearchViewHolder(View itemView) {
                super(itemView);
                indexView = (TextView) itemView.findViewById(R.id.index);
                titleView = (TextView) itemView.findViewById(R.id.title);
                hotNumView = (TextView) itemView.findViewById(R.id.hot_num);
                emojiView = (YdTextView) itemView.findViewById(R.id.emoji);
                typeIconView = (YdNetworkImageView) itemView.findViewById(R.id.type_icon);
            }
        }
    }

}
