/*
 * Renders the body of a Jike feed card: a summary text, a picture grid and a location line, each
 * shown or hidden from the bound JikeCard. initView inflates the layout and routes summary clicks
 * to an optional TitleClickListener. bindCard then fills the summary, chooses a picture binder
 * once and binds the picture container, and last sets the location. The view registers with
 * FontSizeManager so a global font change rescales the summary.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.data.CityInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontSizeManager;
import unnamed.JikeCardLayoutFactory;
import unnamed.JikeCardTypeHelper;
import unnamed.EmotionHelper;
import unnamed.JikePicBinderBase;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;

/**
 * @desc 内容视图，包括文字和图片
 */
public class JikeContentView extends YdFrameLayout implements FontSizeManager.FontSizeListener {
    /**
     * Shown only when the card has a summary; its max line count starts at 3 in initView and is
     * then set per card from JikeCardTypeHelper.
     */
    public ShrinkTextView2BackUp summaryView;
    public JikePicContainer picContainer;
    public TitleClickListener titleClickListener;
    public YdTextView locationView;
    /**
     * Once assigned, by setPictureContainerShowStrategy or from the first bound card, this binder
     * is reused by every later bindCard.
     */
    public JikePicBinderBase pictureContainerStrategy;

    public static interface CollapseButtonClickListener {

    }

    public static interface TitleClickListener {
        public void onTitleClick();
    }

    public JikeContentView(Context context) {
        super(context);
        initView(context);
    }

    public JikeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikeContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * A null card hides the whole view; otherwise each part is bound in turn and hides itself when
     * its data is absent.
     */
    public void bindCard(JikeCard card) {
        if (card == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        //summary
        if (!TextUtils.isEmpty(card.summary)) {
            // Olympic-channel cards get a fixed light text colour on the summary; other cards keep
            // whatever colour the view already has.
            if (TextUtils.equals(card.channelFromId,Group.FROMID_OLYMPIC)){
                summaryView.addStableAttrs(new long[]{2L});
                summaryView.setTextColor(getResources().getColor(R.color.white_e6e6e6));
            }
            summaryView.setMaxLines(JikeCardTypeHelper.Companion.getCardType(card));
            summaryView.setVisibility(VISIBLE);
            // The replacement uses the text size at bind time, so onFontSizeChange has to run it
            // again after a resize.
            summaryView.setText(EmotionHelper.replaceEmotionText(card.summary, summaryView.getTextSize()));
        } else {
            summaryView.setVisibility(GONE);
        }

        //set pictureContainer style
        setPicContainerStrategy(card);
        // A null binder means no layout was chosen for this card, so the picture area is hidden.
        if (pictureContainerStrategy != null) {
            pictureContainerStrategy.bind(picContainer, card);
        } else {
            picContainer.setVisibility(GONE);
        }

        //locationInfo
        setLocationInfo(card);
    }

    private void setLocationInfo(JikeCard card) {
        if (card.getCityInfo() != null) {
            CityInfo info = card.getCityInfo();
            locationView.setText(info.city + " " + info.name);
            locationView.setVisibility(VISIBLE);
        } else {
            locationView.setVisibility(GONE);
        }
    }

    /**
     * Leaves an existing binder untouched, so the factory only runs while the field is null, and a
     * later card of another type keeps the first card's binder.
     */
    private void setPicContainerStrategy(JikeCard card) {
        //若strategy有赋值，不再修改它
        if (pictureContainerStrategy != null) return;
        pictureContainerStrategy = JikeCardLayoutFactory.Companion.createLayout(card);
    }

    /**
     * Setting this before bindCard overrides the factory choice; passing null lets the next
     * bindCard pick one from that card.
     */
    public void setPictureContainerShowStrategy(JikePicBinderBase strategy) {
        this.pictureContainerStrategy = strategy;
    }

    public void setOnCollapseButtonClickListener(CollapseButtonClickListener listener) {
    }

    public void setOnChildClickListener(YdPicContainerBackUp.OnChildClickListener listener){
        picContainer.setOnChildClickListener(listener);
    }

    public void setOnTitleClickListener(TitleClickListener listener){
        this.titleClickListener = listener;
    }

    /**
     * Runs from every constructor, so each instance adds itself to FontSizeManager once. The
     * summary starts at 18sp scaled by the user font setting, and clicks on it reach the title
     * listener only if one is set.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_jike_content_view, this);
        summaryView = findViewById(R.id.jike_content);
        summaryView.setHightlightColor(ResourceUtil.getColor(R.color.blue_129aee));
        summaryView.setHightLightTextSize(ScreenUtil.dpToPx(18.0F));
        summaryView.setTextSize(FontSizeManager.getScaledTextSize(18.0F));
        summaryView.setMaxLines(3);
        summaryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null){
                    titleClickListener.onTitleClick();
                }
            }
        });
        picContainer = findViewById(R.id.jike_pic_container);
        locationView = findViewById(R.id.location);
        FontSizeManager.addListener(this);

    }

    @Override
    public void onFontSizeChange() {
        // Hidden summaries are skipped; a visible one is resized and its current text is passed
        // again through the emotion replacement at the new size.
        if (summaryView.getVisibility() == VISIBLE) {
            summaryView.setTextSize(FontSizeManager.getScaledTextSize(18.0F));
            summaryView.setText(EmotionHelper.replaceEmotionText(summaryView.getText().toString(), summaryView.getTextSize()));
        }
    }

}
