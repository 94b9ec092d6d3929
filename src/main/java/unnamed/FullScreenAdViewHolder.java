/*
 * Full-screen ad item view that stacks a floating video view, with detail and cover overlays, over
 * an image sized to fill the screen. bind stores the card, sizes the image through updateLayout,
 * binds the detail overlay and refreshes the report parameters tagged on the item view. The touch
 * listener records down and up coordinates, which reportCardClick later feeds into the third-party
 * click record; a left swipe triggers that click report. The image's fit-width callback feeds back
 * through applyVideoRatio into updateVideoSize, so the image and float view are resized again when
 * the image reports its own size. Attaching and detaching both reset the detail overlay's end
 * state.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.image.YdAutoFitWidthImageView;
import com.wellatro.news.ui.content.video.vine.holder.AdVineCoverView;
import com.wellatro.news.ui.content.video.vine.holder.AdVineDetailView;
import com.wellatro.news.ui.content.video.vine.view.VineSwipeLeftDetectView;
import com.wellatro.vine.view.VineFloatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全屏统一的图片、视频广告ViewHolder
 */
public class FullScreenAdViewHolder extends BaseItemView<AdvertisementCard> implements View.OnClickListener,
        CardHolder2<AdvertisementCard>, AttachListener, View.OnTouchListener {

    public AdVineCoverView coverView;
    public AdVineDetailView detailView;
    public VineFloatView floatView;
    public YdAutoFitWidthImageView videoImage;

    public AdvertisementCard card;
    public AdDisplayController reportParams;

    /**
     * Each coordinate stays at -999 until a matching touch arrives, so a swipe report with no
     * recorded touch carries -999 values.
     */
    public int downX = -999, downY = -999, upX = -999, upY = -999;
    /**
     * Device screen width , in px
     */
    public int screenWidth;
    /**
     * Video view height, in px
     */
    public int videoHeight;

    /**
     * Overlays go to the float view in a fixed order, detail before cover; reportParams is stored
     * as the item view's ad_view_report tag so code holding only the view can reach it, and the
     * same object is reused across binds.
     */
    public FullScreenAdViewHolder(View view) {
        super(view);

        floatView = (VineFloatView) view.findViewById(R.id.fullVideo);
        List<PlayerQualitySpeedView> overlays = new ArrayList<>();
        coverView = new AdVineCoverView(view.getContext());
        detailView = new AdVineDetailView(view.getContext());
        overlays.add(detailView);
        overlays.add(coverView);
        floatView.setOverlays(overlays);

        videoImage = (YdAutoFitWidthImageView) view.findViewById(R.id.videoImage);
        VineSwipeLeftDetectView swipeLeftDetector = (VineSwipeLeftDetectView) view.findViewById(R.id.swipeLeftDetector);

        reportParams = new AdDisplayController();
        reportParams.putExtra("view_type", "full_screen_immersive");
        view.setTag(R.id.ad_view_report, reportParams);

        swipeLeftDetector.setOnSwipeLeftListener(this);
        videoImage.setOnClickListener(this);
        videoImage.setOnFitWidthChangeListener(new FitWidthListener(this));
        view.setOnTouchListener(this);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public ImageView getVideoImage() {
        return videoImage;
    }

    /**
     * Reads the live screen size each call instead of the screenWidth field that the sizing
     * methods set.
     */
    public int getScreenWidth() {
        return ScreenUtil.getScreenSize().x;
    }

    @Override
    public void onSwipeLeft() {
        // card is null before the first bind, in which case reportCardClick returns without
        // reporting.
        reportCardClick(card);
    }

    /**
     * 上报点击埋点
     */
    public final void reportCardClick(AdvertisementCard card) {
        if (card == null) {
            return;
        }
        Context context = itemView.getContext();

        // Third-party clicks carry the last touch coordinates, the screen width and videoHeight,
        // which is still 0 if no sizing has run yet.
        if (ThirdAdData.isThirdAd(card)) {
            // 第三方广告
            AdStatsRecord statsRecord = new AdStatsRecord(downX, downY, upX, upY, getScreenWidth(), getVideoHeight());
            statsRecord.setRequestId("full_screen_immersive");
            AdCardBase.getClickHandler(card).handleClick(itemView.getContext(),
                    AdViewFactory.createAdView(context, card, statsRecord));
        } else {
            // 内部广告
            HashMap<String, String> map = new HashMap<>();
            map.put("click_type", "full_screen_immersive");
            AdCardBase.getClickHandler(card).handleClickWithParams(context, map);
        }
    }

    /**
     * Called from both onAttach and onDetach, so the detail overlay starts from its reset state
     * each time the item enters or leaves.
     */
    public final void pauseDetailView() {
        if (detailView != null) {
            detailView.resetEndState();
        }
    }

    @Override
    public void bind(AdvertisementCard card) {
        if (card == null) {
            return;
        }
        this.card = card;

        // Layout is sized before the detail overlay is bound, and report parameters are refreshed
        // last so they describe the new card.
        updateLayout(true);
        if (detailView != null) {
            detailView.bindAd(card);
        }
        refreshReportParams();
    }

    public void updateLayout(boolean reloadImage) {
        if (card == null) {
            return;
        }

        if (reloadImage) {
            videoImage.setFallbackUrl2(card.getImageUrl())
                    .setFadeIn(true)
                    .setCornerRadius(7)
                    .build();
        }
        // Example: a 1080x1920 card gives a ratio of 1.78 and a 1080x2340 screen gives 2.17; the
        // larger value, 2.17, makes updateVideoSize set videoHeight to 2340, so the image covers
        // the screen instead of leaving bars.
        if (card.width > 0 && card.height > 0) {
            //算出长宽比，设置给自适应图片控件
            float imageHolderReqLengthWidthRatio =
                    (float) card.height / (float) card.width;
            videoImage.setLengthWidthRatio(imageHolderReqLengthWidthRatio);
            //屏幕的长宽比
            float minRequestRatio = (1.0F * ScreenUtil.getScreenHeight()) / ScreenUtil.getScreenWidth();
            //取两者中较大者，以铺满全屏
            float pagerHolderRequestLengthWidthRatio = Math.max(imageHolderReqLengthWidthRatio, minRequestRatio);
            updateVideoSize(pagerHolderRequestLengthWidthRatio);
        } else {
            // Without card dimensions the image gets ratio -1 and the fields take the full screen
            // size, but no ConstraintSet resize happens here.
            videoImage.setLengthWidthRatio(-1f);
            float width = ScreenUtil.getScreenWidth();
            float height = ScreenUtil.getScreenHeight();
            //width和height任意一项是0时不处理
            if (width == 0f || height == 0f) {
                // Returning here also skips setFitWidth below.
                return;
            }
            screenWidth = (int) width;
            videoHeight = (int) height;
        }
        videoImage.setFitWidth(ScreenUtil.getScreenWidth());
    }

    public void resumeDetailView() {
        if (detailView != null) {
            detailView.updateExtensionVisibility();
        }
    }

    public final void refreshReportParams() {
        reportParams.reset();

        reportParams.setAdCard(card);
    }

    public AdvertisementCard getCard() {
        return card;
    }

    @Override
    public void onAttach() {
        pauseDetailView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.videoImage) {
            // Only the image's own click toggles playback; other views that use this listener are
            // ignored.
            listener.onPlayPauseClick();
        }
    }

    @Override
    public void onDetach() {
        pauseDetailView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Only down and up events are recorded; returning false leaves every event to the view's
        // other handlers, including the swipe detector.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                upX = (int) event.getX();
                upY = (int) event.getY();
                long upTimeMillis = System.currentTimeMillis();
            }
        } else {
            downX = (int) event.getX();
            downY = (int) event.getY();
            long downTimeMillis = System.currentTimeMillis();
        }
        return false;
    }

    /**
     * 图片实际显示宽高比，和screen宽高比取其中较大者才能全屏。
     */
    public final void updateVideoSize(float lengthWidthRatio) {
        // skip while the views are not available
        if (null == videoImage || null == itemView || null == floatView) {
            return;
        }

        float curWidth = ScreenUtil.getScreenWidth();
        float curHeight = ScreenUtil.getScreenHeight();
        //width和height任意一项是0时不处理
        if (curWidth == 0f || curHeight == 0f) {
            return;
        }

        screenWidth = (int) curWidth;
        videoHeight = (int) (lengthWidthRatio * curWidth);

        // videoView
        if (itemView instanceof ConstraintLayout) {
            ConstraintLayout container = (ConstraintLayout) itemView;
            ConstraintSet cs = new ConstraintSet();
            // Cloning keeps all existing constraints, so only the image's width and height change.
            cs.clone(container);

            cs.constrainWidth(R.id.videoImage, screenWidth);
            cs.constrainHeight(R.id.videoImage, videoHeight);
            cs.applyTo(container);
            container.invalidate();
        }

        // float view
        floatView.resizeChildren(screenWidth, videoHeight);
    }

    public static void applyVideoRatio(FullScreenAdViewHolder holder, float videoRatio) {
        holder.updateVideoSize(videoRatio);
    }

    /**
     * Converts the image's reported width and height into a height-to-width ratio; unlike
     * updateLayout, this ratio is used as is, without taking the larger of it and the screen
     * ratio.
     */
    public static class FitWidthListener implements YdAutoFitWidthImageView.OnFitWidthChangeListener {

        public FullScreenAdViewHolder host;

        public FitWidthListener(FullScreenAdViewHolder holder) {
            host = holder;
        }

        @Override
        public void onFitWidthChanged(int width, int height) {
            applyVideoRatio(host, (float) height / (float) width);
        }
    }
}
