/*
 * Card variant whose header shows the author: an oval profile image, a name, an optional author
 * title and a summary. Above them sits a "#"-prefixed question line that opens a vertical channel
 * and sends a statistics event. The layout is inflated once from the base constructor. The header
 * views and their listeners are looked up again on every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelLauncher;
import unnamed.FontSizeManager;
import unnamed.StatisticsEvent;

public class ZhihuMultiImagePicCardView extends ZhihuMultiImageBaseCardView {

    public YdTextView nameView, nameInfoView, summaryView;
    public TextView questionView;
    public YdRoundedImageView profileImage;
    public YdRelativeLayout headerPanel;

    public ZhihuMultiImagePicCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initLayout(Context context) {
        // The guard makes inflation happen only once per view, even if initLayout is called again.
        if (layoutInflated) {
            return;
        }
        layoutInflated = true;

        LayoutInflater.from(context).inflate(R.layout.card_zhihu_pic, this);
        bindHeaderViews();
    }

    @Override
    public void bindContent() {
        bindHeaderViews();
        bindCardContent();
    }

    /**
     * Runs from initLayout and again from bindContent, so the view references and click listeners
     * are set again on each bind.
     */
    public final void bindHeaderViews() {
        headerPanel = findViewById(R.id.weibo_header_panel_bg);
        profileImage = findViewById(R.id.weibo_card_profile);
        profileImage.setOval(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameView = findViewById(R.id.weibo_card_name);
        nameInfoView = findViewById(R.id.weibo_card_name_info);
        summaryView = findViewById(R.id.weibo_text);
        headerPanel.setOnClickListener(this);

        questionView = findViewById(R.id.question);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without card.extra there is no template or interest id to open, so the tap does
                // nothing.
                if (card == null || card.extra == null) {
                    return;
                }
                // The view's context is cast to Activity, so this card must be created with an
                // Activity context or the tap throws ClassCastException.
                ChannelLauncher.openVerticalChannel(
                        (Activity) getContext(), card.extra.template,
                        card.extra.interestId, card.title);
                // report the question click
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1304);
                builder.setType(17);
                builder.setSubType(1026);
                builder.setDocId(card.id);
                builder.setCardType(card.cType);
                builder.setImpId(card.impId);
                builder.send();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. It has no case for the header id, so only this switch acts
        // on a header tap.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.weibo_header_panel_bg:
                if (actionHelper != null) {
                    actionHelper.openNewsActivity(card);
                }
                break;
        }
    }


    public final void bindCardContent() {
        // The question line needs both a title and extra data, matching the click handler's needs.
        // A title of "Why" is shown as "#Why".
        if (!TextUtils.isEmpty(card.title) && card.extra != null) {
            questionView.setVisibility(VISIBLE);
            String text = "#" + card.title;
            questionView.setText(text);
        } else {
            questionView.setVisibility(GONE);
        }

        profileImage.setImageUrl(card.authorImage, 4, true, true);
        nameView.setText(card.author);
        // An empty author title or summary hides its view, so no blank line is left in the header.
        if (TextUtils.isEmpty(card.authorTitle)) {
            nameInfoView.setVisibility(GONE);
        } else {
            nameInfoView.setVisibility(VISIBLE);
            nameInfoView.setText(card.authorTitle);
        }
        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(card.summary);
            summaryView.setTextSize(FontSizeManager.getTextSize());
        }
    }
}
