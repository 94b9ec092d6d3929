/*
 * Adapts the big-picture hot-tracking holder for short-video topics: bindItem hides the subject
 * label, shows the play count, styles the label from the card's own text and colours, shows a tag
 * icon when one is set, and sends a statistics event with code 2501. A click sends event 2502 and
 * opens the video screen for the card's document id. Both events carry the same fixed page name,
 * channel, type and action.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;

import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.VineIntentBuilder;

public class HotTrackingBigPicForVineViewHolder extends HotTrackingBigPicViewHolder {
    public HotTrackingBigPicForVineViewHolder(ViewGroup parent) {
        super(parent);
    }

    public final void reportEvent(int type) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(type);
        builder.setType(17);
        builder.setAction(143);
        builder.setDocId(card.getDocInfo().docid);
        builder.setPageName("video_hot_tracking_bigpic");
        builder.setChannel("hot_tracking");
        builder.send();
    }

    @Override
    public void onClick(View v) {
        reportEvent(2502);
        VineIntentBuilder builder = new VineIntentBuilder(v.getContext(), 6);
        builder.setSourceFive();
        builder.setDocId(card.getDocInfo().docid);
        builder.start(v.getContext());
    }

    @Override
    public void bindItem(HotTrackingBigPicCard card) {
        super.bindItem(card);
        subjectLabelView.setVisibility(View.GONE);
        avatarDescView.setText(card.getDocInfo().vineTopicPlayNumDesc);

        if (this.card.cardLabel != null) {
            labelView.setText(this.card.cardLabel.text);
            // Without a colour string the text colour is 0, fully transparent; Color.parseColor
            // throws IllegalArgumentException for a string it can't parse.
            int textColor = 0;
            if (!TextUtils.isEmpty(this.card.cardLabel.textColor)) {
                textColor = Color.parseColor(this.card.cardLabel.textColor);
                labelView.setTextColor(textColor);
            } else {
                labelView.setTextColor(textColor);
            }

            // The background likewise stays transparent unless a colour is given.
            int bgColor = 0x00000000;
            if (!TextUtils.isEmpty(this.card.cardLabel.bgColor)) {
                bgColor = Color.parseColor(this.card.cardLabel.bgColor);
            }
            GradientDrawable gradientDrawable = (GradientDrawable) labelView.getBackground();
            // Mutated first so the new colour and corner radius stay on this label's drawable
            // only.
            gradientDrawable.mutate();
            gradientDrawable.setColor(bgColor);
            gradientDrawable.setCornerRadius(ScreenUtil.dpToPx(2.0f));

            labelView.setVisibility(View.VISIBLE);
            //set drawable
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_play_hot_track_vine);
            labelView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            labelView.setCompoundDrawablePadding(ScreenUtil.dpToPx(3.0f));
        } else {
            // A card without label data hides the label entirely.
            labelView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(this.card.tag_icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setFallbackUrl2(this.card.tag_icon).setStrokeColor(0x00000000).build();
        }

        // Sent on every bind, after the views are filled, so rebinding the same card sends it
        // again.
        reportEvent(2501);
    }

}
