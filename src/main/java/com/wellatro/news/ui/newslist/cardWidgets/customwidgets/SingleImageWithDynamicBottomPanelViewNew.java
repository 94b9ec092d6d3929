/*
 * Lays out a news card row with a network image in a frame, a read-state title, centered-image,
 * corner-image and corner-text tags, an optional label and a bottom panel run by
 * NewsCardLayoutHelper. The constructors inflate the children, then read XML attributes into
 * fields that onFinishInflate applies to the tags. bindCard fills the label, title, bottom panel
 * and image for one card, giving up one title line when a label is shown. While attached to a
 * window the view stays on the default EventBus so the image can be sized again.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardImageHelper;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.NewsCardLayoutHelper;
import unnamed.CardListener3;
import unnamed.CardViewCreator;
import unnamed.EmptyBaseEvent;
import unnamed.ScreenUtil;

/**
 * Same card row as SingleImageWithDynamicBottomPanelView, plus a label view shown when the card
 * has a cardLabel. The bottom panel comes from NewsCardLayoutHelper, and the XML attributes are shared
 * with the older view.
 */
public class SingleImageWithDynamicBottomPanelViewNew<GenericCard extends Card,
        DislikeHelper extends CardItemCallback<GenericCard>,
        OpenDocHelper extends CardListener3<GenericCard>> extends YdFrameLayout {
    public YdNetworkImageView newsImage;
    public View newsImageFrame;
    public ReadStateTitleView titleView;
    public ImageView centerImageTag;
    public ImageView cornerImageTag;
    public TextView cornerTextTag;
    /**
     * Shown only for cards with a cardLabel; bindCard casts its background to GradientDrawable, so
     * the layout has to give it one.
     */
    public TextView labelTextView;

    /**
     * Built in initViews with this view as host; the bottom panel's factory, view and binding go
     * through it.
     */
    public NewsCardLayoutHelper<GenericCard, DislikeHelper, OpenDocHelper> bottomPanelHelper;
    //parameters
    public int centerImageWidth;
    public int centerImageHeight;
    public Drawable centerImageDrawable;
    /**
     * The visibility flags default to false, so each tag ends up INVISIBLE unless the XML sets its
     * flag true.
     */
    public boolean centerImageVisible;
    public int cornerImageWidth;
    public int cornerImageHeight;
    public int cornerImageBottomMargin;
    public int cornerImageRightMargin;
    public boolean cornerImageVisible;
    public Drawable cornerImageDrawable;
    public String cornerText;
    public Drawable cornerTextBackground;
    public int cornerTextWidth;
    public int cornerTextHeight;
    public int cornerTextRightMargin;
    public int cornerTextBottomMargin;
    public int cornerTextPaddingLeft;
    public int cornerTextPaddingRight;
    public int cornerTextPaddingTop;
    public int cornerTextPaddingBottom;
    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled again.
     */
    public int cornerTextSize;
    public int cornerTextColor;
    public int cornerTextMinWidth;
    public int cornerTextMinHeight;
    public boolean cornerTextVisible;

    /**
     * Creation from code: no attributes are read.
     */
    public SingleImageWithDynamicBottomPanelViewNew(Context context) {
        super(context);
        initViews();
    }

    public SingleImageWithDynamicBottomPanelViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        //get attrs
        loadAttributes(context, attrs, 0);
    }

    public SingleImageWithDynamicBottomPanelViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        //get attrs
        loadAttributes(context, attrs, defStyleAttr);
    }

    public final void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Each value is read by its index in the styleable array; defStyle names a theme attribute
        // whose style fills in values the XML omits.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SingleImageWithDynamicBottomPanelView, defStyle, 0);
        // Unset sizes fall back to WRAP_CONTENT; set ones are truncated to whole pixels.
        centerImageWidth = styledAttrs.getDimensionPixelOffset(2, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerImageHeight = styledAttrs.getDimensionPixelOffset(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerImageDrawable = styledAttrs.getDrawable(1);
        centerImageVisible = styledAttrs.getBoolean(22, false);
        cornerImageWidth = styledAttrs.getDimensionPixelOffset(7, ViewGroup.LayoutParams.WRAP_CONTENT);
        cornerImageHeight = styledAttrs.getDimensionPixelOffset(3, ViewGroup.LayoutParams.WRAP_CONTENT);
        cornerImageBottomMargin = styledAttrs.getDimensionPixelOffset(4, 0);
        cornerImageRightMargin = styledAttrs.getDimensionPixelOffset(5, 0);
        cornerImageVisible = styledAttrs.getBoolean(23, false);
        cornerImageDrawable = styledAttrs.getDrawable(6);
        cornerText = styledAttrs.getString(8);
        cornerTextWidth = styledAttrs.getDimensionPixelOffset(19, ViewGroup.LayoutParams.WRAP_CONTENT);
        cornerTextHeight = styledAttrs.getDimensionPixelOffset(11, ViewGroup.LayoutParams.WRAP_CONTENT);

        cornerTextMinWidth = styledAttrs.getDimensionPixelOffset(21, 0);
        cornerTextMinHeight = styledAttrs.getDimensionPixelOffset(20, 0);

        cornerTextPaddingTop = styledAttrs.getDimensionPixelOffset(17, 0);
        cornerTextPaddingRight = styledAttrs.getDimensionPixelOffset(16, 0);
        cornerTextPaddingLeft = styledAttrs.getDimensionPixelOffset(15, 0);
        cornerTextPaddingBottom = styledAttrs.getDimensionPixelOffset(14, 0);
        cornerTextRightMargin = styledAttrs.getDimensionPixelOffset(13, 0);
        cornerTextBottomMargin = styledAttrs.getDimensionPixelOffset(12, 0);
        // getDimensionPixelSize rounds and keeps a nonzero size at 1 px or more; the default 10 is
        // already in pixels.
        cornerTextSize = styledAttrs.getDimensionPixelSize(18, 10);
        cornerTextColor = styledAttrs.getColor(10, Color.BLACK);
        cornerTextBackground = styledAttrs.getDrawable(9);
        cornerTextVisible = styledAttrs.getBoolean(24, false);
        // The array returns to the shared pool, so it must not be read after this.
        styledAttrs.recycle();
    }

    /**
     * Inflates the layout into this view and looks up each child; the casts assume the layout
     * gives each id that view type.
     */
    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.single_image_with_dynamic_bottom_panel_new, this);
        newsImage = (YdNetworkImageView) contentView.findViewById(R.id.news_image);
        newsImageFrame = contentView.findViewById(R.id.news_image_frame);
        titleView = (ReadStateTitleView) contentView.findViewById(R.id.news_title);
        centerImageTag = (ImageView) contentView.findViewById(R.id.center_image_tag);
        cornerImageTag = (ImageView) contentView.findViewById(R.id.corner_image_tag);
        cornerTextTag = (TextView) contentView.findViewById(R.id.corner_text_tag);
        // bindCard dereferences this view for every card, with or without a label, so the layout
        // has to contain label_text_view.
        labelTextView = (TextView) contentView.findViewById(R.id.label_text_view);
        bottomPanelHelper = new NewsCardLayoutHelper<GenericCard, DislikeHelper, OpenDocHelper>(this);
    }


    @Override
    public void onFinishInflate() {
        // Runs once this view is inflated from XML, after the constructor has loaded the fields,
        // and applies them to the three tags.
        super.onFinishInflate();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) centerImageTag.getLayoutParams();
        params.width = centerImageWidth;
        params.height = centerImageHeight;
        centerImageTag.setLayoutParams(params);
        // FIT_CENTER fits the drawable inside the size set above while keeping its aspect ratio.
        centerImageTag.setScaleType(ImageView.ScaleType.FIT_CENTER);
        centerImageTag.setImageDrawable(centerImageDrawable);
        // INVISIBLE keeps a hidden tag's space in the layout, unlike GONE.
        if (centerImageVisible) centerImageTag.setVisibility(VISIBLE);
        else centerImageTag.setVisibility(INVISIBLE);

        params = (FrameLayout.LayoutParams) cornerImageTag.getLayoutParams();
        params.width = cornerImageWidth;
        params.height = cornerImageHeight;
        params.rightMargin = cornerImageRightMargin;
        params.bottomMargin = cornerImageBottomMargin;
        cornerImageTag.setLayoutParams(params);
        cornerImageTag.setImageDrawable(cornerImageDrawable);
        if (cornerImageVisible) cornerImageTag.setVisibility(VISIBLE);
        else cornerImageTag.setVisibility(INVISIBLE);

        params = (FrameLayout.LayoutParams) cornerTextTag.getLayoutParams();
        params.width = cornerTextWidth;
        params.height = cornerTextHeight;
        params.rightMargin = cornerTextRightMargin;
        params.bottomMargin = cornerTextBottomMargin;

        // setPadding takes left, top, right, bottom, hence the argument order.
        cornerTextTag.setPadding(cornerTextPaddingLeft, cornerTextPaddingTop, cornerTextPaddingRight, cornerTextPaddingBottom);
        cornerTextTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, cornerTextSize);
        cornerTextTag.setTextColor(cornerTextColor);
        // A null background from the XML clears the tag's background.
        cornerTextTag.setBackgroundDrawable(cornerTextBackground);
        cornerTextTag.setText(cornerText);
        cornerTextTag.setMinWidth(cornerTextMinWidth);
        cornerTextTag.setMinHeight(cornerTextMinHeight);
        // Centers the text in the tag's box, visible once a minimum size exceeds the text.
        cornerTextTag.setGravity(Gravity.CENTER);
        if (cornerTextVisible) cornerTextTag.setVisibility(VISIBLE);
        else cornerTextTag.setVisibility(INVISIBLE);
    }

    /**
     * Only visibility changes; the drawable and size stay as onFinishInflate set them.
     */
    public void showCornerImageTag() {
        cornerImageTag.setVisibility(VISIBLE);
    }

    public void hideCornerImageTag() {
        cornerImageTag.setVisibility(INVISIBLE);
    }

    public YdNetworkImageView getNewsImage() {
        return newsImage;
    }

    public ReadStateTitleView getTitleView() {
        return titleView;
    }

    public ImageView getCenterImageTag() {
        return centerImageTag;
    }

    public TextView getCornerTextTag() {
        return cornerTextTag;
    }

    /**
     * Callers receive the same view bindCard restyles, so changes they make to it are overwritten
     * on the next bind.
     */
    public TextView getLabelTextView() {
        return labelTextView;

    }

    public CardItemView<GenericCard> getBottomPanelView() {
        return bottomPanelHelper.getCardView();
    }

    public void setBottomPanelFactory(CardViewCreator<GenericCard> creator) {
        bottomPanelHelper.setCreator(creator);
    }

    /**
     * Order of work: image size, label and title line limit, title text, bottom panel, then the
     * image or its hidden frame. The line limit is set here for each card, so a recycled row never
     * keeps the previous card's limit.
     */
    public void bindCard(GenericCard card, String requestType, DislikeHelper dislikeHelper, OpenDocHelper openDocHelper) {
        CardImageHelper.applyGridImageSize(newsImage, newsImage.getLayoutParams());
        if (card.cardLabel != null) {
            labelTextView.setText(card.cardLabel.text);
            // A null or empty textColor makes the label text transparent; otherwise
            // Color.parseColor reads it, so "#FF0000" gives opaque red and a string it cannot
            // parse throws IllegalArgumentException.
            if (!TextUtils.isEmpty(card.cardLabel.textColor)) {
                labelTextView.setTextColor(Color.parseColor(card.cardLabel.textColor));
            } else {
                labelTextView.setTextColor(Color.TRANSPARENT);
            }
            // The background stays transparent unless bgColor is non-empty, and it is parsed the
            // same way as the text color.
            int color = Color.TRANSPARENT;
            if (!TextUtils.isEmpty(card.cardLabel.bgColor)) {
                color = Color.parseColor(card.cardLabel.bgColor);
            }
            GradientDrawable gradientDrawable = (GradientDrawable) labelTextView.getBackground();
            // mutate gives this view its own drawable state, so the color and radius below do not
            // spread to other views built from the same drawable resource.
            gradientDrawable.mutate();
            gradientDrawable.setColor(color);
            // The 2 dp radius is converted to pixels by ScreenUtil.dp2px before use.
            gradientDrawable.setCornerRadius(ScreenUtil.dp2px(2.0F));
            labelTextView.setVisibility(VISIBLE);
            // With a label the title gets at most 2 lines; without one it gets 3.
            titleView.setMaxLines(2);
        } else {
            // GONE removes the label's space entirely for cards that have none.
            labelTextView.setVisibility(GONE);
            titleView.setMaxLines(3);
        }
        titleView.setCard(card);
        bottomPanelHelper.bind(card, dislikeHelper, openDocHelper);
        // When true the frame becomes GONE and no image request is made; otherwise it is shown
        // again, since an earlier bind may have hidden it.
        if (CardImageHelper.shouldHideImage(card)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(newsImage, card, requestType, 3);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws on a second registration of the same subscriber, so registration is
        // skipped if this view is already on the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach leaves the bus holding no reference to an off-screen view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for every posted IBaseEvent, as the handler changes layout params;
     * only EmptyBaseEvent leads to work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof EmptyBaseEvent) {
            // Repeats the image sizing the bind method does, without rebinding the card.
            CardImageHelper.applyGridImageSize(newsImage, newsImage.getLayoutParams());
        }
    }
}
