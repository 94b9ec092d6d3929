/*
 * Shows a medal-count card with an optional ad image, a header image and up to three rows of flag
 * and gold count, and opens the card's landing URL in a web view when tapped. bindItem stores the
 * card in a field that onClick reads, so a tap needs a prior bind. Text is set to 11 on screens at
 * most 360dp wide.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import unnamed.LogReporter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.olympic.OlympicGoldCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ActionLogger;

public class OlympicGoldCardViewHolder extends BaseViewHolder<OlympicGoldCard> implements View.OnClickListener {
    /**
     * Parallel id arrays: entry i of itemList fills the views at nationFlagIds[i] and
     * goldNumIds[i].
     */
    public final int[] nationFlagIds = {R.id.national_flag1, R.id.national_flag2, R.id.national_flag3};
    public final int[] goldNumIds = {R.id.gold_num1, R.id.gold_num2, R.id.gold_num3};
    public final YdNetworkImageView adImage;
    public final YdNetworkImageView headerImage;
    public OlympicGoldCard card;

    public OlympicGoldCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_olympic_gold);
        itemView.setOnClickListener(this);
        adImage = (YdNetworkImageView) findView(R.id.icon_ad);
        headerImage = (YdNetworkImageView) findView(R.id.icon_title);
    }

    @Override
    public void onClick(View v) {
        // Passes the url, impid and logmeta extras to HipuWebViewActivity, then logs the click
        // with codes 17 and 503.
        Intent intent = new Intent(getContext4(), HipuWebViewActivity.class);
        intent.putExtra("url", card.mLandingUrl);
        intent.putExtra("impid", card.impId);
        intent.putExtra("logmeta", card.log_meta);
        getContext4().startActivity(intent);
        LogReporter.logCardBasicEvent(17, 503, card);
    }

    @Override
    public void bindItem(OlympicGoldCard card) {
        this.card = card;
        float scaleWidth = getResources3().getDisplayMetrics().density;
        // Width in dp is the pixel width divided by density; for example 1080 px at density 3.0
        // gives 360, which takes the smaller text.
        float dpWidth = getResources3().getDisplayMetrics().widthPixels / scaleWidth;
        if (dpWidth <= 360F) {
            ((TextView) findView(R.id.display_information)).setTextSize(11.0F);
        }
        // An empty or null ad URL hides the ad view, so a recycled holder does not keep showing an
        // earlier card's ad.
        if (!TextUtils.isEmpty(card.adImageUrl)) {
            adImage.setVisibility(View.VISIBLE);
            adImage.setImageUrl(card.adImageUrl, 4, true);
        } else {
            adImage.setVisibility(View.GONE);
        }

        headerImage.setImageUrl(card.headerImageUrl, 4, true);

        for (int i = 0; i < card.itemList.length; i++) {
            // A null entry is skipped, so its flag and count views keep whatever they showed
            // before.
            if (card.itemList[i] != null) {
                YdNetworkImageView flag = (YdNetworkImageView) findView(nationFlagIds[i]);
                flag.setImageUrl(card.itemList[i].nationFlagUrl, 4, true);
                ((TextView) findView(goldNumIds[i])).setText(String.valueOf(card.itemList[i].gold));
                if (dpWidth <= 360F) {
                    ((TextView) findView(goldNumIds[i])).setTextSize(11F);
                }
            }
        }
    }
}
