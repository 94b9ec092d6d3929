/*
 * Fragment that shows a video card's cover and hands playback to the VideoManager singleton.
 * newInstance stores the card in the arguments and onCreate reads it back; the host then injects a
 * ContinuousVideoHelper presenter, a FloatView and cover views through setters, and most methods
 * need the presenter and a NewsActivity host. onViewCreated registers the presenter, sizes the
 * views at 16:9 and calls showVideo. showVideo waits for the image transition from bindViews, then
 * binds the play button or switches playback at once. createVideoData and setAdCard each turn an
 * AdvertisementCard into a video ad or an image ad.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

public class VideoNewsFragment extends NightModeFragment {
    public YdRatioImageView videoImageView;
    public FrameLayout videoLiveView;
    public ImageView playButton;
    public YdRatioImageView largeImageView;
    public TextView durationView;
    public FloatView floatView;
    public ImageView coverImage;
    public View coverView;

    public Card card;
    public ContinuousVideoHelper presenter;

    public AdvertisementCard adCard;

    /**
     * Pixel size set by resizeVideo, with height 0.5625 of width, and passed to every play call.
     */
    public int width, height;
    /**
     * Set once showVideo has bound the play flow; later showVideo calls then return early.
     */
    public boolean started;

    /**
     * Transition id returned by bindViews; the transition-end callback removes it.
     */
    public String stickyId;

    /**
     * Set only when attached to a NewsActivity and stays null otherwise, though prepareVideo,
     * showVideo and bindViews read it.
     */
    public NewsActivity newsActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewsActivity) {
            this.newsActivity = (NewsActivity) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Converts the new width from dp to pixels: 360 dp at density 3.0 gives 1080, which
        // resizeVideo turns into 1080 x 607.
        int width = (int) Math.rint((newConfig.screenWidthDp * ScreenUtil.getDensity()));
        resizeVideo(width);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            args.getInt("source_type", 0);
            // Reads the card stored under "video_card" by newInstance.
            card = (Card) args.getSerializable("video_card");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The bindViews call below receives floatView as setFloatView left it, and null views are
        // skipped; the cast requires the host activity to be a NewsActivity.
        View view = inflater.inflate(R.layout.video_news_fragment_layout, container, false);
        videoImageView = view.findViewById(R.id.video_image_view);
        videoLiveView = view.findViewById(R.id.video_live_view);
        videoLiveView.findViewById(R.id.title_background).setVisibility(View.GONE);
        videoLiveView.findViewById(R.id.video_title).setVisibility(View.GONE);
        playButton = view.findViewById(R.id.video_play_button);
        largeImageView = view.findViewById(R.id.large_image);
        durationView = view.findViewById(R.id.video_duration);
        durationView.setVisibility(View.GONE);
        //声明需要悬浮转场的View
        bindViews(view, floatView, ((NewsActivity) getActivity()).mSwitcher);
        NewsActivity.logStartTime(getActivity(), "VideoSticky");
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoManager video = VideoManager.getInstance();
        // The manager gets the removal notice first and then the destroy notice.
        video.onFragmentRemove(this);
        video.onFragmentDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager video = VideoManager.getInstance();
        video.onFragmentPause(this);

        // Pausing clears the pending focus-loss flag that onResume sets; audio focus is given up
        // only when the manager is not busy.
        video.setFocusLossPending(false);
        if (!video.isBusy()) {
            video.abandonAudioFocus();
        }
        // A finishing activity gets the destroy notice here as well, and onDestroyView sends it
        // again.
        if (getActivity() != null && getActivity().isFinishing()) {
            VideoManager.getInstance().onFragmentDestroy(this);
        }
        RedEnvelopeManager.Companion.getInstance().setPaused(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager video = VideoManager.getInstance();
        video.onFragmentResume(this);
        // Focus loss is left pending only while continuous play is on.
        video.setFocusLossPending(video.isContinuousPlay());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: prepareVideo registers the presenter with VideoManager before the views
        // are sized and showVideo starts the play flow.
        prepareVideo();
        resizeVideo(getScreenWidth());
        showVideo();
    }

    public final void startVideo(boolean init) {
        try {
            if (init) {
                VideoManager.getInstance().playVideo(getActivity(), largeImageView, playButton, width, height, createVideoData());
            } else {
                VideoManager.getInstance().playVideoInActivity(getActivity(), largeImageView, playButton, width, height, createVideoData());
            }
        } catch (IllegalArgumentException e) {
            // On IllegalArgumentException the manager is reset to an empty presenter and
            // prepareVideo registers this fragment again. playVideo is then retried whatever init
            // was, and a second failure propagates.
            VideoManager videoManager = VideoManager.getInstance();
            videoManager.resetToEmptyPresenter();
            prepareVideo();
            videoManager.playVideo(getActivity(), largeImageView, playButton, width, height, createVideoData());
        }
    }

    public final IVideoData createVideoData() {
        // Only a VideoLiveCard gets converted data; other cards get a default object from
        // VideoDataFactory.
        if (!(card instanceof VideoLiveCard)) {
            return VideoDataFactory.create();
        }
        IVideoData data;
        // Continuous-V2 mode picks the V2 converters, and the presenter's cards become children of
        // the main item, so presenter must be set.
        if (presenter.isContinuousV2()) {
            data = VideoDataMapper.convertToArticleVideoV2(card);
            data.setChildren(VideoDataMapper.convertAllToArticleVideoV2(presenter.getCards()));
        } else {
            data = VideoDataMapper.convertToArticleVideo(card);
            data.setChildren(VideoDataMapper.convertAllToArticleVideo(presenter.getCards()));
        }

        // No ad, or a special-size card, leaves playback unpaused with no ad attached.
        if (adCard == null || ((VideoLiveCard) card).isSpecialSize()) {
            data.setPaused(false);
        } else {
            Object adObj = buildAdData(adCard);
            // A video ad is chained as next, with a control whose volume is -2, and playback is
            // not paused.
            if (adObj instanceof IVideoData) {
                IVideoData interVideoData = (IVideoData) adObj;
                MediaPlayerControl control = new VideoRequestImpl();
                control.setVolume(-2);
                data.setNext(interVideoData);
                data.setAdConfig(control);
                data.setPaused(false);
            } else if (adObj instanceof AdInfoData) {
                // An image ad is attached as ad info and the data starts paused; its view comes
                // from createAdView and is null unless the ad holds feed-ad data.
                AdInfoData interImageData = (AdInfoData) adObj;
                data.setAdInfoData(interImageData);

                data.setPaused(true);
                interImageData.setSourceType(3);
                interImageData.setAdView(createAdView(adCard));
            }
        }

        return data;
    }

    public final void resizeVideo(int width) {
        // Does nothing until setFloatView has run, and setFloatView calls this again once the
        // fragment is added.
        if (floatView == null) {
            return;
        }
        this.width = width;
        // Height is 9/16 of width, truncated: 1080 gives 607.5, stored as 607.
        this.height = (int) (0.5625f * this.width);
        videoImageView.setLengthWidthRatio(0.5625f);
        largeImageView.setLengthWidthRatio(0.5625f);
        setViewSize(videoImageView, this.width, this.height);
        setViewSize(largeImageView, this.width, this.height);
        // setViewSize needs each view's layout params to be FrameLayout.LayoutParams; the fragment
        // root is sized too.
        setViewSize(getView(), this.width, this.height);
    }

    public final void prepareVideo() {
        // Without a presenter, a VideoLiveCard asks the activity to load a recommended video with
        // "manual_switch". With a presenter, it is initialised and registered with VideoManager
        // together with floatView.
        if (presenter == null) {
            if (card instanceof VideoLiveCard) {
                newsActivity.loadRecommendedVideo((ContentCard) card, ((VideoLiveCard) card).actionSrc, "manual_switch");
            }
        } else {
            presenter.initPresenter();
            VideoPresenterFactory.PresenterHolder holder = new VideoPresenterFactory.PresenterHolder(presenter.getVideoType(), presenter.getOrCreatePresenter());
            VideoManager.getInstance().onFragmentCreate(this, floatView, holder);
        }
    }

    public void showVideo() {
        // Returns during an image transition; the end callback in bindViews calls this again.
        if (ImageTransitionManager.getInstance().transitioning) {
            return;
        }
        // Needs a VideoLiveCard and a float view, and once started is set, later calls do nothing.
        if (card instanceof VideoLiveCard && floatView != null) {
            if (started) {
                return;
            }
            floatView.setVisibility(View.GONE);
            BaseVideoLiveCard liveCard = (VideoLiveCard) card;
            largeImageView.setImageUrl(card.image, 1, false);

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap shows the float view and starts playback via startVideo(true). For
                    // cards whose mSdkProvider matches the provider name checked here, it also
                    // reports a play pingback with the SDK video id and user id.
                    if (floatView != null && floatView.getVisibility() != View.VISIBLE) {
                        floatView.setVisibility(View.VISIBLE);
                    }
                    startVideo(true);
                    if ("youku".equalsIgnoreCase(((VideoLiveCard)card).mSdkProvider)) {
                        UserDataCache dataCache = UserDataStore.getInstance().getUserDataCache();
                        new PingbackReporter().reportDetail(((VideoLiveCard)card).mSdkVideoId, dataCache.userid+"", "play");
                    }
                }
            });

            // An empty videoUrl returns before started is set, so a later call binds the card
            // again.
            if (TextUtils.isEmpty(liveCard.videoUrl)) {
                return;
            }

            // A push-opened video consumes the flag once and, if auto play was on, turns off full
            // screen and auto play; the float view stays hidden until the play button is tapped.
            if (newsActivity.mIsPushVideo) {
                newsActivity.mIsPushVideo = false;
                if (VideoManager.getInstance().isAutoPlayEnabled()) {
                    VideoManager.getInstance().disableFullScreen();
                    VideoManager.getInstance().setAutoPlayEnabled(false);
                }
            } else {
                floatView.setVisibility(View.VISIBLE);
                // On supported ROMs, or when DeviceInfoUtil2 reports multi-window from the
                // configuration string, the switch waits for the first layout so that the measured
                // size is known.
                if (RomChecker.getInstance().isSupported() || DeviceInfoUtil2.isHuaweiMultiWindow(getResources().getConfiguration().toString())) {
                    videoImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed on its first call, so a zero-size first
                            // layout skips the switch; API levels 16 and below use the older
                            // removal method.
                            if (Build.VERSION.SDK_INT > 16) {
                                videoImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                videoImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            if (videoImageView.getMeasuredHeight() == 0 || videoImageView.getMeasuredWidth() == 0) {
                                return;
                            }
                            VideoManager.getInstance().afterSwitchVideo(getActivity(), videoImageView, playButton, videoImageView.getMeasuredWidth(), videoImageView.getMeasuredHeight(), getVideoData(VideoNewsFragment.this));
                        }
                    });
                } else {
                    // Other devices switch at once with the current measured size.
                    VideoManager.getInstance().afterSwitchVideo(getActivity(), videoImageView, playButton, videoImageView.getMeasuredWidth(), videoImageView.getMeasuredHeight(), createVideoData());
                }
                DualStringListManager.getInstance().addPrimary(card.id);
                if ("youku".equalsIgnoreCase(((VideoLiveCard)card).mSdkProvider)) {
                    UserDataCache dataCache = UserDataStore.getInstance().getUserDataCache();
                    new PingbackReporter().reportDetail(((VideoLiveCard)card).mSdkVideoId, dataCache.userid+"", "play");
                }
            }
            started = true;
        }
    }

    public void hideVideo() {
        // A VideoLiveCard that is not special-size resumes in activity mode, hides the cover and
        // reloads the large image with argument 7, and coverImage must be set for this. Anything
        // else releases the video view.
        if (card instanceof VideoLiveCard && !((VideoLiveCard) card).isSpecialSize()) {
            startVideo(false);
            coverImage.setVisibility(View.GONE);
            if (coverView != null) {
                coverView.setVisibility(View.GONE);
            }
            largeImageView.setImageUrl(card.image, 7, false);
            DualStringListManager.getInstance().addPrimary(card.id);
        } else {
            VideoManager.getInstance().hideAndReleaseVideoView();
            if (videoLiveView != null) {
                videoLiveView.setVisibility(View.GONE);
            }
        }
    }

    public final void setViewSize(View view, int width, int height) {
        // Null views are skipped; other views must have FrameLayout.LayoutParams or the cast
        // fails.
        if (view == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public static int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    public final View createAdView(AdvertisementCard adCard) {
        // Only feed-ad data yields a view, after a TouTiaoAdListener for the card is attached;
        // anything else returns null.
        if (adCard != null && adCard.getTouTiaoAdData() != null && adCard.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
            TouTiaoFeedAdData ad = (TouTiaoFeedAdData) adCard.getTouTiaoAdData();
            ad.setOnTTNativeFeedAdListener(new TouTiaoAdListener(adCard));
            return ad.getADView();
        }
        return null;
    }

    public void setAdCard(AdvertisementCard adCard) {
        this.adCard = adCard;
        // A null ad is stored and nothing else changes, so the presenter and VideoManager keep any
        // earlier ad.
        if (this.adCard == null) {
            return;
        }
        // A non-null ad requires presenter to be set; the ad reaches VideoManager only when the
        // presenter yields a player presenter.
        this.presenter.setAdCard(adCard);
        if (presenter.getOrCreatePresenter() != null) {
            Object adObj = buildAdData(adCard);
            VideoManager videoManager = VideoManager.getInstance();
            if (adObj instanceof IVideoData) {
                IVideoData interVideoData = (IVideoData) adObj;
                MediaPlayerControl control = new VideoRequestImpl();
                control.setVolume(-2);
                // A video ad becomes the inter video with volume -2, and image ads are turned off.
                videoManager.setInterVideo(interVideoData, control);
                videoManager.setShowImageAd(false);
            } else if (adObj instanceof AdInfoData) {
                AdInfoData pair = (AdInfoData) adObj;
                videoManager.setAdInfoData(pair);
                pair.setSourceType(3);
                // For SDK type 1 the image ad needs a view; without one, image ads stay off and
                // the method returns.
                if (adCard.getSdkType() == 1) {
                    View adView = createAdView(adCard);
                    if (adView == null) {
                        videoManager.setShowImageAd(false);
                        return;
                    }
                    pair.setAdView(adView);
                }
                videoManager.setShowImageAd(true);
            }
        }
    }

    public final Object buildAdData(AdvertisementCard adCard) {
        // A non-empty videoUrl selects a video ad typed ARTICLE_STICK_V2 or ARTICLE_STICK to match
        // the presenter mode, starting in loading state with ad info of source type 1; callers
        // pass a non-null ad.
        if (!TextUtils.isEmpty(adCard.videoUrl)) {//视频广告
            IVideoData interVideoData = AdVideoDataBuilder.buildVideoData(adCard,
                    presenter.isContinuousV2() ? IVideoData.VideoType.ARTICLE_STICK_V2 : IVideoData.VideoType.ARTICLE_STICK,
                    true, true, false);
            interVideoData.setLoading(true);
            interVideoData.setAdInfoData(AdVideoDataBuilder.buildAdInfo(adCard, this.getContext()));
            interVideoData.getAdInfoData().setSourceType(1);
            return interVideoData;
        } else {//图文广告
            return AdVideoDataBuilder.buildAdInfo(adCard, this.getContext());
        }
    }

    public static void startVideoOf(VideoNewsFragment videoNewsFragment, boolean init) {
        videoNewsFragment.startVideo(init);
    }

    public static VideoNewsFragment newInstance(int sourceType, Card card) {
        Bundle args = new Bundle();
        args.putSerializable("video_card", card);
        args.putInt("source_type", sourceType);
        VideoNewsFragment fragment = new VideoNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes the content view adapter's items only when both cards are given and the adapter
     * exists.
     */
    public static void refreshContentView(NewsActivity activity, Card card, Card mDisplayCard) {
        if (mDisplayCard != null && card != null) {
            String actionSrc = mDisplayCard instanceof VideoLiveCard ? ((VideoLiveCard) mDisplayCard).actionSrc : null;
            if (activity.mContentView.getNewsContentView() != null && activity.mContentView.getNewsContentView().getAdapter() != null) {
                activity.mContentView.getNewsContentView().getAdapter().refreshItems();
            }
        }
    }

    public static void reportCardClick(NewsActivity activity, Card card, String actionSrc, FloatView floatView, int index, int ts) {
        // The reported card takes its id and channel id from the activity, its logging fields from
        // card and its group ids from AppConfig.
        Card reportCard = new Card();
        reportCard.id = activity.getDocId();
        reportCard.log_meta = card.log_meta;
        reportCard.impId = card.impId;
        reportCard.pageId = card.pageId;
        reportCard.channelId = activity.mChannelId;
        reportCard.channelFromId = card.channelFromId;
        reportCard.groupId = AppConfig.getInstance().groupId;
        reportCard.groupFromId = AppConfig.getInstance().groupFromId;
        // With a float view and an actionSrc, the original card is logged with actionSrc as extra
        // and an auto-play event is sent. Index 16 or 26 logs a push click, and any other index
        // logs a detail event with the activity's keyword.
        if (floatView != null && !TextUtils.isEmpty(actionSrc)) {
            ContentValues extra = new ContentValues();
            extra.put("actionSrc", actionSrc);
            LogReporter.logCardContextEvent(ts, card, index, extra, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
            AnalyticsReporter.reportAutoVideoPlay(activity, "content", actionSrc);
        } else if(index == 16
                || index == 26) {
            LogReporter.logCardContextEvent(ts, reportCard, index, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
            AnalyticsReporter.reportNamedEvent(activity, "clickDoc", "push");
        } else {
            LogReporter.logCardDetailEvent(ts, reportCard, index, activity.mKeyword, null, 0, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
            AnalyticsReporter.reportNamedEvent(activity, "clickDoc", "newContentView");
        }
    }

    public final void bindViews(final View... views) {
        // Starts a transition from largeImageView into the activity's content container. The first
        // callback hides the given views; the second removes the transition by stickyId, shows the
        // views again and calls showVideo.
        stickyId = ImageTransitionManager.getInstance().startTransitionInGroup(largeImageView,
                newsActivity.getContentContainer(), getActivity().getIntent(), new Runnable() {
            @Override
            public void run() {
                for (View view : views) {
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                ImageTransitionManager.getInstance().removeTransition(stickyId);
                for (View view : views) {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                showVideo();
            }
        });
    }

    public static IVideoData getVideoData(VideoNewsFragment fragment) {
        return fragment.createVideoData();
    }

    public static String getStickyId(VideoNewsFragment fragment) {
        return fragment.stickyId;
    }

    public void setCard(Card card) {
        // presenter must already be set, because the card is forwarded to it.
        this.card = card;
        this.presenter.updateCurrentCard(card);
    }

    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
        // Resizes only while the fragment is added; otherwise onViewCreated sizes the views later.
        if (isAdded()) {
            resizeVideo(getScreenWidth());
        }
    }

    public void setCoverImage(ImageView coverImage) {
        this.coverImage = coverImage;
    }

    public void setPresenter(ContinuousVideoHelper presenter) {
        this.presenter = presenter;
    }

    public ContinuousVideoHelper getPresenter() {
        return presenter;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }
}
