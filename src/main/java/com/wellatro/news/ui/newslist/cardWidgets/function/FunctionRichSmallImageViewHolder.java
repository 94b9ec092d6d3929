/*
 * Shows a function card with a small thumbnail, bold time and bonus text, and a participate label,
 * and opens a web page when the row is tapped. The constructor inflates the small-image layout and
 * calls init, which looks up the views and makes the holder the row's click listener. bindItem
 * stores the card and then fills the views through bindData. onClick reads that stored card and
 * starts the web activity only for display type 19.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

public class FunctionRichSmallImageViewHolder extends BaseViewHolder<FunctionCard> implements View.OnClickListener {
    public YdTextView titleView;
    public YdTextView bonusView;
    public YdTextView timeView;
    public YdTextView participateButton;
    public YdNetworkImageView smallImageView;
    /**
     * Assigned in bindItem; bindData and onClick both dereference it, so a bind must come before
     * either.
     */
    public FunctionCard card;

    public final void init() {
        titleView = (YdTextView) findView(R.id.rich_title);
        bonusView = (YdTextView) findView(R.id.rich_bonus);
        timeView = (YdTextView) findView(R.id.rich_time);
        participateButton = (YdTextView) findView(R.id.rich_participate_btn);
        smallImageView = (YdNetworkImageView) findView(R.id.rich_small_img);
        itemView.setOnClickListener(this);
    }

    public FunctionRichSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_func_rich_small_img);
        init();
    }

    public final void bindData() {
        titleView.setText(card.millionaireDesc);
        // The bold typeface is set again on every bind, so the time and bonus text stay bold
        // however a recycled holder was styled before.
        timeView.setTypeface(Typeface.DEFAULT_BOLD);
        timeView.setText(card.millionaireTime);
        bonusView.setTypeface(Typeface.DEFAULT_BOLD);
        bonusView.setText(card.millionaireBonus);
        // The participate label only shows actionName and has no listener of its own; a tap
        // anywhere on the row goes to onClick.
        participateButton.setText(card.actionName);
        smallImageView.setImageUrl(card.image, 0, false);
    }

    @Override
    public void onClick(View v) {
        if (getContext() != null) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(card.log_meta)) {
                values.put("logMeta", card.log_meta);
            }
            if (!TextUtils.isEmpty(card.impId)) {
                values.put("impid", card.impId);
            }
            values.put("itemid", card.id);
            // Display type 19 opens HipuWebViewActivity with actionParam as the "url" extra; any
            // other type leaves the tap without effect.
            if (card.displayType == 19) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", card.actionParam);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void bindItem(FunctionCard card) {
        this.card = card;
        bindData();
    }
}
