/*
 * A horizontal carousel of cards with 8dp item spacing. updateCards refills the shared list in
 * place, stores a theme string and tells the adapter to rebind everything. Each bound item shows a
 * play icon for video cards, an optional title and label, and a cover image. Tapping an item opens
 * NewsActivity as a video page and sends a statistics event tagged with the current theme.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;

import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.StatisticsEvent;

public class HotReviewRecycleView extends YdRecyclerView {

    /**
     * The adapter reads this list directly, and updateCards refills it in place rather than
     * replacing the reference.
     */
    public ArrayList<Card> cards = new ArrayList<>();
    public HotReviewAdapter adapter;
    /**
     * Read when an item is tapped, not when it is bound, so the event always carries the most
     * recent value passed to updateCards.
     */
    public String theme;

    public HotReviewRecycleView(Context context) {
        super(context);
        setupRecycler(context);
    }

    public HotReviewRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRecycler(context);
    }

    public HotReviewRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecycler(context);
    }

    @SuppressLint("LinearLayoutManagerDetector")
    public final void setupRecycler(Context context) {
        // Items run left to right in a single row because reverseLayout is false.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new SpacingItemDecoration(ScreenUtil.dp2px(8f), ScreenUtil.dp2px(0f), ScreenUtil.dp2px(0f)));
        adapter = new HotReviewAdapter(context);
        setAdapter(adapter);
    }

    /**
     * Null or empty input leaves the list empty. For example, updateCards(null, "x") clears the
     * carousel but still stores "x" and refreshes.
     */
    public void updateCards(ArrayList<Card> cards, String theme) {
        this.theme = theme;
        this.cards.clear();
        if (cards != null && cards.size() > 0) {
            this.cards.addAll(cards);
        }
        // A full refresh is used because the new list can differ from the old one in any size or
        // order.
        adapter.notifyDataSetChanged();
    }

    public class HotReviewAdapter extends RecyclerView.Adapter<HotReviewAdapter.ReviewViewHolder> {

        public final LayoutInflater inflater;

        public HotReviewAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(ReviewViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Nullable
        public final Card getItem(int pos) {
            // The position comes from the adapter, so it lies within the current list size as long
            // as updateCards has notified the change.
            return cards.get(pos);
        }

        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReviewViewHolder(inflater.inflate(R.layout.hot_review_item, parent, false));
        }

        public class ReviewViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final YdNetworkImageView coverView;
            public final YdImageView playButtonView;
            public final TextView labelView;

            public ReviewViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                coverView = itemView.findViewById(R.id.image);
                playButtonView = itemView.findViewById(R.id.im_play_button);
                labelView = itemView.findViewById(R.id.label_content);
            }

            public void bind(Card card) {
                // Holders are recycled, so each branch sets visibility both ways to keep a
                // previous card's state from carrying over. INVISIBLE keeps the view's space, so
                // every item keeps the same layout.
                if (card instanceof VideoLiveCard || card instanceof VideoCard) {
                    playButtonView.setVisibility(VISIBLE);
                } else {
                    playButtonView.setVisibility(INVISIBLE);
                }
                if (TextUtils.isEmpty(card.title)) {
                    titleView.setVisibility(INVISIBLE);
                } else {
                    titleView.setVisibility(VISIBLE);
                    titleView.setText(card.title);
                }
                // The text label is hidden when there is no text and also whenever label_icon is
                // true.
                if (TextUtils.isEmpty(card.label_text) || card.label_icon) {
                    labelView.setVisibility(INVISIBLE);
                } else {
                    labelView.setText(card.label_text);
                    labelView.setVisibility(VISIBLE);
                }

                String cover = card.image;
                // A non-empty boil_card_image takes precedence over image. For example, image "a"
                // and boil_card_image "b" give the cover "b".
                if (!TextUtils.isEmpty(card.boil_card_image)) {
                    cover = card.boil_card_image;
                }
                // Requests the cover unrounded, at a load size of 135 by 90 dp.
                coverView.setFallbackUrl2(cover)
                        .setRounded(false)
                        .setImageType(5)
                        .setLoadSize(ScreenUtil.dp2px(135f), ScreenUtil.dp2px(90f))
                        .build();

                // A new listener is set on every bind so that a tap opens the card now bound to
                // this holder, not one it showed earlier.
                itemView.setOnClickListener(v -> {
                    // Passes the whole card, its docid and video_live set to true, and marks the
                    // page type as video.
                    Intent intent = new Intent(getContext(), NewsActivity.class);
                    intent.putExtra("newsData", card);
                    intent.putExtra("pageType", Card.PageType.Video);
                    intent.putExtra("video_live", true);
                    intent.putExtra("docid", card.docid);
                    getContext().startActivity(intent);

                    // Logged after startActivity with a fixed doc_from value and the theme field
                    // as it stands at click time.
                    StatisticsEvent.Builder builder = new StatisticsEvent.Builder(26);
                    builder.setPageId(6048);
                    builder.addParam("doc_from", "retrospect");
                    builder.addParam("theme", theme);
                    builder.send();
                });
            }
        }
    }
}
