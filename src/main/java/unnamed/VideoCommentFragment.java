/*
 * Shows one page of a pager built from the HotpointCard in its arguments: a video cover with
 * inline playback, a bold-titled summary, up to two comments, a like button and a row of review
 * cards. Create it through newInstance. Call setViewPager, setVideoPlayer and setPosition before
 * the view exists, because onCreateView and the play taps use them without null checks. Inline
 * playback runs through VideoManager after a 500 ms delay, triggered by a CodeEvent that matches
 * this page's position. Taps on the comment count or summary play through the shared
 * VideoLivePresenter instead.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.YdBoliVIewPager;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.QuickNewsTextView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.HotpointCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog.HotReviewRecycleView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCommentFragment extends BaseMobileFragment implements View.OnClickListener, VideoLiveCardHolder<VideoLiveCard> {
    private View                     fragmentView;
    /**
     * card and hotpointCard hold the same argument object; card is the Card-typed alias used for
     * likes, comments and statistics.
     */
    private Card                     card;
    private HotpointCard             hotpointCard;
    private VideoLiveCard            videoCard;
    /**
     * onCreate replaces this with the card's own commentList, so new comments go into that list;
     * refreshCommentList does nothing when it is null.
     */
    private List<Comment>            comments  = new ArrayList<Comment>();
    private String                   boilTitle;
    private String                   boilContent;
    // View
    private View                     videoLayout;
    private LinearLayout             commentContainer;
    private LinearLayout             commentBox;
    private TextWithImageView        shareButton;
    private TextWithImageView        commentCountView;
    private YdRatioImageView           thumbImage;
    private YdImageView                     playButton;
    private TextWithLeftLottieImageView upButton;
    private LikeButtonController thumbUpController;
    private TextView                 thumbUpText;
    private QuickNewsTextView        resultMsg;
    private HotReviewRecycleView reviewRecyclerView;
    private YdLinearLayout reviewLayout;
    private YdTextView    commentButton;
    // adapter
    private ArrayList<Card>          reviewSmallCards;
    private ArrayList<Card>          reviewBigCards = new ArrayList<>();
    // ViewPager/Position
    private int                      position;
    /**
     * Set by onVisibleToUser and cleared by onInVisibleToUser; startInlinePlayback returns early
     * while it is false, but only when videoLayout exists.
     */
    private boolean                  visibleToUser;
    private YdBoliVIewPager          viewPager;
    // Player
    private VideoLivePresenter        videoPlayer;

    private CommentController        commentPresenter;

    private RefreshData              refreshData;
    private Context                 appContext;

    /**
     * Rebuilds the comment area from scratch, giving each of at most the first two comments a new
     * holder bound with its index. For example, with three comments, rows 0 and 1 are added and
     * the loop stops at 2.
     */
    private void refreshCommentList() {
        if (comments == null) {
            return;
        }

        commentContainer.removeAllViews();
        BoilingCommentViewHolder commentHolder;

        for (int index = 0; index < comments.size(); ++index) {
            if (index > 1) { // 只显示两条
                break;
            }

            commentHolder = new BoilingCommentViewHolder(commentContainer, card, commentPresenter);
            commentHolder.bind(comments.get(index), card, index);
            commentContainer.addView(commentHolder.itemView);
        }
    }

    /**
     * Raises AppState.expandNextVideoHeader before starting, so the video header opens expanded.
     * The statistics event is sent only when arguments exist.
     */
    public void playVideoFromContent() {
        AppState.expandNextVideoHeader = true;
        videoPlayer.setShowCommentWindow(false);
        // Playback starts from videoCard's stored play position.
        videoPlayer.startPlayback(videoCard, this, videoCard.getPlayPosition(), false, true);
        if (getArguments() != null) {
            // The theme parameter is the title given to newInstance.
            new StatisticsEvent.EventBuilder(26).page(6048).pageId(videoCard.pageId).docId(videoCard.docid).addCustomParam("theme", getArguments().getString("cardTitle")).dispatch();
        }
    }

    /**
     * Starts the video in place over the cover, after several early exits: no video card,
     * something already playing, no network (a toast is shown), or the video area off screen or
     * the page hidden. Passing every check records the card in history before VideoManager gets
     * the cover views, their size and the video data.
     */
    private void startInlinePlayback() {
        if (videoCard == null) {
            return;
        }
        if (VideoManager.getInstance().isPlaying()) {
            return;
        }
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.network_disconnected), false);
            return;
        }
        Rect shareArea = new Rect();
        // When videoLayout is null, both the on-screen and visibleToUser checks are skipped.
        if (videoLayout != null) {
            videoLayout.getGlobalVisibleRect(shareArea);
            // A bottom at or above the screen's top edge, or a zero height (for example top 0,
            // bottom 0), means nothing of the layout shows.
            if (shareArea.bottom <= 0 || shareArea.bottom - shareArea.top <= 0) {
                return;
            }
            if (!visibleToUser) {
                // 不可见时不播放视频
                return;
            }
        }
        // The last argument is true only while the CdnXunleiConfig experiment is disabled.
        IVideoData videoData = VideoDataMapper.buildVideoData(videoCard, IVideoData.VideoType.UNKNOWN, !ExperimentManager.getInstance().getExperiment(CdnXunleiConfig.class).isEnabled());

        HipuDBUtil.addHistoryCard(videoCard);
        // Measured sizes are zero until the cover has been laid out.
        VideoManager.getInstance().afterSwitchVideo(getActivity(), thumbImage, playButton, thumbImage.getMeasuredWidth(), thumbImage.getMeasuredHeight(), videoData);
    }

    /**
     * Only an AppCompatActivity host is used as lifecycle owner; any other context yields null,
     * which bindViews passes to the like controller.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context activity = getContext();
        return activity instanceof AppCompatActivity ? (LifecycleOwner) activity : null;
    }

    public View getVideoLayout() {
        return videoLayout;
    }

    /**
     * Prefers boil_card_image when it is non-empty, otherwise uses image.
     */
    private void loadCover() {
        if (videoCard == null) {
            return;
        }
        String coverUrl = videoCard.image;
        if (!TextUtils.isEmpty(videoCard.boil_card_image)) {
            coverUrl = videoCard.boil_card_image;
        }
        thumbImage.setImageUrl(coverUrl, 0, false);
    }

    private void initSubviews() {
    }

    /**
     * Makes the same night or day drawable choice as bindViews, but again on each night-mode
     * broadcast.
     */
    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            commentBox.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.boiling_comment_bg_nt : R.drawable.boiling_comment_bg));
            commentButton.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.boiling_comment_wirte_bg_nt : R.drawable.boiling_comment_wirte_bg));
        }
    };

    /**
     * Called from onCreate and paired with unregisterThemeReceiver in onDestroyView.
     */
    public void registerThemeReceiver() {
        NightModeBroadcasts.registerNightModeReceiver(getContext(), themeReceiver);
    }

    public void unregisterThemeReceiver() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), themeReceiver);
    }

    /**
     * A zero count shows the plain like label, any other count its formatted value; the color
     * follows isUp.
     */
    private void updateThumbUpView() {
        thumbUpText.setText(card.up == 0 ? ResourceUtil.getString(R.string.thumbsUpText) : TextStyleUtils.formatCount(card.up));
        setThumbUpColor(thumbUpText, card.isUp);
    }

    // VideoLiveCardHolder abstract方法
    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    @Override
    public ImageView getVideoImageView() {
        return thumbImage;
    }

    @Override
    public void onClick(View view) {
        // Routes taps by view id. The cover and play button play inline only when a video URL
        // exists. The comment count forces playback in the shared player, and the summary plays
        // with the header expanded. The write button opens comment input, and share reports the
        // card and opens the dialog.
        switch (view.getId()) {
            case R.id.boiling_play_btn:
            case R.id.thumb_img:
                if (videoCard != null && videoCard.videoUrl != null) {
                    startInlinePlayback();
                }
                break;
            case R.id.comment:
                playVideo(videoCard);
                break;
            case R.id.content:
                playVideoFromContent();
                break;
            case R.id.comment_btn:
                // 评论
                commentPresenter.openCommentInput(false, true);
                // The input opens even without a card, but the statistics event needs card for its
                // ids.
                if (card != null) {
                    new StatisticsEvent.EventBuilder(912).page(6048).pageId(card.pageId).docId(card.docid).addCustomParam("button", "talk_more").dispatch();
                }
                break;
            case R.id.shareBtn:
                reportAndOpenCard((Card) videoCard);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getContext();
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; the CodeEvent and placeholder branches check thumbImage for null.
        EventBus.getDefault().register(this);
        // 获取参数
        Bundle args = getArguments();
        if (args != null) {
            // Reads the card stored by newInstance; card, video, comments, title, content and
            // review cards all come from it.
            hotpointCard = (HotpointCard) args.getSerializable("cardList");
            card = hotpointCard;
            videoCard = hotpointCard.videoCard;
            comments = hotpointCard.commentList;
            List<String> danmakuList = hotpointCard.danmakuList;
            boilTitle = hotpointCard.boilPointTitle;
            boilContent = hotpointCard.boilPointContent;
            reviewSmallCards = hotpointCard.reViewSmallCards;
        }

        // CommentPresenter
        commentPresenter = new CommentController((NavibarHomeActivity) getActivity());
        // The controller above requires a NavibarHomeActivity host; without a card it gets no doc
        // id and no added listener.
        if (card != null) {
            commentPresenter.setDocId(card.id);
            commentPresenter.setCard(card);
            commentPresenter.setCommentAddedListener(new CommentController.CommentAddedListener() {
                @Override
                public void onAdded(Comment comment) {
                    // Only comments without reply_id are put at the head of the list and redrawn;
                    // replies leave the two visible rows unchanged.
                    if (TextUtils.isEmpty(comment.reply_id)) {
                        comments.add(0, comment);
                        refreshCommentList();
                    }
                }
            });
        }
        registerThemeReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initSubviews();
        fragmentView = inflater.inflate(R.layout.fragment_boiling_video, container, false);
        // Needs setViewPager to have been called first, because the root is registered here
        // without a null check.
        viewPager.setObjectForPosition(fragmentView, position);
        // Empty refresh data tagged BoilingVideo supplies the source type that reportAndOpenCard
        // reads.
        refreshData = RefreshData.emptyData("BoilingVideo");
        // Must run before the comments, cover and summary are filled, since they write into the
        // views it finds.
        bindViews(fragmentView);
        // 显示评论内容
        refreshCommentList();
        loadCover();
        // The space keeps title and content apart; for example, title A and content B give the
        // text A B with A and the space in bold.
        setSummary(resultMsg, 3, getString(R.string.all_content), boilTitle + " ", boilContent);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from VideoManager before the theme receiver is dropped.
        VideoManager.getInstance().onFragmentRemove(this);
        VideoManager.getInstance().onFragmentDestroy(this);
        unregisterThemeReceiver();
    }

    /**
     * Shared delayed start; removing it before every post keeps at most one start pending.
     */
    protected Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            startInlinePlayback();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent eventBase) {
        if (eventBase instanceof VideoViewEvent) {
            VideoViewEvent event = (VideoViewEvent) eventBase;
            // Action 5 of a VideoViewEvent hides and releases the video view.
            if (event.getAction() == 5) {
                VideoManager.getInstance().hideAndReleaseVideoView();
            }
        } else if (eventBase instanceof CodeEvent) {
            CodeEvent event = (CodeEvent) eventBase;
            // Only the page whose position equals the event code restarts the 500 ms countdown; a
            // second matching event within that time pushes the start back instead of queuing
            // another.
            if (event.code == position && thumbImage != null) {
                thumbImage.removeCallbacks(playbackRunnable);
                thumbImage.postDelayed(playbackRunnable, 500);
            }
        } else if (eventBase instanceof PlaceholderEvent2) {
            // The list posts it while no theme page is fully visible: a pending start is dropped.
            if (thumbImage != null) {
                thumbImage.removeCallbacks(playbackRunnable);
            }
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // Later startInlinePlayback calls now return early while videoLayout exists.
        visibleToUser = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        visibleToUser = true;
        // Registers the root with the pager again each time the page becomes visible; skipped
        // before the view exists.
        if (fragmentView != null && viewPager != null) {
            viewPager.setObjectForPosition(fragmentView, position);
        }

        // Cards and the argument title are pushed on every visibility; with no cards the row
        // becomes INVISIBLE and so keeps its space.
        if (reviewSmallCards != null && reviewSmallCards.size() > 0) {
            reviewLayout.setVisibility(View.VISIBLE);
            if (getArguments() != null) {
                reviewRecyclerView.updateCards(reviewSmallCards, getArguments().getString("cardTitle"));
            }
        } else {
            reviewLayout.setVisibility(View.INVISIBLE);
        }
        // Lets the pager resize to this page once the review row's visibility is set.
        viewPager.updatePageHeight(position);
    }

    /////////////////////////////////////////////////Public Methods //////////////////////////////////////////
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * onCreate reads cardList back; the statistics events and review list read cardTitle.
     */
    public static VideoCommentFragment newInstance(String cardTitle, HotpointCard card) {
        VideoCommentFragment fragment = new VideoCommentFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("cardTitle", cardTitle);
        bundle.putSerializable("cardList", card);
        fragment.setArguments(bundle);

        return fragment;
    }

    /////////////////////////////Private Methods/////////////////////////////////////////////////////

    private void bindViews(View rootView) {
        // Finds the views, styles the comment area for the current theme, binds the like
        // controller and routes every click target to onClick. It reads hotpointCard and card
        // directly, so the arguments must have been present in onCreate.
        videoLayout = rootView.findViewById(R.id.video_layout);
        //分享
        shareButton = rootView.findViewById(R.id.shareBtn);
        //评论数
        commentCountView = rootView.findViewById(R.id.comment);
        // A zero count leaves the layout's own text in place.
        if (((Card) hotpointCard).commentCount > 0) {
            commentCountView.setText(((Card) hotpointCard).commentCount + "");
        }
        // video
        resultMsg = rootView.findViewById(R.id.content);
        commentButton = rootView.findViewById(R.id.comment_btn);
        commentBox = rootView.findViewById(R.id.boiling_comment);
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        commentButton.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.boiling_comment_wirte_bg_nt : R.drawable.boiling_comment_wirte_bg));
        commentBox.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.boiling_comment_bg_nt : R.drawable.boiling_comment_bg));
        // VideoLivePlayerLayout
        thumbImage = rootView.findViewById(R.id.thumb_img);
        playButton = rootView.findViewById(R.id.boiling_play_btn);
        // 评论部分
        commentContainer = rootView.findViewById(R.id.comment_layout);
        // UP
        upButton = rootView.findViewById(R.id.upbutton);
        thumbUpController = new LikeButtonController(upButton, upButton.getLottieAnimationView(), upButton.getTextView(), true);
        // The lifecycle owner may be null when the host is not an AppCompatActivity.
        thumbUpController.bind(card, card.channelId, 0, getLifecycleOwner());
        thumbUpController.setClickInterceptor(new LikeButtonController.ClickInterceptor() {
            @Override
            public boolean shouldIntercept() {
                // Chooses the event from isUp as it stands when the controller asks: 3080 when
                // isUp is already set, 23 otherwise.
                if (card.isUp) {
                    // 取消up操作,记录
                    new StatisticsEvent.EventBuilder(3080).page(6048).dispatch();
                } else {
                    new StatisticsEvent.EventBuilder(23).page(6048).docId(card.docid).dispatch();
                }
                // Returning false never blocks the like, so this callback only sends statistics.
                return false;
            }

            @Override
            public void onIntercepted() {
                updateThumbUpView();
            }
        });
        // The controller's own label, so updateThumbUpView writes into the text the controller
        // shows.
        thumbUpText = upButton.getTextView();
        // 事件
        thumbImage.setOnClickListener(this);
        playButton.setOnClickListener(this);
        resultMsg.setOnClickListener(this);

        // reviewList
        reviewRecyclerView = rootView.findViewById(R.id.review_recycle_view);
        reviewLayout = rootView.findViewById(R.id.review_layout);
        YdTextView reviewTitleView = rootView.findViewById(R.id.tv_review_title);

        // 评论事件
        commentButton.setOnClickListener(this);
        commentCountView.setOnClickListener(this);

        //分享事件
        shareButton.setOnClickListener(this);
    }

    ///////////////////////////////// VideoLiveCardHolder 抽象方法实现 //////////////////////////////////////
    @Override
    public VideoLiveCard getCard() {
        return videoCard;
    }

    @Override
    public void releaseVideo() {
    }

    /**
     * Needed before any tap that plays through the presenter.
     */
    public void setVideoPlayer(VideoLivePresenter videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * Needed before onCreateView.
     */
    public void setViewPager(YdBoliVIewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * A null view is ignored; the color is red when isUp is true, otherwise the white night-mode
     * text color.
     */
    private void setThumbUpColor(TextView textView, boolean isUp) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(ResourceUtil.getColor(isUp ? R.color.red_fc4246 : R.color.text_white_nt));
    }

    /**
     * The suffix is both handed to the view and appended to the text, so both carry the same span.
     */
    public void setSummary(QuickNewsTextView textView, int maxLine, String jumpHint, String title, String summary) {
        // Suffix
        SpannableString suffix = new SpannableString(jumpHint);
        // Normal style at the view's suffix text size in a fixed blue.
        TextAppearanceSpan span = new TextAppearanceSpan("default", 0, textView.getSuffixTextSize(), ColorStateList.valueOf(getResources().getColor(R.color.blue_6a85a9)), null);
        suffix.setSpan(span, 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setSuffix(suffix);

        // String to display
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(title + summary);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Bold covers only the title; because the end is inclusive, an empty summary puts the
        // appended suffix inside the bold span too.
        stringBuilder.setSpan(styleSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.append(suffix);
        textView.setText(stringBuilder);
    }

    public void reportAndOpenCard(Card card) {
        // The statistics event is sent for any card. The share dialog opens only for
        // BaseVideoLiveCard and needs refreshData from onCreateView.
        new StatisticsEvent.EventBuilder(20).page(6048).pageId(card.pageId).docId(card.docid).dispatch();
        if (!(card instanceof BaseVideoLiveCard)) {
            return;
        }
        BaseVideoLiveCard cardData = (BaseVideoLiveCard) card;
        CardActions.showShareDialog(appContext, cardData, 49, refreshData.sourceType);
    }

    /**
     * Forces playback of videoCard in the shared presenter after hiding the comment window.
     */
    public void playVideo(BaseVideoLiveCard card) {
        videoPlayer.setShowCommentWindow(false);
        // The last playback flag is true only when videoType equals "normal".
        boolean isNewChannelInfo = ((Card) videoCard).videoType.equals("normal") ? true : false;
        videoPlayer.startPlaybackForced(videoCard, this, videoCard.getPlayPosition(), false, true, isNewChannelInfo);
    }
}
