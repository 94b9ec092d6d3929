/*
 * Builds a news card row from a layout holding a network image inside a frame, a read-state title,
 * three overlay tags (centered image, corner image, corner text) and a bottom panel managed by
 * NewsCardLayoutHelper. The constructors inflate the children first and then read XML attributes
 * into the public fields. onFinishInflate later copies those fields onto the tag views. bindCard
 * and bindCardAndLoadImage fill the title, bottom panel and image for one card, and while attached
 * to a window the view listens on the default EventBus so it can size the image again.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import unnamed.CardListener3;
import unnamed.CardViewCreator;
import unnamed.EmptyBaseEvent;
import unnamed.NewsCardLayoutHelper;

/**
 * The three type parameters only pass through: they type the bottom panel helper and the callbacks
 * handed to the bind methods.
 */
public class SingleImageWithDynamicBottomPanelView<GenericCard extends Card,
        DislikeHelper extends CardItemCallback<GenericCard>,
        OpenDocHelper extends CardListener3<GenericCard>> extends YdFrameLayout {
    /**
     * Sized by CardImageHelper.applyGridImageSize on every bind and again on each EmptyBaseEvent.
     */
    public YdNetworkImageView newsImage;
    /**
     * Parent of the image; setting it GONE removes both the image and its space from the row.
     */
    public View newsImageFrame;
    public ReadStateTitleView titleView;
    public ImageView centerImageTag;
    public ImageView cornerImageTag;
    public TextView cornerTextTag;
    /**
     * Built in initViews with this view as host; the bottom panel's factory, view and binding all
     * go through it.
     */
    public NewsCardLayoutHelper<GenericCard, DislikeHelper, OpenDocHelper> bottomPanelHelper;
    //parameters
    public int centerImageWidth;
    public int centerImageHeight;
    public Drawable centerImageDrawable;
    /**
     * The visibility flags default to false, so each tag ends up INVISIBLE after onFinishInflate
     * unless the XML sets its flag true.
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
     * Held in pixels and later applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    public int cornerTextSize;
    public int cornerTextColor;
    public int cornerTextMinWidth;
    public int cornerTextMinHeight;
    public boolean cornerTextVisible;

    /**
     * Creation from code: no attributes are read, so the fields stay at their defaults.
     */
    public SingleImageWithDynamicBottomPanelView(Context context) {
        super(context);
        initViews();
    }

    public SingleImageWithDynamicBottomPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        //get attrs
        loadAttributes(context, attrs, 0);
    }

    public SingleImageWithDynamicBottomPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        //get attrs
        loadAttributes(context, attrs, defStyleAttr);
    }

    public final void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Reads each value by its index in the SingleImageWithDynamicBottomPanelView styleable;
        // defStyle names a theme attribute whose style supplies values the XML leaves out.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SingleImageWithDynamicBottomPanelView, defStyle, 0);
        // An unset size falls back to WRAP_CONTENT, so the tag wraps its content; a set dimension
        // is truncated to whole pixels by getDimensionPixelOffset.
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
        // Null when the attribute is absent, in which case onFinishInflate leaves the tag with
        // empty text.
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
        // Unlike the offsets, getDimensionPixelSize rounds and keeps a nonzero size at 1 px or
        // more; the default 10 is taken as pixels as is.
        cornerTextSize = styledAttrs.getDimensionPixelSize(18, 10);
        cornerTextColor = styledAttrs.getColor(10, Color.BLACK);
        cornerTextBackground = styledAttrs.getDrawable(9);
        cornerTextVisible = styledAttrs.getBoolean(24, false);
        // The array goes back to the shared pool, so no read may follow this call.
        styledAttrs.recycle();
    }

    /**
     * Inflates with this view as root and attaches the result, so inflate returns this view and
     * each findViewById below searches its new children; each cast assumes the layout gives that
     * id that view type.
     */
    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.single_image_with_dynamic_bottom_panel, this);
        newsImage = (YdNetworkImageView) contentView.findViewById(R.id.news_image);
        newsImageFrame = contentView.findViewById(R.id.news_image_frame);
        titleView = (ReadStateTitleView) contentView.findViewById(R.id.news_title);
        centerImageTag = (ImageView) contentView.findViewById(R.id.center_image_tag);
        cornerImageTag = (ImageView) contentView.findViewById(R.id.corner_image_tag);
        cornerTextTag = (TextView) contentView.findViewById(R.id.corner_text_tag);
        bottomPanelHelper = new NewsCardLayoutHelper<GenericCard, DislikeHelper, OpenDocHelper>(this);
    }

    /**
     * Runs when the framework finishes inflating this view from XML, after the constructor has
     * loaded the fields, and turns them into the size, margins, content and visibility of the
     * three tags.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) centerImageTag.getLayoutParams();
        params.width = centerImageWidth;
        params.height = centerImageHeight;
        centerImageTag.setLayoutParams(params);
        // FIT_CENTER scales the drawable to fit within the width and height set above while
        // keeping its aspect ratio.
        centerImageTag.setScaleType(ImageView.ScaleType.FIT_CENTER);
        centerImageTag.setImageDrawable(centerImageDrawable);
        // Hidden tags use INVISIBLE rather than GONE, so they keep their measured space; the show
        // and hide methods below toggle the same two states.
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

        // setPadding takes left, top, right, bottom, which is why the fields are passed out of
        // declaration order.
        cornerTextTag.setPadding(cornerTextPaddingLeft, cornerTextPaddingTop, cornerTextPaddingRight, cornerTextPaddingBottom);
        cornerTextTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, cornerTextSize);
        cornerTextTag.setTextColor(cornerTextColor);
        // A null background from the XML clears any background the layout gave the tag.
        cornerTextTag.setBackgroundDrawable(cornerTextBackground);
        cornerTextTag.setText(cornerText);
        // Both minimums default to 0 px, which sets no lower bound.
        cornerTextTag.setMinWidth(cornerTextMinWidth);
        cornerTextTag.setMinHeight(cornerTextMinHeight);
        // Centers the text inside the tag's box, which shows once a minimum size is larger than
        // the text.
        cornerTextTag.setGravity(Gravity.CENTER);
        if (cornerTextVisible) cornerTextTag.setVisibility(VISIBLE);
        else cornerTextTag.setVisibility(INVISIBLE);
    }

    /**
     * The answer comes entirely from the helper's isInnerPanelActive.
     */
    public boolean isBottomPanelEnabled() {
        return bottomPanelHelper.isInnerPanelActive();
    }

    /**
     * Only visibility changes; text, size and style stay as onFinishInflate left them.
     */
    public void showCornerTextTag() {
        cornerTextTag.setVisibility(VISIBLE);
    }

    public void showCornerImageTag() {
        cornerImageTag.setVisibility(VISIBLE);
    }

    public void hideCornerTextTag() {
        cornerTextTag.setVisibility(INVISIBLE);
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
     * Returns whichever item view the helper currently holds for the bottom panel.
     */
    public CardItemView<GenericCard> getBottomPanelView() {
        return bottomPanelHelper.getCardView();
    }

    /**
     * Stores the factory in the helper; when the panel view is made from it is up to the helper.
     */
    public void setBottomPanelFactory(CardViewCreator<GenericCard> creator) {
        bottomPanelHelper.setCreator(creator);
    }

    /**
     * Sizes the image, binds title and bottom panel, then either hides the image frame or loads
     * the card's image, passing requestType on to CardImageHelper.bindCardImage. Title and panel
     * are bound even when the image ends up hidden.
     */
    public void bindCard(GenericCard card, String requestType, DislikeHelper dislikeHelper, OpenDocHelper openDocHelper) {
        CardImageHelper.applyGridImageSize(newsImage, newsImage.getLayoutParams());
        titleView.setCard(card);
        bottomPanelHelper.bind(card, dislikeHelper, openDocHelper);
        // When true the frame becomes GONE and no image request is made; otherwise the frame is
        // made visible again, since an earlier bind may have hidden it.
        if (CardImageHelper.shouldHideImage(card)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(newsImage, card, requestType, 3);
        }
    }

    /**
     * Same steps as bindCard, except that the image comes from the caller's imageUrl instead of
     * the card and is loaded through YdNetworkImageView with a fade-in.
     */
    public void bindCardAndLoadImage(GenericCard card, String imageUrl, DislikeHelper dislikeHelper, OpenDocHelper openDocHelper) {
        CardImageHelper.applyGridImageSize(newsImage, newsImage.getLayoutParams());
        titleView.setCard(card);
        bottomPanelHelper.bind(card, dislikeHelper, openDocHelper);
        if (CardImageHelper.shouldHideImage(card)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            newsImage.setImageUrl(imageUrl).setFadeIn(true).build();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when a subscriber is registered twice, so the check skips registration
        // if this view is already on the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the subscription on detach leaves the bus holding no reference to a view that
        // is off screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted IBaseEvent on the main thread, which the handler needs because it
     * changes view layout params; only EmptyBaseEvent leads to work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof EmptyBaseEvent) {
            // Repeats the image sizing that the bind methods do, without rebinding the card.
            CardImageHelper.applyGridImageSize(newsImage, newsImage.getLayoutParams());
        }
    }
}
