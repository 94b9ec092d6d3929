/*
 * Renders a question-and-answer card with up to three images, a like control, a comment entry and
 * a feedback menu, and leaves the header layout to subclasses. Each constructor inflates the
 * subclass layout through initLayout, then looks up the picture views and the shared footer views.
 * setItemData takes a WendaCard, binds the subclass content, reads the stored thumb state from the
 * database and then refreshes the footer. Clicks are routed through a WendaCardPresenter, and each
 * handler does nothing while no presenter is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardActions;
import unnamed.ResultCallback;
import unnamed.ColorParser2;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback15;
import unnamed.ScreenUtil;
import unnamed.WendaCardPresenter;

public abstract class ZhihuMultiImageBaseCardView extends YdLinearLayout implements View.OnClickListener {

    /**
     * The card currently shown. It is replaced on each setItemData call and is read by every click
     * handler.
     */
    public WendaCard card;

    public View toggleButton;
    public YdTextView upCountView, thumbUpView, commentView;
    public TextView wendaIcon, authorView;
    public YdRelativeLayout weiboBg;
    public WeiboPicContainer picContainer;

    /**
     * Set by subclasses so that initLayout inflates only once. It is still false when the base
     * constructor first calls initLayout, because it has no initializer.
     */
    public boolean layoutInflated;

    public WendaCardPresenter actionHelper;

    public ZhihuMultiImageBaseCardView(Context context) {
        this(context, null);
    }

    /**
     * The order matters: initLayout must inflate the layout before the two bind methods look up
     * views, or the listener calls would be made on null views. initLayout runs inside this
     * constructor, before any subclass field initializer has run.
     */
    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        bindPicViews();
        bindCommonViews();
    }

    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
        bindPicViews();
        bindCommonViews();
    }

    /**
     * Inflates the card layout; called from the constructors.
     */
    public abstract void initLayout(Context context);

    /**
     * Binds the subclass-specific views for the current card.
     */
    public abstract void bindContent();

    /**
     * Each id must exist in the subclass layout. findViewById returns null for a missing id, and
     * the listener line would then throw.
     */
    public final void bindCommonViews() {
        toggleButton = findViewById(R.id.btnToggle);
        upCountView = findViewById(R.id.wenda_count);
        wendaIcon = findViewById(R.id.wenda_icon);
        authorView = findViewById(R.id.wenda_author);
        thumbUpView = findViewById(R.id.thumb_up);
        commentView = findViewById(R.id.write_comment);

        toggleButton.setOnClickListener(this);
        thumbUpView.setOnClickListener(this);
        commentView.setOnClickListener(this);
    }


    public final void bindPicViews() {
        weiboBg = findViewById(R.id.weibo_bg);
        picContainer = findViewById(R.id.weibo_pic_container);
        // Tapping any image opens the article and reports an exposure. The image index and the
        // data are ignored.
        picContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView view, int index, List<String> data) {
                if (actionHelper != null) {
                    actionHelper.openNewsActivity(card);
                    actionHelper.reportCardExposure(card);
                }
            }
        });

        weiboBg.setOnClickListener(this);
    }

    public final void updateCardInfo() {
        if (toggleButton != null) {
            // The feedback toggle is hidden when the card forbids news feedback.
            toggleButton.setVisibility(card.newsFeedBackFobidden ? GONE : VISIBLE);
        }
        // Shows the raw like count followed by "赞", so 12 becomes "12赞".
        upCountView.setText(card.up + "赞");

        CardActions.bindLikeDrawable(
                thumbUpView, card.isUp, 0, R.drawable.weibo_card_thmubup_h,
                R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup,
                R.drawable.weibo_card_thmubup);
        // The suffix is appended to whatever text the view holds after bindLikeDrawable, so that
        // text stays in front of "已赞" or "赞一个".
        if (card.isUp) {
            thumbUpView.setText(thumbUpView.getText() + "已赞");
        } else {
            thumbUpView.setText(thumbUpView.getText() + "赞一个");
        }

        if (TextUtils.isEmpty(card.category)) {
            authorView.setVisibility(GONE);
        } else {
            authorView.setText(card.category);
            authorView.setVisibility(VISIBLE);
        }

        // The card label text is preferred. The fallback reads dSource but is taken only when
        // source is non-empty, so a card with an empty label and an empty source gets no tag.
        String tagName = null;
        if (card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
            tagName = card.cardLabel.text;
        } else if (!TextUtils.isEmpty(card.source)) {
            tagName = card.dSource;
        }

        if (!TextUtils.isEmpty(tagName)) {
            wendaIcon.setBackgroundDrawable(createTagBackground((String) null, null));
            wendaIcon.setTextColor(ColorParser2.parseColor((String) null, R.color.blue_in_news_list_card));
            wendaIcon.setText(tagName);
            wendaIcon.setVisibility(VISIBLE);
        } else {
            wendaIcon.setVisibility(GONE);
        }
    }

    /**
     * Builds one rounded, outlined rectangle per view and keeps it in the tag of wendaIcon, so
     * later binds restyle the same drawable instead of allocating a new one. The corner radius
     * starts at dpToPx(1) but is set to 9 px on every call. An empty backgroundColor leaves the
     * fill transparent (0); otherwise it is parsed with the list-card blue resource as the second
     * argument.
     */
    public final Drawable createTagBackground(String textColor, String backgroundColor) {
        GradientDrawable background;
        if (wendaIcon.getTag() instanceof GradientDrawable) {
            background = (GradientDrawable) wendaIcon.getTag();
        } else {
            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(ScreenUtil.dpToPx(1.0F));
            wendaIcon.setTag(background);
        }
        background.setStroke(1, ColorParser2.parseColor(textColor, R.color.blue_in_news_list_card));
        background.setCornerRadius(9);
        if (TextUtils.isEmpty(backgroundColor)) {
            background.setColor(0);
        } else {
            background.setColor(ColorParser2.parseColor(backgroundColor, R.color.blue_in_news_list_card));
        }
        return background;
    }

    /**
     * Must run before updateCardInfo, which renders the like icon from the card.isUp value set
     * here. A card is marked up only when the stored value is THUMB_UP.
     */
    public final void refreshCard() {
        Bundle extraInfo = new Bundle();
        extraInfo.putInt("totalImageCount", card.imageUrls.size());
        picContainer.setExtraInfo(extraInfo);
        updateImages();
        HipuDBUtil.ThumbValue value = HipuDBUtil.getThumbValue(card.id);
        card.isUp = (value == HipuDBUtil.ThumbValue.THUMB_UP);
    }

    /**
     * Shows no images when the list is null or empty, only the first image for one or two URLs,
     * and the first three for three or more. For example, 2 URLs show 1 image and 5 URLs show 3.
     * subList returns a view backed by the card's list.
     */
    public final void updateImages() {
        if (card == null || card.imageUrls == null || card.imageUrls.size() < 1) {
            picContainer.setData(null);
        } else if (card.imageUrls.size() < 3) {
            picContainer.setData(card.imageUrls.subList(0, 1));
        } else {
            picContainer.setData(card.imageUrls.subList(0, 3));
        }
    }

    /**
     * Subclasses call this from their own onClick. Ids not listed here fall through with no
     * action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.write_comment:
                if (actionHelper != null) {
                    actionHelper.openCommentWindow(card);
                    actionHelper.reportInputBoxClick(card);
                }
                break;
            case R.id.thumb_up:
                onThumbUpClicked(view);
                break;
            case R.id.btnToggle:
                showFeedbackMenu(toggleButton);
                break;
            case R.id.weibo_bg:
                if (actionHelper != null) {
                    actionHelper.openNewsActivity(card);
                    // A tap on the card background opens the article but reports the same
                    // input-box click as the comment button.
                    actionHelper.reportInputBoxClick(card);
                }
                break;
        }
    }

    public final void showFeedbackMenu(View view) {
        new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, view,
                new ResultCallback<ConfigItem>() {
                    @Override
                    public void onResult(ConfigItem data) {
                        if (actionHelper != null) {
                            actionHelper.dispatchCard(card, data);
                        }
                    }
                });
    }


    /**
     * The presenter is told about the action first, and likeCard reports whether the like state
     * changed. The icon, the suffix and the count are redrawn only on a change. If setCountText
     * leaves the count empty, "0赞" is shown; otherwise "赞" is appended to its text.
     */
    public final void onThumbUpClicked(View view) {
        boolean changed = false;
        if (actionHelper != null) {
            actionHelper.onCommentAction(card);
            changed = actionHelper.likeCard(card);
        }

        if (changed) {
            CardActions.bindLikeDrawable(
                    thumbUpView, card.isUp, 0, R.drawable.weibo_card_thmubup_h,
                    R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup,
                    R.drawable.weibo_card_thmubup);

            if (card.isUp) {
                thumbUpView.setText(thumbUpView.getText() + "已赞");
            } else {
                thumbUpView.setText(thumbUpView.getText() + "赞一个");
            }
            CardActions.setCountText(upCountView, card.up);
            String countText = upCountView.getText().toString();
            if (TextUtils.isEmpty(countText)) {
                upCountView.setText("0赞");
            } else {
                upCountView.setText((countText + "赞"));
            }

        }
    }

    /**
     * Any Card that is not a WendaCard is ignored, and the previous content stays on screen.
     */
    public void setItemData(Card data, int feedPos) {
        if (data instanceof WendaCard) {
            card = (WendaCard) data;
            bindContent();
            refreshCard();
            updateCardInfo();
        }
    }
    public void setZhihuCardViewActionHelper(WendaCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }
}
