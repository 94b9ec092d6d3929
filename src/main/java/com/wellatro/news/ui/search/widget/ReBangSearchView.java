/*
 * Shows a ranked list of ReBangCard entries in a RecyclerView, built like the hot search list. The
 * adapter is created in each constructor, onFinishInflate wires the list and applies a held-back
 * title, and setData caps the cards and drops untitled ones. Clicks work differently: each bound
 * row gets its own listener, which reports the view and its bound position through the
 * ItemClickListener interface declared here.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextUtil;

public class ReBangSearchView extends YdConstraintLayout {
    public ReBangSearchView(Context context) {
        super(context);
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new ReBangAdapter();
    }

    public ReBangAdapter adapter;
    /**
     * Keeps a title passed to setTitle before inflation until onFinishInflate can set it.
     */
    public CharSequence pendingTitle;

    public TextView titleView;
    public RecyclerView listView;

    public ReBangSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public ReBangSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        setVisibility(adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setData(List<ReBangCard> cards) {
        setVisibility(cards != null && !cards.isEmpty() ? VISIBLE : GONE);
        // Without a count, at most 30 cards are kept.
        adapter.setCards(cards, 30);
    }

    public void setData(List<ReBangCard> cards, int count) {
        setVisibility(cards != null && !cards.isEmpty() ? VISIBLE : GONE);
        // The count is used as given, so 5 keeps up to five cards, with no rounding to even.
        adapter.setCards(cards, count);
    }

    public void setItemClickListener(ItemClickListener listener) {
        adapter.setItemClickListener2(listener);
    }

    public void setTitle(CharSequence title) {
        if (titleView != null)
            titleView.setText(title);
        else
            this.pendingTitle = title;
    }

    public class ReBangAdapter extends RecyclerView.Adapter<ReBangAdapter.ReBangViewHolder> {

        public final List<ReBangCard> cards = new ArrayList<>();
        public final LayoutInflater inflater = LayoutInflater.from(getContext());
        /**
         * The row listeners read this field when a row is clicked, not when it is bound, so a
         * listener set after binding still receives clicks.
         */
        public ItemClickListener itemClickListener;

        public ReBangAdapter() {

        }

        @Override
        public int getItemCount() {
            return cards.size();
        }


        public void setItemClickListener2(ItemClickListener listener) {
            this.itemClickListener = listener;
        }


        @Override
        public ReBangViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReBangViewHolder(inflater.inflate(R.layout.item_view_hot_search_1, parent, false));
        }

        public void setCards(List<ReBangCard> cards, int count) {
            this.cards.clear();
            if (cards != null) {
                if (cards.size() <= count) {
                    this.cards.addAll(cards);
                } else {
                    this.cards.addAll(cards.subList(0, count));
                }
                // Walks from the end so a removal does not shift unchecked entries. Untitled cards
                // are removed after the cap, so with count 5 and one untitled card among the first
                // five, four rows show.
                for (int i = this.cards.size() - 1; i >= 0; i--) {
                    if (TextUtil.isEmpty(this.cards.get(i).title)) {
                        this.cards.remove(i);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ReBangViewHolder holder, final int position) {
            final ReBangCard theme = cards.get(position);
            final String text = theme.title;
            // A card with no title was removed from the list in setCards, so its row is never bound.

            if (theme.hotNum >= 10000) {
                // A hotNum of 25000 gives 2.5 and shows as "2.5" with the unit sign; values from 1
                // to 9999 show as plain integers, and 0 or less hides the number.
                DecimalFormat df = new DecimalFormat("#.#");
                String param = df.format(theme.hotNum / 10000.0) + "万";
                holder.hotNumView.setVisibility(View.VISIBLE);
                holder.hotNumView.setText(param);
            } else if (theme.hotNum <= 0) {
                holder.hotNumView.setVisibility(View.GONE);
            } else {
                String param = Integer.toString(theme.hotNum);
                holder.hotNumView.setVisibility(View.VISIBLE);
                holder.hotNumView.setText(param);
            }

            // the matched resource is not used, the type icon stays hidden
            int hotSearchTypRes = -1;
            // tagWord must not be null, since a switch on a null String throws
            // NullPointerException.
            switch (theme.tagWord) {
                case "爆":
                    hotSearchTypRes = R.drawable.hot_search_type_bao;
                    break;
                case "热":
                    hotSearchTypRes = R.drawable.hot_search_type_re;
                    break;
                case "新":
                    hotSearchTypRes = R.drawable.hot_search_type_xin;
                    break;
            }

            holder.typeIconView.setVisibility(View.INVISIBLE);
            holder.titleView.setText(text);
            // Ranks are shown from 1, and only the first three positions get distinct colours.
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

            holder.itemView.setTag(theme);
            // The listener keeps the position from bind time. The callback gets that index into
            // the capped, filtered cards list, not into the list given to setData.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }


        /**
         * Holds the row's rank, title, heat and type-icon views, from the same row layout
         * HotSearchView inflates.
         */
        public class ReBangViewHolder extends RecyclerView.ViewHolder {
            public TextView indexView, titleView, hotNumView;
            public YdNetworkImageView typeIconView;

            public ReBangViewHolder(View itemView) {
                super(itemView);
                indexView = (TextView) itemView.findViewById(R.id.index);
                titleView = (TextView) itemView.findViewById(R.id.title);
                hotNumView = (TextView) itemView.findViewById(R.id.hot_num);
                YdTextView emojiView = (YdTextView) itemView.findViewById(R.id.emoji);
                typeIconView = (YdNetworkImageView) itemView.findViewById(R.id.type_icon);
            }
        }
    }

    /**
     * Receives the tapped row view and its position in the adapter's list.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
