/*
 * Binds the bottom action bar of an article page for one Card, with reward, thumb-up, dislike and
 * WeChat, Moments and Weibo share buttons. bindCard sets each button's visibility from the card
 * type, review state, stored thumb state, reward data and installed apps, then calls layoutButtons
 * to split the row width among the visible buttons. Clicks pass a review gate, in onClick or in
 * shouldIntercept for thumb-up, before sharing or opening the dislike or reward screens. Thumb-up
 * state is kept in step with other views through EventBus events, registered once bindCard adds
 * this holder as an observer of the host lifecycle. bindCard must run before any click or event
 * handler, since they all read the card field.
 */
package com.wellatro.news.ui.comment.card;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.pay.PayFeeData;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.share2.business.IShareDataInterceptor;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnalyticsReporter;
import unnamed.ChannelManager;
import unnamed.CardVoteHandler;
import unnamed.InstalledAppScanner;
import unnamed.LikeButtonController;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.PromotionManager;
import unnamed.ReviewableCard;
import unnamed.ScreenUtil;
import unnamed.ShareCallbackHandler;
import unnamed.ShareManager;
import unnamed.ShareReporter;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.TypedChannelItem;
import unnamed.WeMediaParser;

/**
 * Implements ClickInterceptor so review checks can block thumb-up taps, and LifecycleObserver so
 * EventBus registration follows the host activity.
 */
public class OperationCard extends RecyclerView.ViewHolder implements View.OnClickListener, LikeButtonController.ClickInterceptor,
        LifecycleObserver {
    public final View rewardLayout;
    public final View thumbUpLayout;
    public final View dislikeLayout;
    public final View momentsLayout;
    public final View wechatLayout;
    public final View weiboLayout;
    public final YdTextView wechatText;
    public final YdTextView momentsText;
    public final YdTextView weiboText;
    public final TextWithLeftLottieImageView thumbUpView;
    public final YdImageView dislikeImage;
    public final YdTextView dislikeText;

    /**
     * Passed to the dislike screen as pushId and fixed for the life of the holder.
     */
    public final String pushId;
    /**
     * Vote helper configured in bindCard and used by onIntercepted to report the card.
     */
    public final CardVoteHandler thumbUpHelper;
    public final LikeButtonController thumbUpController;
    /**
     * Time in ms of the last accepted share click, compared in shareTo to drop clicks within 800
     * ms; it starts at 0, so the first click passes.
     */
    public long lastShareTime;
    /**
     * Visible buttons in left-to-right order; the constructor's initial list is replaced by
     * layoutButtons, which is what sizes them.
     */
    public List<View> operationViews;
    public Card card;
    /**
     * Set by bindCard and read by openDislikeActivity to tag its stats event.
     */
    public boolean fromPush;
    /**
     * Result of buildPayFeeData; null hides the reward button and makes a reward click show an
     * error toast.
     */
    public PayFeeData payFeeData = null;
    /**
     * Page id from a host implementing PageEnumProvider, else 0; handed to the vote helper as its
     * source type.
     */
    public int pageEnumId = 0;
    public final int sourceType;

    public OperationCard(View itemView, int sourceType, String pushId) {
        super(itemView);
        this.sourceType = sourceType;
        this.pushId = pushId;

        rewardLayout = itemView.findViewById(R.id.ll_newscontent_operation_reward);
        thumbUpLayout = itemView.findViewById(R.id.ll_newscontent_operation_thumbup);
        dislikeLayout = itemView.findViewById(R.id.ll_newscontent_operation_dislike);
        momentsLayout = itemView.findViewById(R.id.ll_newscontent_operation_moments);
        wechatLayout = itemView.findViewById(R.id.ll_newscontent_operation_wechat);
        weiboLayout = itemView.findViewById(R.id.ll_newscontent_operation_weibo);
        wechatText = itemView.findViewById(R.id.txt_newscontent_operation_wechat);
        momentsText = itemView.findViewById(R.id.txt_newscontent_operation_moments);
        weiboText = itemView.findViewById(R.id.txt_newscontent_operation_weibo);

        thumbUpView = itemView.findViewById(R.id.img_newscontent_operation_thumbup2);

        dislikeImage = itemView.findViewById(R.id.img_newscontent_operation_dislike);
        dislikeText =  itemView.findViewById(R.id.txt_newscontent_operation_dislike);
        rewardLayout.setOnClickListener(this);

        momentsLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        thumbUpHelper = new CardVoteHandler(null);
        // The thumb-up layout gets no click listener from this holder; it is handed to the
        // LikeButtonController instead, whose taps are routed through shouldIntercept and
        // onIntercepted below.
        thumbUpController = new LikeButtonController(thumbUpLayout, thumbUpView.getLottieAnimationView(),
                thumbUpView.getTextView(), true);
        thumbUpController.setClickInterceptor(this);

        Context context = itemView.getContext();
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
        // Share buttons start visible; bindCard resets them from the card's review state.
        wechatLayout.setVisibility(View.VISIBLE);
        momentsLayout.setVisibility(View.VISIBLE);

        operationViews = new ArrayList<>();
        operationViews.add(thumbUpLayout);
        operationViews.add(dislikeLayout);
        operationViews.add(wechatLayout);
        operationViews.add(momentsLayout);
    }

    /**
     * 均分底部按钮的宽度
     */
    public final void layoutButtons() {
        // Rebuilds the list from current visibilities, so every visibility change in bindCard has
        // to happen before this call.
        operationViews.clear();
        int visibleButtonCount = 0;
        // 按功能顺序，收集可见的按钮
        if (rewardLayout.getVisibility() == View.VISIBLE) {
            operationViews.add(rewardLayout);
            visibleButtonCount++;
        }
        if (thumbUpLayout.getVisibility() == View.VISIBLE) {
            operationViews.add(thumbUpLayout);
            visibleButtonCount++;
        }
        if (dislikeLayout.getVisibility() == View.VISIBLE) {
            operationViews.add(dislikeLayout);
            visibleButtonCount++;
        }
        if (wechatLayout.getVisibility() == View.VISIBLE) {
            operationViews.add(wechatLayout);
            visibleButtonCount++;
        }
        if (momentsLayout.getVisibility() == View.VISIBLE) {
            operationViews.add(momentsLayout);
            visibleButtonCount++;
        }
        // Weibo is only added as a sixth candidate when fewer than five buttons are visible, so
        // the row holds at most five buttons.
        if (visibleButtonCount == 5) {
            // 已有5个按钮，不显示微博按钮
            weiboLayout.setVisibility(View.GONE);
        } else if (weiboLayout.getVisibility() == View.VISIBLE) {
            operationViews.add(weiboLayout);
            visibleButtonCount++;
        }

        if (visibleButtonCount == 5) {
            // 按钮太多的情况下，不显示按钮下的文字
            wechatText.setVisibility(View.GONE);
            momentsText.setVisibility(View.GONE);
            weiboText.setVisibility(View.GONE);
        }
        // 把按钮均分
        int margin = ScreenUtil.dipToPx(6.0F);
        // Example: with reward hidden and Weibo shown, thumb-up and dislike get weight 2 while
        // WeChat, Moments and Weibo get weight 1, so each share button takes 1/7 of the width left
        // after margins; with four or fewer buttons all weights are 1.
        for (int i = 0; i < operationViews.size(); i++) {
            View view = operationViews.get(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1f;
            // 5个按钮的情况，把打赏、点赞和不喜欢的权重再加1，压缩分享按钮的宽度
            if (visibleButtonCount == 5 && (view == rewardLayout || view == thumbUpLayout || view == dislikeLayout)) {
                layoutParams.weight += 1f;
            }
            // Every button but the last gets a 6dp right margin, so gaps sit only between buttons.
            layoutParams.rightMargin = i == operationViews.size() - 1 ? 0 : margin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Switches the dislike button to its highlighted drawable and purple text.
     */
    public void applyDislikeStyle() {
        dislikeText.addStableAttrs(new long[]{2L});
        dislikeImage.addStateFlags(new long[]{512L});
        dislikeImage.setImageResource(R.drawable.news_content_dislike_h);
        dislikeText.setTextColor(itemView.getResources().getColor(R.color.accuse_purple));
    }

    public final void openDislikeActivity() {
        // Does nothing when the view's context is not an Activity, since startActivityForResult
        // needs one.
        Context context = itemView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, DislikeActivity.class);
        intent.putExtra("docid", card.id);
        intent.putExtra("channelid", card.channelId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("pushId", pushId);
        intent.putExtra("feedback_at_bottom", false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        // Request code 202 delivers the result to the host activity's onActivityResult.
        activity.startActivityForResult(intent, 202);
        // The stats event is sent only from comment activities, with click_source from_push added
        // when bindCard got fromPush true; the analytics event below is sent from any Activity
        // host.
        if (context instanceof HipuBasedCommentActivity) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3054);
            builder.setPageEnum(34);
            builder.setDocId(card.id);
            if (fromPush) {
                ContentValues values = new ContentValues();
                values.put("click_source", "from_push");
                builder.setExtraValues(values);
            }
            builder.send();
        }
        AnalyticsReporter.reportEvent(itemView.getContext(), "clickDislikeInDoc");
    }

    /**
     * A failed review is checked before a pending one, so a rejected card shows only the failure
     * toast; returns true only when neither applies.
     */
    public final boolean checkReviewAllowed(View v, boolean reviewFail, boolean passedReview) {
        if (reviewFail) {
            ToastUtil.showToastIfNotEmpty(v.getContext().getString(R.string.ugc_review_fail_prompt), false);
            return false;
        }
        if (!passedReview) {
            ToastUtil.showToastIfNotEmpty(v.getContext().getString(R.string.ugc_under_review_prompt), false);
            return false;
        }
        return true;
    }

    /**
     * Same review gate as checkReviewAllowed, for thumb-up taps: returning true shows the toast
     * and blocks the tap, and cards that are not ReviewableCard are never blocked.
     */
    @Override
    public boolean shouldIntercept() {
        if (card instanceof ReviewableCard) {
            ReviewableCard reviewableCard = (ReviewableCard) card;
            if (reviewableCard.isReviewFailed()) {
                ToastUtil.showToastById(R.string.ugc_review_fail_prompt, false);
                return true;
            }
            if (!reviewableCard.isPassReview()) {
                ToastUtil.showToastById(R.string.ugc_under_review_prompt, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Recolors the thumb-up label from card.isUp and reports the card through the vote helper;
     * onEvent reuses it after a vote made elsewhere.
     */
    @Override
    public void onIntercepted() {
        updateTextColor(thumbUpView.getTextView(), card.isUp);
        CardVoteHandler helper = thumbUpHelper;
        if (helper != null) {
            helper.reportCard(card);
        }
    }

    /**
     * Matches only a VideoCard whose from field equals that tag; TextUtils.equals treats a null
     * from as no match.
     */
    public final boolean isIqiyiVideo(Card card) {
        return (card instanceof VideoCard) && TextUtils.equals("iqiyi_video", ((VideoCard) card).from);
    }

    /**
     * AppCompatActivity implements LifecycleOwner; any other host yields null, which is passed on
     * to the helper and controller and makes bindCard skip adding the observer.
     */
    public final LifecycleOwner getLifecycleOwner() {
        Context context = itemView.getContext();
        if (context instanceof AppCompatActivity) {
            return (LifecycleOwner) context;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The review gate runs before every button; a blocked card shows a toast and nothing else
        // happens. Thumb-up has no case because this holder is not its click listener.
        boolean proceed = true;
        Card card = this.card;
        if (card instanceof ReviewableCard) {
            ReviewableCard reviewableCard = (ReviewableCard) card;
            proceed = checkReviewAllowed(v, reviewableCard.isReviewFailed(), reviewableCard.isPassReview());
        }
        if (!proceed) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_newscontent_operation_wechat:
                shareTo(ShareItem.WECHAT);
                break;
            case R.id.ll_newscontent_operation_moments:
                shareTo(ShareItem.MOMENTS);
                break;
            case R.id.ll_newscontent_operation_weibo:
                shareTo(ShareItem.WEIBO);
                break;
            case R.id.ll_newscontent_operation_dislike:
                openDislikeActivity();
                break;
            case R.id.ll_newscontent_operation_reward:
                // payFeeData may be null here, which openPayFeeActivity answers with a toast.
                openPayFeeActivity(payFeeData);
                break;
            default:
                break;
        }
    }

    /**
     * Runs when bindCard adds this observer, as the lifecycle brings a new observer up to its
     * current state; the isRegistered check matters because EventBus throws when the same
     * subscriber registers twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters when the host is destroyed, so the bus stops holding this holder.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it rebinds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IBaseEvent cEvent) {
        if (cEvent instanceof TypedChannelItem) {
            TypedChannelItem thumbEvent = (TypedChannelItem) cEvent;
            // 本控件自己发出的事件不再处理
            if (thumbEvent.isFromSource(thumbUpController.hashCode())) {
                return;
            }
            // Only events for the bound document apply: the card's vote flag and count are
            // overwritten, the controller is rebound to show them, and onIntercepted recolors the
            // label and reports the card.
            if (TextUtils.equals(thumbEvent.getDocId(), card.id)) {
                card.isUp = thumbEvent.isUp();
                card.up = thumbEvent.getUpCount();
                thumbUpController.bind(card, card.channelId, 0, getLifecycleOwner());
                onIntercepted();
            }
        }
    }

    /**
     * Order matters: the card and vote helper are set first, all visibilities are decided next,
     * and layoutButtons runs last so it sizes only the buttons that end up visible.
     */
    public void bindCard(@NonNull Card card, boolean fromPush) {
        this.card = card;
        thumbUpHelper.setLifecycleOwner(getLifecycleOwner());
        thumbUpHelper.setFromPush(fromPush);
        thumbUpHelper.setSourceType(pageEnumId);
        thumbUpController.bind(this.card, this.card.channelId, 0, getLifecycleOwner());
        this.fromPush = fromPush;

        boolean hideThumbUp = this.card instanceof XimaAudioCard //喜马拉雅音频
                || (this.card instanceof ContentCard && ((ContentCard) this.card).isGov) //政务
                || this.card.isDisableThumbups; //禁止

        if (hideThumbUp) { //隐藏点赞
            thumbUpLayout.setVisibility(View.GONE);
        } else {
            thumbUpLayout.setVisibility(View.VISIBLE);
        }

        //视频直播和爱奇艺视频没有dislike功能
        if (this.card instanceof VideoLiveCard || isIqiyiVideo(this.card)) {
            // Without a dislike button the bar uses 6dp top and bottom padding instead of 24dp and
            // 20dp.
            dislikeLayout.setVisibility(View.GONE);
            //重新设置点赞区域和上方内容的间距
            int left = itemView.getPaddingLeft();
            int right = itemView.getPaddingRight();
            itemView.setPadding(left, ScreenUtil.dipToPx(6.0F), right,
                    ScreenUtil.dipToPx(6.0F));
        } else {
            dislikeLayout.setVisibility(View.VISIBLE);
            //重新设置点赞区域和上方内容的间距
            int left = itemView.getPaddingLeft();
            int right = itemView.getPaddingRight();
            itemView.setPadding(left, ScreenUtil.dipToPx(24.0F), right,
                    ScreenUtil.dipToPx(20.0F));
        }

        // For a ContentCard this can override the dislike choice above: government cards hide it,
        // and cards with thumb-ups disabled but not government show it.
        if (this.card instanceof ContentCard) {
            if (((ContentCard) this.card).isGov || this.card.isDisableThumbups) {
                dislikeLayout.setVisibility(((ContentCard) this.card).isGov ? View.GONE : View.VISIBLE);
            } else {
                //在阅读页显示的，取db的数据
                if (HipuDBUtil.getThumbValue(this.card.id) == HipuDBUtil.ThumbValue.THUMB_UP) {
                    if (!this.card.isUp) {
                        this.card.isUp = true;
                        //db里记录已点赞但卡片未标记时，数目加一
                        this.card.up++;
                    }
                }
                updateTextColor(thumbUpView.getTextView(), this.card.isUp);
            }
        }

        // Feedback-forbidden cards hide dislike, but only while it is still visible, so this never
        // turns a hidden button back on.
        if (this.card != null && dislikeLayout.getVisibility() == View.VISIBLE) {
            dislikeLayout.setVisibility(this.card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }

        // Share buttons hide while a reviewable card has not passed review; the Weibo button is
        // decided separately below.
        if (this.card instanceof ReviewableCard && !((ReviewableCard) this.card).isPassReview()) {
            wechatLayout.setVisibility(View.GONE);
            momentsLayout.setVisibility(View.GONE);
        } else {
            wechatLayout.setVisibility(View.VISIBLE);
            momentsLayout.setVisibility(View.VISIBLE);
        }

        // Adding this holder as an observer of the host lifecycle is what triggers onCreate and
        // the EventBus registration.
        if (getLifecycleOwner() != null) {
            getLifecycleOwner().getLifecycle().addObserver(this);
        }

        // A non-null result shows the reward button and sends a stats event carrying the channel
        // name, which is null when the channel lookup fails.
        payFeeData = buildPayFeeData(this.card);
        if (payFeeData != null) {
            rewardLayout.setVisibility(View.VISIBLE);
            Channel channel = ChannelManager.getInstance().getChannel(this.card.channelFromId);
            String channelName = channel != null ? channel.name : null;
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setCardType(145);
            builder.setPageEnum(34);
            builder.setDocId(this.card.docid);
            builder.setChannelId(this.card.channelId);
            builder.setChannelFromId(this.card.channelFromId);
            builder.setChannelName(channelName);
            builder.send();
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
        boolean hasWeiboApp = InstalledAppScanner.isInstalled("com.sina.weibo") ;
        // This is applied before layoutButtons, so the weights, margins and five-button count
        // computed there account for it.
        weiboLayout.setVisibility(hasWeiboApp && card.getPageType() != Card.PageType.News ? View.VISIBLE : View.GONE);// 只有新闻不显示weibo
        layoutButtons();
    }

    //////////////////////////      payFee begin       /////////////////////////
    public final PayFeeData buildPayFeeData(Card card) {
        // Returns null unless the card is a ContentCard whose fullJsonContent holds a
        // related_wemedia object with rewards enabled and a non-empty fee list.
        if (card == null) {
            return null;
        }
        ContentCard contentCard = null;
        if (card instanceof ContentCard) {
            contentCard = (ContentCard) card;
        }
        if (contentCard == null || TextUtils.isEmpty(contentCard.fullJsonContent)) {
            return null;
        }
        try {
            JSONObject contentJson = new JSONObject(contentCard.fullJsonContent);
            JSONObject mediaJson = contentJson.optJSONObject("related_wemedia");
            if (mediaJson != null) {
                WeMediaParser parser = WeMediaParser.parse(mediaJson);
                if (parser.rewardEnabled) {
                    PayFeeData payFeeData = new PayFeeData();
                    payFeeData.targetAvatar = parser.avatar;
                    payFeeData.targetNickname = parser.nickname;
                    payFeeData.targetAvatarPlusV = parser.plusV;
                    payFeeData.docid = card.docid;
                    payFeeData.mediaId = parser.mediaId;
                    payFeeData.docTitle = card.title;
                    payFeeData.docPublishTime = card.date;
                    payFeeData.defFee = new ArrayList<>();
                    // getJSONArray throws when fee is missing; that and any other parse error land
                    // in the catch and give null, which hides the reward button.
                    JSONArray feesArray = mediaJson.getJSONArray("fee");
                    // Example: fee [1, 5, 10] gives defFee [1.0, 5.0, 10.0], while an empty array
                    // gives null.
                    if (feesArray != null && feesArray.length() != 0) {
                        for (int i = 0; i < feesArray.length(); i++) {
                            double fee = feesArray.getDouble(i);
                            payFeeData.defFee.add(fee);
                        }
                        return payFeeData;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
    //////////////////////////      payFee end       /////////////////////////

    public final void shareTo(ShareItem shareItem) {
        // Clicks within 800 ms of the last accepted one are dropped: after one at 1000 ms, a click
        // at 1800 is ignored and one at 1801 goes through. The time is stored before the context
        // check, so a click on a non-Activity host still starts the window.
        long now = System.currentTimeMillis();
        if (now - lastShareTime <= 800) {
            return;
        }
        lastShareTime = now;
        Context context = itemView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Channel channel = ChannelManager.getInstance().getChannel(card.channelFromId);
        int pageEnum = 0;
        if (activity instanceof HipuBaseAppCompatActivity) {
            pageEnum = ((PageEnumProvider) activity).getPageEnumId();
        }
        // A local source type read from NewsActivity, separate from the field; values 11, 16 and
        // 17 mark the share as from push.
        int sourceType = 0;
        if (activity instanceof NewsActivity) {
            sourceType = ((NewsActivity) activity).getSourceType();
        }
        BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(card, channel);
        if (sourceType == 11
                || sourceType == 17
                || sourceType == 16) {
            shareDataAdapter.setFromPush(true);
        }
        // Reported before the outcome is known, once per share that gets past the checks above.
        LogReporter.reportShare(shareDataAdapter.getActionMethod(), shareItem.convert2SocialMedia(),
                pageEnum, 115);

        YdSocialMedia socialMedia = shareItem.convert2YdSocialMedia();
        // Targets with a mapped media go through ShareManager, Weibo opens the edit screen
        // instead, and a target that has no mapped media and is not Weibo shares nothing but is
        // still reported below.
        if (socialMedia != null && shareItem != ShareItem.WEIBO) {
            // With the promotion on, News cards shared to WeChat or Moments turn off the mini
            // program and append invitation_code to the doc URL, so a URL gains
            // ?invitation_code=<code>, or &invitation_code=<code> when it already has a query.
            if (PromotionManager.isPromotionEnabled() && card instanceof News &&
                    (socialMedia == YdSocialMedia.WEIXIN || socialMedia == YdSocialMedia.PENGYOUQUAN)) {
                shareDataAdapter.setForbitMiniProgram(true);
                shareDataAdapter.setShareDataInterceptor(new IShareDataInterceptor() {
                    @Override
                    public String getDocUrl(String srcUrl) {
                        return Uri.parse(srcUrl).buildUpon().appendQueryParameter("invitation_code",
                                PromotionManager.getInvitationCode()).build().toString();
                    }
                });
            }
            ShareManager.getInstance().share((Activity) activity, shareDataAdapter, socialMedia,
                    new ShareCallbackHandler(activity, shareDataAdapter, socialMedia, false));
        } else if (shareItem == ShareItem.WEIBO) {
            Intent intent = new Intent(activity, WeiboEditActivity.class);
            intent.putExtra("target", 0);
            intent.putExtra("shareData", shareDataAdapter);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
        String impId = (card == null) ? "" :card.impId;
        // Sent after every share attempt that passes the debounce and context checks.
        ShareReporter.reportShare(shareDataAdapter, impId,
                sourceType, "newsContentView", shareItem.getName());
    }

    public final void updateTextColor(TextView textView, boolean up) {
        // Thumbed-up text uses the thumb color in either mode; otherwise night mode picks the
        // night text color.
        int color = up
                ? itemView.getResources().getColor(R.color.thumb_text_color)
                : (NightModePrefs.getInstance().isNightMode()
                ? itemView.getResources().getColor(R.color.content_text_nt)
                : itemView.getResources().getColor(R.color.content_text));
        textView.setTextColor(color);
    }

    public final void openPayFeeActivity(PayFeeData payFeeData) {
        // Null data shows an error toast and stops before any stats are sent.
        if (payFeeData == null) {
            ToastUtil.showToastIfNotEmpty("出错了，无法获得打赏数据~", false);
            return;
        }

        Context context = itemView.getContext();
        // A non-Activity host returns silently, with no screen and no stats.
        if (!(context instanceof Activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_fee_data", payFeeData);

        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, PayFeeActivity.class);
        intent.putExtras(bundle);

        activity.startActivity(intent);

        // The stats event is sent after the screen starts, with a null channel name when the
        // channel lookup fails.
        Channel channel = ChannelManager.getInstance().getChannel(card.channelFromId);
        String channelName = channel != null ? channel.name : null;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(30);
        builder.setCardType(145);
        builder.setPageEnum(34);
        builder.setDocId(card.docid);
        builder.setChannelId(card.channelId);
        builder.setChannelFromId(card.channelFromId);
        builder.setChannelName(channelName);
        builder.send();
    }

}
