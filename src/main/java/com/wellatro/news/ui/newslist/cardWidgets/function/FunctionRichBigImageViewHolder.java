/*
 * Shows a function card with a large background image and a logo as a list row, and opens a web
 * page when the row is tapped. The constructor inflates the big-image layout and calls init to
 * look up the child views and make the holder the row's click listener. bindItem stores the card
 * and then bindData copies its text fields and two image URLs into those views. onClick reads the
 * stored card, so it depends on bindItem having run first, and it starts the web activity only for
 * display type 14.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

public class FunctionRichBigImageViewHolder extends BaseViewHolder<FunctionCard> implements View.OnClickListener{
    public YdTextView titleView;
    public YdTextView bonusNameView;
    public YdTextView bonusView;
    public YdTextView dateView;
    public YdTextView timeView;
    public YdNetworkImageView bigImageBgView;
    public YdNetworkImageView bigImageView;
    /**
     * Set by bindItem and read by both bindData and onClick, so it must be assigned before either
     * one runs.
     */
    public FunctionCard card;

    /**
     * Runs from the constructor after super has inflated card_func_rich_big_img, so findView can
     * resolve every id; each cast assumes the layout declares that view type.
     */
    public final void init() {
        titleView = (YdTextView) findView(R.id.rich_title);
        bonusNameView = (YdTextView) findView(R.id.rich_bonus_name);
        bonusView = (YdTextView) findView(R.id.rich_bonus);
        dateView = (YdTextView) findView(R.id.rich_date);
        timeView = (YdTextView) findView(R.id.rich_time);
        bigImageBgView = (YdNetworkImageView) findView(R.id.rich_big_img_bg);
        bigImageView = (YdNetworkImageView) findView(R.id.rich_big_img);
        itemView.setOnClickListener(this);
    }

    public FunctionRichBigImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_func_rich_big_img);
        init();
    }

    public final void bindData() {
        titleView.setText(card.millionaireDesc);
        bonusNameView.setText(card.millionaireBonusName);
        bonusView.setText(card.millionaireBonus);
        dateView.setText(card.millionaireDate);
        timeView.setText(card.millionaireTime);
        // The background view takes the card's image and the foreground view takes its logo, both
        // with image type 0 and the third argument false.
        bigImageBgView.setImageUrl(card.image, 0, false);
        bigImageView.setImageUrl(card.logo, 0, false);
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
            // Any other display type makes the tap do nothing. Example: displayType 14 opens
            // HipuWebViewActivity with the "url" extra set to actionParam, while 19 (the
            // small-image variant's type) has no effect here.
            if (card.displayType == 14) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", card.actionParam);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void bindItem(FunctionCard card) {
        // The card is assigned before bindData because bindData reads every field from this.card.
        this.card = card;
        bindData();
    }
}
