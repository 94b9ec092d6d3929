/*
 * Binds a hot-event card with a large picture, an optional coloured label, a title, a relative
 * time, a tag icon and a comment count, and logs an impression on each bind. A click on the item
 * view opens another article directly when the card names one; any other click goes to the base
 * holder. Either path logs one click event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.CardPresenter7;
import unnamed.DateUtils;
import unnamed.ImageUrlBuilder;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

public class HotEventCardBigPicViewHolder extends HotEventBaseViewHolder {
    public final TextView commentCountTextView;
    public final YdRatioImageView imageView;
    public final YdNetworkImageView commentImageView;
    public final TextView labelTextView;
    public final TextView timeTextView;
    public final TextView titleTextView;

    public HotEventCardBigPicViewHolder(ViewGroup root) {
        super(root, R.layout.card_hot_event_big_pic, new CardPresenter7<HotEventCard>());
        this.labelTextView = (TextView) this.findView(R.id.card_hot_event_big_pic_label_text_view);
        this.titleTextView = (TextView) this.findView(R.id.card_hot_event_big_pic_title_text_view);
        this.imageView = (YdRatioImageView) this.findView(R.id.card_hot_event_big_pic_image_view);
        // 0.5625 is 9/16, so the picture area keeps a fixed shape.
        this.imageView.setLengthWidthRatio(0.5625F);
        this.timeTextView = (TextView) this.findView(R.id.card_hot_event_big_pic_time_text_view);
        this.commentCountTextView = (TextView) this.findView(R.id.card_hot_event_big_pic_comment_text_view);
        this.commentImageView = (YdNetworkImageView) this.findView(R.id.card_hot_event_big_pic_comment_image_view);
        // Label clicks fail the itemView test in onClick and so reach the base handler.
        this.labelTextView.setOnClickListener(this);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        this.imageView.setImageUrl(this.getImageUrl(), 1, false);
        GradientDrawable gradientDrawable;
        if (this.item.cardLabel != null) {
            this.labelTextView.setText(this.item.cardLabel.text);
            if (!TextUtils.isEmpty(this.item.cardLabel.textColor)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // a malformed textColor stops the bind here.
                this.labelTextView.setTextColor(Color.parseColor(this.item.cardLabel.textColor));
            } else {
                // With no textColor the label text gets colour 0, which is fully transparent, not
                // black.
                this.labelTextView.setTextColor(0);
            }

            // Stays 0 (transparent) when bgColor is empty.
            int bgColor = 0;
            if (!TextUtils.isEmpty(this.item.cardLabel.bgColor)) {
                bgColor = Color.parseColor(this.item.cardLabel.bgColor);
            }
            // The layout must give the label a GradientDrawable background, or this cast fails.
            // mutate() gives this view its own drawable state, so recolouring one label does not
            // recolour other views that share the same background resource.
            gradientDrawable = (GradientDrawable) this.labelTextView.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(bgColor);
            // Converts 2dp to pixels for the current screen density.
            gradientDrawable.setCornerRadius(ScreenUtil.dp2px(2.0F));
            this.labelTextView.setVisibility(View.VISIBLE);
        } else {
            this.labelTextView.setVisibility(View.GONE);
        }

        this.titleTextView.setText(this.item.title);
        // Formats the card date for display, passing the lastDiffTime kept in UserDataStore.
        this.timeTextView.setText(DateUtils.formatTime(this.item.date, this.getContext4(), UserDataStore.getInstance().lastDiffTime));
        if (TextUtils.isEmpty(this.item.tag_icon)) {
            this.commentImageView.setVisibility(View.GONE);
        } else {
            String iconUrl = this.item.tag_icon;
            // Icon paths without an http prefix are made absolute against a fixed static base;
            // https URLs also start with http and are left unchanged.
            if (!iconUrl.startsWith("http")) {
                iconUrl = "http://static.example/c/" + iconUrl;
            }

            // Whether the URL is loaded directly depends on whether the final URL counts as
            // non-standard.
            this.commentImageView.setFallbackUrl2(iconUrl).setDirectUrl(ImageUrlBuilder.isNonStandardImageUrl(iconUrl)).setStrokeColor(0).build();
            this.commentImageView.setVisibility(View.VISIBLE);
        }

        // Zero or negative counts hide the view rather than showing 0.
        if (this.item.commentCount <= 0) {
            this.commentCountTextView.setVisibility(View.GONE);
        } else {
            this.commentCountTextView.setText(ResourceUtil.getString(R.string.recommend_comment, new Object[]{this.item.commentCount}));
            this.commentCountTextView.setVisibility(View.VISIBLE);
        }
        // Sent every time the card binds, including when a recycled row is bound again.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
        builder.setPage(17);
        builder.setCard(1057);
        builder.setDocId(this.item.id);
        builder.send();
    }

    @Override
    public void onClick(View v) {
        // Only item-view clicks with a non-empty specialJumpDocid open NewsActivity on that id.
        // The click event is logged here because this path skips the base handler, which would
        // otherwise log it.
        if (v == this.itemView && !TextUtils.isEmpty(this.item.specialJumpDocid)) {
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("docid", this.item.specialJumpDocid);
            v.getContext().startActivity(intent);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setPage(17);
            builder.setCard(1057);
            builder.setDocId(this.item.id);
            builder.send();
        } else {
            super.onClick(v);
        }
    }
}
