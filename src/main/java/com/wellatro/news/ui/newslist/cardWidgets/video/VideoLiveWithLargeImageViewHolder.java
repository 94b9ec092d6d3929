/*
 * Shows a live video card in a large-image layout. The constructor links a VideoInfoPartViewFlow
 * to the cover image and to this holder, and sets up a bottom strip for a video collection.
 * bindViewSpecifics sets the play icon, the collection tag and the strip, then passes the card,
 * the action helper and the source name to the info flow. If VideoManager reports this card's URL
 * as the current source, it calls onBeforePlay to hide the expand controls and the cover mask.
 * onAttach and onDetach register and unregister the info flow on the event bus before calling the
 * base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.widgets.video.VideoInfoPartViewFlow;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;

import unnamed.ListLayoutHelper;
import unnamed.VideoLivePresenter;

/**
 * description: 直播card
 */
public class VideoLiveWithLargeImageViewHolder extends
        VideoLiveBaseViewHolder<VideoLiveCard> implements ListLayoutHelper.LayoutInflatedListener {

    /**
     * Info strip that receives the card, the action helper and the report source on every bind;
     * onBeforePlay hides its expand controls.
     */
    public final VideoInfoPartViewFlow videoInfoFlow;

    public YdTextView collectionTitle;
    public YdTextView collectionDesc;
    public YdNetworkImageView collectionImage;
    public YdLinearLayout collectionBottomItem;

    public VideoLiveWithLargeImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live_large, VideoLivePresenter.create());
        videoInfoFlow = (VideoInfoPartViewFlow) findView(R.id.video_info);
        // Hands the flow the cover image field from the base class and this holder as its card
        // view.
        videoInfoFlow.setVideoThumbnail(coverImage);
        videoInfoFlow.setVideoCardView(this);
        // A tap on the info flow calls releaseVideo directly, not this holder's onClick.
        videoInfoFlow.setOnClickListener(v -> releaseVideo());
        videoInfoFlow.setEnableRecommendWemedia();

        // Sets the cover's stroke colour and corner radius to 0 for this layout.
        coverImage.setStrokeColor(0);
        coverImage.setRadius(0);
        collectionBottomItem = (YdLinearLayout) findView(R.id.ll_video_collection_bottom_item);
        // bindViewSpecifics sets this visibility again on every bind, so this value only holds
        // until the first bind.
        collectionBottomItem.setVisibility(View.VISIBLE);
        // Strip clicks reach this holder's onClick, which passes them to the base class.
        collectionBottomItem.setOnClickListener(this);
        collectionTitle = (YdTextView) findView(R.id.tv_video_collection_title);
        collectionDesc = (YdTextView) findView(R.id.tv_video_collection_desc);
        collectionImage = (YdNetworkImageView) findView(R.id.iv_video_collection_image);
    }

    @Override
    public int getLayoutResId() {
        // Must name the same layout that the constructor passes to super.
        return R.layout.card_video_live_large;
    }

    @Override
    public void onInflated() {
    }

    @Override
    public void onBeforePlay() {
        videoInfoFlow.hideExpandControls();
        coverMaskImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindViewSpecifics() {
        playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_play_icon2));

        if (!TextUtils.isEmpty(card.title) && card.isVideoCollection()){
            setRecommendTag(R.drawable.collection_video_icon);
        }

        // Only the first element of videoCollectionDocs is shown. A null or empty list sets the
        // strip to GONE, so it takes no space.
        if(card.videoCollectionDocs != null && card.videoCollectionDocs.size()>0){
            collectionBottomItem.setVisibility(View.VISIBLE);
            // The title, image and count are each written only when present. A missing field is
            // left untouched, not cleared.
            if (!TextUtils.isEmpty(card.videoCollectionDocs.get(0).getTitle())) {
                collectionTitle.setText(card.videoCollectionDocs.get(0).getTitle());
            }
            if (!TextUtils.isEmpty(card.videoCollectionDocs.get(0).getImage())) {
                collectionImage.withImageSize(3)
                        .withImageUrl(card.videoCollectionDocs.get(0).getImage())
                        .withDirectUrl(false)
                        .build();
            }
            // A count of 12 produces "共12个视频". A count of 0 or less leaves the description text
            // unchanged.
            if (card.videoCollectionDocs.get(0).getCVcDocIds()>0){
                collectionDesc.setText("共"+card.videoCollectionDocs.get(0).getCVcDocIds()+"个视频");
            }
        }else{
            collectionBottomItem.setVisibility(View.GONE);
        }

        videoInfoFlow.setCard(card);
        videoInfoFlow.setVideoLiveCardViewActionHelper(actionHelper);
        videoInfoFlow.setReportInfo(sourceName);
        String videoUrl = card.videoUrl;

        // On a rebind of the video that is already the current source, this hides the controls and
        // the cover mask, just as the play path does.
        if (VideoManager.getInstance().isSourceCurrent(videoUrl, true)) {
            onBeforePlay();
        }
    }

    @Override
    public void onAttach() {
        // The field is final and set in the constructor, so this check only catches a null
        // returned by findView.
        if (videoInfoFlow != null) {
            videoInfoFlow.registerEventBus();
        }
        super.onAttach();
    }

    @Override
    public void onDetach() {
        // The flow unregisters before the base detach runs, which mirrors the order used in
        // onAttach.
        if (videoInfoFlow != null) {
            videoInfoFlow.unregisterEventBus();
        }
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
