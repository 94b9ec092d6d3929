/*
 * Lays out an ad's image, title and bottom panel inside a frame, and sizes the image according to
 * the card's template before loading it. bindCard picks a sizing rule, binds the
 * AdBottomPanelManager created in initViews, then loads the image URL. While the view is attached,
 * it listens on the default EventBus and re-applies the three-column sizing whenever an
 * EmptyBaseEvent arrives on the main thread.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdBottomPanelManager;
import unnamed.AdCardBase;
import unnamed.AdCardCallback;
import unnamed.AdCardView;
import unnamed.AdConfig;
import unnamed.AdImageLayoutUtils;
import unnamed.AdViewFactory2;
import unnamed.EmptyBaseEvent;
import unnamed.ScreenUtil;

public class AdDynamicPanelImageView extends YdFrameLayout {

    public YdNetworkImageView imageView;
    public AdBottomPanelManager bottomPanel;
    public TextView titleView;

    public AdDynamicPanelImageView(Context context) {
        super(context);
        initViews();
    }

    public AdDynamicPanelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdDynamicPanelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The size is set before the image load starts, so loading begins with the final layout
     * params.
     */
    public void bindCard(AdvertisementCard card, AdCardCallback callback, AdCardBase handler) {
        if (ContentAdType.isSupportTemplate(card.getTemplate())) {
            adjustImageHeight();
        } else {
            adjustImageSize();
        }
        bottomPanel.bind(card, callback, handler);
        AdImageLayoutUtils.loadImage(imageView, card.getImageUrl(), 3);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_small_image_view, this);
        imageView = (YdNetworkImageView) findViewById(R.id.small_image);
        titleView = (TextView) findViewById(R.id.title);

        // Each constructor creates the panel manager with this view as host, so
        // setBottomPanelFactory and bindCard always find it present.
        bottomPanel = new AdBottomPanelManager(this);
    }

    public void setBottomPanelFactory(AdViewFactory2 factory) {
        bottomPanel.setFactory(factory);
    }

    public AdCardView getBottomPanelView() {
        return bottomPanel.getView();
    }

    public YdNetworkImageView getNewsImage() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * In the narrow layout, the height is derived from the current layout width in integer
     * arithmetic. For example, width 320 gives 320 * 10 / 16 = 200.
     */
    public final void adjustImageHeight() {
        if (AdConfig.getInstance().isNarrowLayout()) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int width = layoutParams.width;

            layoutParams.height = width * 10 / 16;
            imageView.setLayoutParams(layoutParams);
        } else {
            AdImageLayoutUtils.setSmallImageSize(imageView);
        }
    }

    /**
     * Fits three images in a row across the shorter screen side, minus two paddings and two 3 dp
     * gaps, with height two thirds of width. For example, 1080 px, padding 45 and 3 dp = 9 px give
     * (1080 - 90 - 18) / 3 = 324 wide by 216 high. Using the shorter side keeps the size the same
     * in landscape.
     */
    public final void adjustImageSize() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int padding = (int) imageView.getResources().getDimension(R.dimen.news_list_padding_left_ns);
        int itemWidth = (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - padding * 2 - ScreenUtil.dpToPx(3.0F) * 2) / 3;
        int itemHeight = itemWidth * 2 / 3;

        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids a second registration when the view is re-attached, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the bus from holding and updating a detached view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only EmptyBaseEvent triggers a resize, and it always applies the three-column rule,
        // whichever template was bound.
        if (event instanceof EmptyBaseEvent) {
            adjustImageSize();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
