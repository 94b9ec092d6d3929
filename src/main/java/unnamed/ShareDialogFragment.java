/*
 * Shows a bottom-sheet dialog with up to two horizontal rows: one of share targets and one of
 * extra actions, both chosen by the scenario number in the fragment arguments. ShareDialogBuilder
 * fills a Bundle, and newInstance and the create variants attach it as the arguments.
 * readArguments copies that Bundle into fields during onCreateView, onViewCreated builds the rows
 * from those fields, and onItemClick sends each tap to shareTo, the dislike or feedback screens,
 * the font panel or the poster dialogs. shareTo hands the adapter to ShareManager, relays each
 * result to the caller's ShareCallback2 and logs the share. onDismiss reports only when the sheet
 * closes without a row tap, because onItemClick clears reportOnDismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicPosterShareFragment;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.share2.TextSizeSelector;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.GroupShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ReBangCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.VineShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.XimaAudioCardShareDataAdapter;
import com.wellatro.news.ui.share2.popupInList.PopupFromBottomMoreThanShareListAdapter;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.share2.sharedata.SinaWeiboShareData;
import com.wellatro.video.VideoManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.internal.Util;

import org.json.JSONObject;

/**
 * Taps come back through onItemClick, because this fragment is the listener of both row adapters.
 * hostActivity is cast in several places, so it must be an Activity, a LoginReceiverHost for the
 * dislike and feedback screens, and a PageEnumProvider when a share is logged with page 0.
 */
public class ShareDialogFragment extends BaseBottomSheetDialogFragment implements PopupFromBottomMoreThanShareListAdapter.OnItemClickListener {
    /**
     * Request code for both DislikeActivity and DocFeedbackActivity; the one-shot result receivers
     * act only on this code.
     */
    public static final int REQUEST_KEY_DISLIKE = 202;

    /**
     * Each chained setter writes one key into a single Bundle, and build returns that same Bundle
     * object rather than a copy. The keys must match the ones readArguments reads, and several are
     * literals written in both places (kc, profileinfo, sharable, option_enabled).
     */
    public static class ShareDialogBuilder {
        public final Bundle bundle = new Bundle();

        public ShareDialogBuilder setActionSrc(final String actionSrc) {
            bundle.putString(ARG_ACTION_SRC, actionSrc);
            return this;
        }

        public ShareDialogBuilder setChannelId(final String channelId) {
            bundle.putString(ARG_CHANNEL_ID, channelId);
            return this;
        }

        public ShareDialogBuilder setFrom(final String from) {
            bundle.putString(ARG_FROM, from);
            return this;
        }

        public ShareDialogBuilder setSrcType(final int srcType) {
            bundle.putInt(ARG_SRC_TYPE, srcType);
            return this;
        }

        public ShareDialogBuilder setVideoPicUrl(final String videoPicUrl) {
            bundle.putString(ARG_VIDEO_PIC_URL, videoPicUrl);
            return this;
        }

        public ShareDialogBuilder setCardType(final int cardType) {
            bundle.putInt(ARG_CARD_TYPE, cardType);
            return this;
        }

        public ShareDialogBuilder setNeedReleaseVideo(final boolean isNeedReleaseVideo) {
            bundle.putBoolean(ARG_IS_NEED_RELEASE_VIDEO, isNeedReleaseVideo);
            return this;
        }

        public ShareDialogBuilder setScenario(final int scenario) {
            bundle.putInt(ARG_SHARE_SCENARIO, scenario);
            return this;
        }

        public ShareDialogBuilder setTwoLevelPoster(final String twoLevelPoster) {
            bundle.putString(ARG_TWO_LEVEL_POSTER, twoLevelPoster);
            return this;
        }

        /**
         * Stored with putSerializable and cast back to IShareDataAdapter in readArguments.
         */
        public ShareDialogBuilder setShareDataAdapter(final IShareDataAdapter adapter) {
            bundle.putSerializable(ARG_SHARE_DATA_ADAPTER, adapter);
            return this;
        }

        /**
         * Read back with -1 as the default and passed to the author card by action 43.
         */
        public ShareDialogBuilder setProfileFans(final int profileFans) {
            bundle.putInt("profileinfofans", profileFans);
            return this;
        }

        /**
         * True suppresses the logging block in shareTo, but SAVE and copy-URL taps reset it to
         * false before that check runs.
         */
        public ShareDialogBuilder setSkipReport(boolean report) {
            bundle.putBoolean("skipReport", report);
            return this;
        }

        /**
         * Key kc holds the card whose id drives dislike, feedback and the poster action. Scenarios
         * 1, 2 and 7 also pass it to the item builders.
         */
        public ShareDialogBuilder setCard(final Card card) {
            bundle.putSerializable("kc", card);
            return this;
        }

        /**
         * Turned into the action row by ShareItem2.buildItemsFromTags, in scenario 15 only.
         */
        public ShareDialogBuilder setOtherShareDestinations(final String[] otherDestinations) {
            bundle.putStringArray("other_share_destination", otherDestinations);
            return this;
        }

        /**
         * Defaults to true. It is sent to DislikeActivity as need_delete_card_from_repo unless the
         * card is a CommentItem.
         */
        public ShareDialogBuilder setMyProfile(final boolean isMyProfile) {
            bundle.putBoolean("isMyProfile", isMyProfile);
            return this;
        }

        /**
         * Used by scenario 14's action row and by the author card.
         */
        public ShareDialogBuilder setProfileInfo(final ProfileUserItem profileInfo) {
            bundle.putSerializable("profileinfo", profileInfo);
            return this;
        }

        /** False drops the row of share targets, leaving only the actions. */
        public ShareDialogBuilder setSharable(final boolean sharable) {
            bundle.putBoolean("sharable", sharable);
            return this;
        }

        /** False (the host page does not allow sharing) drops the row of share targets too. */
        public ShareDialogBuilder setShareEnabled(final boolean shareEnabled) {
            bundle.putBoolean("share_enabled", shareEnabled);
            return this;
        }

        /**
         * Simple name of the screen that opened the dialog: the same value as from (the feedback
         * screen compares it with NewsActivity's name, the Weibo share with "RecommendToFriend").
         */
        public ShareDialogBuilder setActivityName(final String activityName) {
            return setFrom(activityName);
        }

        /** False drops the row of actions (the second row), leaving only the share targets. */
        public ShareDialogBuilder setOptionEnabled(final boolean optionEnabled) {
            bundle.putBoolean("option_enabled", optionEnabled);
            return this;
        }

        // The same setters under the names other screens call them by.

        public ShareDialogBuilder setAdapter(final IShareDataAdapter adapter) {
            return setShareDataAdapter(adapter);
        }

        /** The share scenario (e.g. 11 selected text, 12 image, 13 author card). */
        public ShareDialogBuilder setShareType(final int scenario) {
            return setScenario(scenario);
        }

        public ShareDialogBuilder setSourceType(final int srcType) {
            return setSrcType(srcType);
        }

        public ShareDialogBuilder setActionSource(final String actionSrc) {
            return setActionSrc(actionSrc);
        }

        public Bundle build() {
            return bundle;
        }
    }

    /**
     * Argument keys shared by the builder setters and readArguments. Both sides read these same
     * fields, so the two stay in step.
     */
    public static String ARG_SRC_TYPE = "srcType";
    public static String ARG_ACTION_SRC = "actionSrc";
    public static String ARG_CHANNEL_ID = "kchannl";
    public static String ARG_CARD_TYPE = "cardType";
    public static String ARG_FROM = "from";
    public static String ARG_IS_NEED_RELEASE_VIDEO = "needReleaseVideo";
    public static String ARG_VIDEO_PIC_URL = "key_video_pic_url";
    public static String ARG_SHARE_DATA_ADAPTER = "shareDataAdapter";
    public static String ARG_SHARE_SCENARIO = "kscenario";
    public static String ARG_TWO_LEVEL_POSTER = "two_level_poster";

    /**
     * Passed to ShareReporter and DislikeActivity; 0 when the key is absent.
     */
    public int srcType;
    public String actionSrc;
    public String channelId;
    public int cardType;
    /**
     * Supplies the share content. It may be replaced by taskCallback once a ShareDataRequest
     * succeeds.
     */
    public IShareDataAdapter shareAdapter;
    public String from;
    public Card card;
    public ProfileUserItem profileInfo;
    public int profileFans;
    /**
     * Chooses the rows in onViewCreated. A value of 0 (key absent) falls to the default case: the
     * share targets plus poster actions.
     */
    public int scenario = 0;
    /**
     * When true, lets the delayed video release run after a confirmed dislike.
     */
    public boolean needReleaseVideo = true;
    public boolean skipReport;
    public boolean isMyProfile = true;
    /** False when the opener turned sharing off: the share target row is not shown. */
    public boolean sharable = true;
    /** False when the opener turned the action row off. */
    public boolean optionEnabled = true;
    /**
     * Cleared by onItemClick, so onDismiss reports only a close that had no row tap.
     */
    public boolean reportOnDismiss = true;
    /**
     * Set only when the host is a NewsActivity; bindAdView shows nothing while it is null.
     */
    public AdvertisementCard adCard;

    public ViewGroup mainArea;
    public ViewGroup fontChangeRoot;
    public YdNetworkImageView adImage;
    public FrameLayout adArea;
    public TextView adTag;
    public Activity hostActivity;
    public View rootView;
    public View spacingView;
    public RecyclerView otherList;
    public String[] otherDestinations;
    /**
     * The value -100 marks the font panel as not yet opened, and applyFontSize writes nothing
     * until case 35 has stored the starting level.
     */
    public int currentFontLevel = -100;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so its lifetime follows the
     * view.
     */
    public BroadcastReceiver themeReceiver;
    /**
     * Receives action ids 30, 31 and 40 as they are tapped, and 32 after DislikeActivity returns
     * RESULT_OK.
     */
    public interface MoreMenuListener {
        void onMenuAction(int id);
    }

    public MoreMenuListener moreMenuListener;
    /**
     * Name of the last target passed to shareTo. It is reported to ShareReporter and checked by
     * the next shareTo in scenario 3.
     */
    public String selectedName;
    /**
     * Set only by the static factory methods; each share event is forwarded to it before the outer
     * callback.
     */
    public ShareCallback2 shareCallback;
    /**
     * Receives only action 38.
     */
    public ShareActionListener actionListener;

    public void setMoreMenuListener(MoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    /**
     * Arguments are read here, before inflation, so onViewCreated sees the fields. onAttach has
     * already set hostActivity, which readArguments needs for the ad card.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readArguments();
        return inflater.inflate(R.layout.fragment_share_bottom_sheet, container, false);
    }

    /**
     * Looks up the views, shows the ad, builds the two rows for the scenario, wires the theme
     * receiver and the finish view, then sizes the mask to the content.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainArea = (ViewGroup) view.findViewById(R.id.main_area);
        fontChangeRoot = (ViewGroup) view.findViewById(R.id.font_change_root);
        adImage = (YdNetworkImageView) view.findViewById(R.id.ad_image);
        adArea = (FrameLayout) view.findViewById(R.id.ad_area);
        adTag = (TextView) view.findViewById(R.id.ad_tag);
        // Called after the ad views are looked up, because it writes into them; it relies on
        // adCard, which readArguments set.
        bindAdView();
        rootView = view;
        spacingView = view.findViewById(R.id.spacing);
        RecyclerView shareList = (RecyclerView) view.findViewById(R.id.share_groupList);
        otherList = (RecyclerView) view.findViewById(R.id.other_groupList);
        // The pixel sizes come from 17dp and 23dp, truncated by the int cast: density 3 gives 51
        // and 69, density 1.5 gives 25 and 34.
        float screenDensity = ScreenUtil.getDensity();
        final int sidePadding = (int) (17 * screenDensity);
        final int arrowSize = (int) (23 * screenDensity);
        shareList.addItemDecoration(new SpacingItemDecoration(sidePadding, arrowSize, sidePadding));
        shareList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        otherList.addItemDecoration(new SpacingItemDecoration(sidePadding, arrowSize, sidePadding));
        otherList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        PopupFromBottomMoreThanShareListAdapter shareListAdapter = null;
        PopupFromBottomMoreThanShareListAdapter otherListAdapter = null;
        // A null adapter means its row is hidden. Scenarios 1 and 2 drop the share row when the
        // card disables sharing. Scenarios 3, 4, 6, 8 to 13 and 16 have no action row, and 17 has
        // no share row.
        switch (scenario) {
            case 1:
                if (card == null || !card.disableShare()) {
                    shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatItems(), this);
                }
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.buildCardLikeItems(card), this);
                break;
            case 2:
                if (card == null || !card.disableShare()) {
                    shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatWeiboItems(), this);
                }
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.buildCardShareItems(card, !NightModePrefs.getInstance().isNightMode()), this);
                break;
            case 3:
            case 11:
            case 12:
            case 13:
            case 16:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createSocialWithCopy(), this);
                break;
            case 4:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createFxtoneItems(), this);
                break;
            case 5:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatWeiboItems(), this);
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createNightModeItems(), this);
                break;
            case 6:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createDingdingItems(), this);
                break;
            case 7:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatWeiboItems(), this);
                // The second argument is true only when the adapter is a BaseCardShareDataAdapter
                // whose card is a News with mediaType 0.
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.buildPosterItems(card, shareAdapter instanceof BaseCardShareDataAdapter && ((BaseCardShareDataAdapter) shareAdapter).getCard() != null && ((BaseCardShareDataAdapter) shareAdapter).getCard() instanceof News && ((BaseCardShareDataAdapter) shareAdapter).getCard().mediaType == 0), this);
                break;
            case 8:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatItems(), this);
                break;
            case 9:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.buildNightModeToggle(!NightModePrefs.getInstance().isNightMode()), this);
                break;
            case 10:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createShareBarItems(), this);
                break;
            case 14:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatWeiboItems(), this);
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.buildProfileItems(profileInfo, false), this);
                break;
            case 15:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatWeiboItems(), this);
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.buildItemsFromTags(otherDestinations), this);
                break;
            case 17:
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createRefreshOnly(), this);
                break;
            default:
                shareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.createWechatWeiboItems(), this);
                otherListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.buildPosterItems(card, false), this);
                break;
        }
        // The opener's switches override the scenario: either flag set to false hides its row,
        // even when the scenario built one.
        if (!sharable) {
            shareListAdapter = null;
        }
        if (!optionEnabled) {
            otherListAdapter = null;
        }
        // With no share row, the spacing view takes its place.
        if (shareListAdapter == null) {
            shareList.setVisibility(View.GONE);
            spacingView.setVisibility(View.VISIBLE);
        } else {
            spacingView.setVisibility(View.GONE);
            shareList.setVisibility(View.VISIBLE);
            shareList.setAdapter(shareListAdapter);
        }
        if (otherListAdapter == null) {
            otherList.setVisibility(View.GONE);
        } else {
            otherList.setAdapter(otherListAdapter);
        }
        // Re-applies the host's theme to the sheet whenever a night mode broadcast arrives while
        // the view exists.
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NightModeHelper.applyThemeWithCache(rootView, getActivity().getTheme(), false);
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(getActivity(), themeReceiver);
        // The finish view only dismisses. In the font panel its text is changed, but a tap still
        // just closes the sheet.
        rootView.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The mask gets the container's natural height, measured before layout, and a width
        // matching its parent (-1).
        final View container = rootView.findViewById(R.id.container);
        final int height = measureFullHeight(container);
        final View mask = rootView.findViewById(R.id.mask);
        mask.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
    }

    /**
     * Measures with the width at most the display width and the height unspecified, so the result
     * is the height the view wants when wrapped. For example, on a 1080-pixel-wide display,
     * content that needs 600 pixels returns 600.
     */
    public static int measureFullHeight(View view) {
        final WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

        view.measure(View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Clears the decor view's padding so the sheet content reaches the window edges.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        final Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
    }

    /**
     * Unregistering before super pairs with the registration in onViewCreated. The field is nulled
     * so a later view registers a fresh receiver.
     */
    @Override
    public void onDestroyView() {
        NightModeBroadcasts.unregisterNightModeReceiver(getActivity(), themeReceiver);
        themeReceiver = null;
        super.onDestroyView();
    }

    /**
     * Ids come from the ShareItem2 lists: 10 to 21 are share targets, and 30 and above are
     * actions. Nothing happens once the context is destroyed. Otherwise reportOnDismiss is cleared
     * before any branch, even for ids that do nothing.
     */
    @Override
    public void onItemClick(int index) {
        if (ContextHolder4.isContextDestroyed(getContext())) {
            return;
        }
        reportOnDismiss = false;
        switch (index) {
            // shareTo dismisses at its end but returns early when there is no network, so this
            // dismiss still closes the sheet in that case.
            case 10:
                shareTo(ShareItem.WECHAT);
                dismiss();
                break;
            case 11:
                shareTo(ShareItem.MOMENTS);
                dismiss();
                break;
            case 12:
                shareTo(ShareItem.QQ);
                dismiss();
                break;
            case 13:
                shareTo(ShareItem.QQ_ZONE);
                dismiss();
                break;
            case 14:
                shareTo(ShareItem.WEIBO);
                dismiss();
                break;
            case 15:
                shareTo(ShareItem.DINGDING);
                dismiss();
                break;
            case 16:
                shareTo(ShareItem.XINMEITONG);
                dismiss();
                break;
            case 18:
                shareTo(ShareItem.MAIL);
                dismiss();
                break;
            case 19:
                shareTo(ShareItem.SMS);
                dismiss();
                break;
            case 20:
                shareTo(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
                dismiss();
                break;
            case 21:
                shareTo(ShareItem.SAVE);
                dismiss();
                break;
            // Forwarded to the menu listener; the sheet closes whether or not a listener is set.
            case 30:
            case 31:
                if (moreMenuListener != null)
                    moreMenuListener.onMenuAction(index);
                dismiss();
                break;
            // Dislike and feedback leave the sheet open. It closes only when the launched screen
            // returns RESULT_OK.
            case 32:
                openDislike(null);
                break;
            case 33:
                openDocFeedback(null);
                break;
            case 34:
                shareTo(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
                dismiss();
                break;
            // Swaps the main area for the font panel inside the same sheet. applyFontSize is first
            // called with the stored level while currentFontLevel still holds -100, so nothing is
            // written. The level is then recorded, and later selector taps persist only real
            // changes.
            case 35: {

                fontChangeRoot.setVisibility(View.VISIBLE);
                mainArea.setVisibility(View.GONE);

                final TextSizeSelector selector = (TextSizeSelector) fontChangeRoot.findViewById(R.id.textSizeSelector);
                selector.setOnTextSizeLeveClickListener(new TextSizeSelector.OnTextSizeLevelListener() {
                    @Override
                    public void onLevelSelected(int level) {
                        applyFontSize(level);
                    }
                });
                TextView finishBtn = (TextView) rootView.findViewById(R.id.finish);
                finishBtn.setText("完成");

                final int fontLevel = FontSizeManager.getFontLevel();
                applyFontSize(fontLevel);
                currentFontLevel = fontLevel;
                break;
            }
            // The report entry, wired through create(builder, callback, accuseListener).
            case 38:
                if (actionListener != null) {
                    actionListener.onAction(38);
                }
                dismiss();
                break;
            case 40:
                if (moreMenuListener != null)
                    moreMenuListener.onMenuAction(40);
                dismiss();
                break;
            // Only card adapters open the long shot dialog; for any other adapter the sheet stays
            // open.
            case 41:
                if (shareAdapter instanceof BaseCardShareDataAdapter) {
                    dismiss();
                    BaseCardShareDataAdapter adapter = ((BaseCardShareDataAdapter) shareAdapter);
                    // A card without id shares its url. Otherwise the link is built by
                    // ShareUtil.getArticleUrlWithSn from id and title_sn.
                    String shareUrl = TextUtils.isEmpty(adapter.getCard().id)
                            ? adapter.getCard().url
                            : ShareUtil.getArticleUrlWithSn(adapter.getCard().id, adapter.getCard().title_sn);
                    LongShotShareDialog.newInstance(adapter.getCard().title, shareUrl).show(getActivity().getSupportFragmentManager(), null);
                }
                break;
            // Needs the card from the arguments, because its id is logged and the card is passed
            // to the live picture screen.
            case 42: {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setDocId(card.id);
                builder.setSource("poster");
                builder.submit();
                dismiss();
                VideoShareDialog.showVideoLivePicture(getActivity(), card);
                break;
            }
            // Logs the same event id as action 42 with a different source, then opens the author
            // card with the profile and fan count from the arguments.
            case 43: {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setSource("business_card");
                builder.submit();
                dismiss();
                AuthorCardShareFragment.showAuthorCard(getActivity(), profileInfo, profileFans);
                break;
            }
            // Opens the poster from the card url or the web ad url. For any other adapter the tap
            // does nothing and the sheet stays open.
            case 44:
                if (shareAdapter instanceof BaseCardShareDataAdapter) {
                    dismiss();
                    BaseCardShareDataAdapter adapter = ((BaseCardShareDataAdapter) shareAdapter);
                    OlympicPosterShareFragment.Companion.newInstance(adapter.getCard().url)
                            .show(getActivity().getSupportFragmentManager(), null);
                } else if (shareAdapter instanceof WebAdShareDataAdapter) {
                    dismiss();
                    WebAdShareDataAdapter adapter = ((WebAdShareDataAdapter) shareAdapter);
                    OlympicPosterShareFragment.Companion.newInstance(adapter.getUrl())
                            .show(getActivity().getSupportFragmentManager(), null);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Example with stored level 2 and the panel just opened: currentFontLevel is -100, so
     * applyFontSize(2) writes nothing, and case 35 then sets it to 2. Selecting 3 saves 3 to
     * FontSizeManager and the font_size preference, broadcasts the change and records 3. Selecting
     * 3 again returns at once.
     */
    public void applyFontSize(final int fontLevel) {
        if (currentFontLevel == fontLevel) {
            return;
        }

        if (currentFontLevel >= 0) {
            FontSizeManager.setFontLevel(fontLevel);
            PreferenceStore.putInt("font_size", fontLevel);
            Intent intent = new Intent();
            intent.setAction("com.hipu.wellatro.news_activity.font_size_changed");
            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // hear it.
            LocalBroadcastManager.getInstance(ContextHolder4.getContext()).sendBroadcast(intent);
            currentFontLevel = fontLevel;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super so readArguments and every launch have the Activity. A context that
        // is not an Activity makes this cast throw ClassCastException.
        hostActivity = (Activity) context;
        super.onAttach(context);
    }

    /**
     * Runs for every close, including the dismiss calls from onItemClick. Those calls cleared
     * reportOnDismiss first, so this reports only closes made another way, such as through the
     * finish view.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        if (reportOnDismiss) {
            String impId = "";
            if (shareAdapter instanceof BaseCardShareDataAdapter) {
                final Card card = ((BaseCardShareDataAdapter) shareAdapter).getCard();
                if (card != null) {
                    impId = card.impId;
                }
            }
            // Reports the adapter as a ChannelItemInfo with an empty target name. impId stays
            // empty unless a card adapter holds a card.
            ShareReporter.reportShare((ChannelItemInfo) shareAdapter, impId, srcType, actionSrc, "");
        }
    }

    /**
     * Launches the feedback screen for a result on the host and installs a one-shot receiver
     * there, so the host must be a LoginReceiverHost. The card must be non-null, because its id
     * goes into both the extras and the statistics event.
     */
    public final void openDocFeedback(View view) {
        Intent intent = new Intent(hostActivity, DocFeedbackActivity.class);
        intent.putExtra("docid", card.id);
        intent.putExtra("channelid", channelId);
        intent.putExtra("feedback_at_bottom", true);
        intent.putExtra("From", from);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        hostActivity.startActivityForResult(intent, REQUEST_KEY_DISLIKE);
        final LoginReceiverHost host = (LoginReceiverHost) hostActivity;

        // Removes itself on the first result it sees, whatever the code. It claims the result
        // (returns true) only for REQUEST_KEY_DISLIKE, and RESULT_OK closes the sheet.
        host.setReceiver(new ActivityResultReceiver() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                host.setReceiver(null);
                if (requestCode == REQUEST_KEY_DISLIKE) {
                    if (resultCode == Activity.RESULT_OK) {
                        dismiss();
                    }
                }
                return requestCode == REQUEST_KEY_DISLIKE;
            }
        });

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3065);
        builder.setPage(29);
        builder.setDocId(card.id);
        builder.submit();
        AnalyticsReporter.reportEvent(null, "clickDislikeInDoc");
    }

    /**
     * Uses the same launch and one-shot receiver as openDocFeedback, adding source_type and a flag
     * that tells DislikeActivity whether to delete the card from the repository.
     */
    public final void openDislike(View view) {
        Intent intent = new Intent(hostActivity, DislikeActivity.class);
        intent.putExtra("docid", card.id);
        intent.putExtra("channelid", channelId);
        intent.putExtra("source_type", srcType);
        intent.putExtra("feedback_at_bottom", true);
        // For a comment, deletion depends on whether its author's utk is the current user; for
        // other cards, the opener's isMyProfile decides.
        if (card instanceof CommentItem) {
            intent.putExtra("need_delete_card_from_repo", ProfileImageUtils.isCurrentUser(((CommentItem) card).getProfileInfo().utk));
        } else {
            intent.putExtra("need_delete_card_from_repo", isMyProfile);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        hostActivity.startActivityForResult(intent, REQUEST_KEY_DISLIKE);
        final LoginReceiverHost host = (LoginReceiverHost) hostActivity;

        host.setReceiver(new ActivityResultReceiver() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                host.setReceiver(null);
                if (requestCode == REQUEST_KEY_DISLIKE) {
                    if (resultCode == Activity.RESULT_OK) {
                        dismiss();
                        if (moreMenuListener != null) {
                            moreMenuListener.onMenuAction(32);
                        }
                        // Example: a VideoLiveCard whose url VideoManager does not report as
                        // current skips the release. Any other card, or a live card with no url or
                        // with the current url, releases the video view after 500 ms.
                        if (needReleaseVideo) {
                            // release unless a live video card is still playing a different source
                            boolean needDelayReleaseVideo = !(card instanceof VideoLiveCard)
                                    || TextUtils.isEmpty(((VideoLiveCard) card).videoUrl)
                                    || VideoManager.getInstance().isSourceCurrent(((VideoLiveCard) card).videoUrl, true);
                            if (needDelayReleaseVideo) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        VideoManager.getInstance().hideAndReleaseVideoView();
                                    }
                                }, 500L);
                            }
                        }
                    }
                }
                return requestCode == REQUEST_KEY_DISLIKE;
            }
        });
        // Uses a different event id from openDocFeedback, while both log page 29 and the same
        // analytics name.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3054);
        builder.setPage(29);
        builder.setDocId(card.id);
        builder.submit();
        AnalyticsReporter.reportEvent(null, "clickDislikeInDoc");
    }

    /**
     * Returns early when there are no arguments, leaving the field defaults (scenario 0, sharable
     * true, card null). For absent keys, the defaults given here match the field initialisers.
     */
    public final void readArguments() {
        final Bundle args = getArguments();
        if (args == null) return;
        srcType = args.getInt(ARG_SRC_TYPE);
        actionSrc = args.getString(ARG_ACTION_SRC);
        cardType = args.getInt(ARG_CARD_TYPE, 0);
        skipReport = args.getBoolean("skipReport", false);
        shareAdapter = (IShareDataAdapter) args.getSerializable(ARG_SHARE_DATA_ADAPTER);
        from = args.getString(ARG_FROM, "");
        card = (Card) args.getSerializable("kc");
        profileInfo = (ProfileUserItem) args.getSerializable("profileinfo");
        profileFans = args.getInt("profileinfofans", -1);
        channelId = args.getString(ARG_CHANNEL_ID);
        scenario = args.getInt(ARG_SHARE_SCENARIO);
        needReleaseVideo = args.getBoolean(ARG_IS_NEED_RELEASE_VIDEO, true);
        otherDestinations = args.getStringArray("other_share_destination");
        isMyProfile = args.getBoolean("isMyProfile", true);
        // Sharing is on only when neither sharable nor share_enabled was set to false.
        sharable = args.getBoolean("sharable", true) && args.getBoolean("share_enabled", true);
        optionEnabled = args.getBoolean("option_enabled", true);
        // adCard is taken from the host's mShardAd only when the host is a NewsActivity.
        if(hostActivity instanceof NewsActivity) {
            adCard = ((HipuBasedCommentActivity)hostActivity).mShardAd;
        }
        // Channel and group adapters are refreshed from the server: ShareDataRequest gets type 1
        // for a channel and 0 for a group, and taskCallback swaps in the returned adapter. Until
        // that happens, the adapter from the arguments is used.
        BaseApiTask initTask = null;
        if(shareAdapter instanceof ChannelShareDataAdapter) {
            initTask = new ShareDataRequest(taskCallback, 1,
                    shareAdapter);
        } else if(shareAdapter instanceof GroupShareDataAdapter) {
            initTask = new ShareDataRequest(taskCallback, 0,
                    shareAdapter);
        }
        if (initTask != null) {
            initTask.dispatch();
        }
    }

    /**
     * Without a network connection it shows a toast and returns, leaving the sheet open. Otherwise
     * it runs the per-target setup, the share through ShareManager, the logging unless skipped,
     * the ShareReporter call and finally dismiss.
     */
    public void shareTo(ShareItem shareItem) {
        // selectedName is set only at the end of an earlier shareTo, so this event fires only when
        // a target was already chosen before in scenario 3.
        if(3 == scenario && !TextUtils.isEmpty(selectedName)) {
            AnalyticsReporter.reportEvent(getActivity(), "sharePickWord");
        }

        if(!NetworkUtil.isConnected()) {
            ToastUtil.showToastById(R.string.network_disconnected, false);
            return;
        }

        ShareCallback2 customShareCallback = null;
        switch (shareItem) {
            // Saving always logs, since skipReport is reset to false. The permission prompt runs
            // only for a HipuBaseAppCompatActivity host. On grant, the image at the adapter's path
            // is saved: an empty result shows the storage-not-ready toast, otherwise a toast shows
            // the saved path. Non-image adapters leave the path null.
            case SAVE:
                {
                    skipReport = false;
                    String shareImagePath = null;
                    if (shareAdapter instanceof ImageShareDataAdapter) {
                        shareImagePath = ((ImageShareDataAdapter) shareAdapter).getImagePath();
                    }
                    if (hostActivity instanceof HipuBaseAppCompatActivity) {
                        final String path = shareImagePath;
                        final HipuBaseAppCompatActivity act = ((HipuBaseAppCompatActivity) hostActivity);
                        act.requestPermissionWithSimpleTipV4((FragmentActivity) act, "存储权限弹窗说明",
                                "在生成图片的相关场景中需要开启手机存储权限。", getStoragePermissions(), new PermissionCallbackAdapter() {
                                    @Override
                                    public void onPermanentlyDenied(List<String> permissions) {
                                        super.onPermanentlyDenied(permissions);
                                    }

                                    @Override
                                    public void onGranted() {
                                        String localPath = FileHashVerifier.saveImage(hostActivity, path);
                                        if (TextUtils.isEmpty(localPath)) {
                                            ToastUtil.showToastById(R.string.sdcard_not_ready, false);
                                        } else {
                                            String msg = hostActivity.getString(R.string.save_image_finish, localPath);
                                            ToastUtil.showToastIfNotEmpty(msg, true);
                                        }
                                    }
                                });
                    }
                }
                break;
            case WEIBO: {
                // A dialog opened from "RecommendToFriend" (settings) posts straight to Sina Weibo.
                // Every other opener gets the edit screen with the adapter. The slide transition
                // is applied in both cases.
                if (!Util.equal(from, "RecommendToFriend")) {
                    Intent intent = new Intent(hostActivity, WeiboEditActivity.class);
                    intent.putExtra("target", 0);
                    intent.putExtra("shareData", shareAdapter);
                    hostActivity.startActivity(intent);
                } else {
                    shareToSinaWeibo();
                }
                hostActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
                requestDocInfo();
                break;
            }
            // Copying the link always logs, since skipReport is reset to false.
            case SHARE_COPY_URL_TO_CLIPBOARD:
                skipReport = false;
                break;
            default:
                break;
        }
        // Targets without a YdSocialMedia skip ShareManager but still go through logging,
        // reporting and dismiss.
        final YdSocialMedia shareChannel = shareItem.convert2YdSocialMedia();
        if (shareChannel != null) {
            final Activity shareActivity;

            // A web ad adapter gets its own ShareCallback for this channel. Otherwise no second
            // callback is added, as customShareCallback stays null.
            final ShareCallback2 outerCallback = shareAdapter instanceof WebAdShareDataAdapter
                    ? new ShareCallback(shareChannel, (WebAdShareDataAdapter) shareAdapter)
                    : customShareCallback;

            shareActivity = hostActivity;
            // The wrapper forwards each event first to the caller's shareCallback, then to the
            // outer callback. Start, success and error then run notifyShareResult, while cancel
            // calls requestDocInfo instead. The fourth argument marks channel adapters.
            ShareManager.getInstance().share(shareActivity, shareAdapter, shareChannel, new ShareCallbackHandler(shareActivity, shareAdapter, shareChannel, shareAdapter instanceof ChannelShareDataAdapter, new ShareCallback2(){

                @Override
                public void onStart(YdSocialMedia channel) {
                    if (shareCallback != null) {
                        shareCallback.onStart(channel);
                    }
                    if(outerCallback != null) {
                        outerCallback.onStart(channel);
                    }
                    notifyShareResult(channel, shareAdapter);
                }

                @Override
                public void onSuccess(YdSocialMedia channel, @Nullable String url) {
                    if (shareCallback != null) {
                        shareCallback.onSuccess(channel, url);
                    }
                    if(outerCallback != null) {
                        outerCallback.onSuccess(channel, url);
                    }
                    notifyShareResult(channel, shareAdapter);
                }

                @Override
                public void onError(YdSocialMedia channel, int errorCode, @Nullable String momo) {
                    if (shareCallback != null) {
                        shareCallback.onError(channel, errorCode, momo);
                    }
                    if(outerCallback != null) {
                        outerCallback.onError(channel, errorCode, momo);
                    }
                    notifyShareResult(channel, shareAdapter);

                }

                @Override
                public void onCancel(YdSocialMedia channel) {
                    if (shareCallback != null) {
                        shareCallback.onCancel(channel);
                    }
                    if(outerCallback != null) {
                        outerCallback.onCancel(channel);
                    }
                    requestDocInfo();
                }
            }));

        }

        // Logging runs only for a HipuBaseAppCompatActivity host and a ChannelItemInfo adapter.
        // entryFrom is the adapter's page, or the host's page id when that is 0. One reporter is
        // then picked by adapter type, checked in this order, with the last branch catching all
        // the rest.
        if (!skipReport && hostActivity instanceof HipuBaseAppCompatActivity) {
            if (shareAdapter instanceof ChannelItemInfo) {
                int entryFrom = ((ChannelItemInfo) shareAdapter).getPage();
                if (0 == entryFrom) {
                    entryFrom = ((PageEnumProvider) hostActivity).getPageEnumId();
                }
                if (shareAdapter instanceof ChannelShareDataAdapter) {
                    LogReporter.reportChannelShare((ChannelItemInfo) shareAdapter, shareItem.convert2SocialMedia(), entryFrom, cardType);
                } else if (shareAdapter instanceof VineShareDataAdapter) {
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(((ChannelItemInfo) shareAdapter).getActionMethod());
                    builder.setPage(entryFrom);
                    builder.setCardType(cardType);
                    builder.setSocialMedia(shareItem.convert2SocialMedia());
                    builder.addParam("Reboot", ((VineShareDataAdapter) shareAdapter).fromDiscover());
                    if (((BaseCardShareDataAdapter) shareAdapter).getCard() != null) {
                        builder.setDocId(((BaseCardShareDataAdapter) shareAdapter).getCard().id);
                    }
                    Channel channel = ((ChannelItemInfo) shareAdapter).getChannel();
                    if (channel != null) {
                        builder.setFromId(channel.fromId);
                        builder.setChannelName(channel.name);
                    }
                    builder.submit();
                } else if (shareAdapter instanceof XimaAudioCardShareDataAdapter) {
                    int page = ((ChannelItemInfo) shareAdapter).getActionMethod();
                    String id = ((XimaAudioCardShareDataAdapter) shareAdapter).getId();
                    LogReporter.reportAudioShare(page, shareItem.convert2SocialMedia(), entryFrom, cardType, id);
                } else if (shareAdapter instanceof ReBangCardShareDataAdapter) {
                    int page = ((ChannelItemInfo) shareAdapter).getActionMethod();
                    // Assumes the argument card is a ReBangCard whenever the adapter is a
                    // ReBangCardShareDataAdapter; note that the page passed here is the adapter's
                    // own, not entryFrom.
                    ReBangCard reBangCard = (ReBangCard) card;
                    LogReporter.reportReBangShare(page, shareItem.convert2SocialMedia(), ((ChannelItemInfo) shareAdapter).getPage(),
                            reBangCard, cardType);
                } else if (shareAdapter instanceof BaseCardShareDataAdapter && TextUtils.equals(((BaseCardShareDataAdapter) shareAdapter).getCard().cType, "hot_tracking")) {
                    // Hot tracking cards log their doc id under the adapter's action method as the
                    // event id. The check above dereferences getCard(), so these adapters need a
                    // card.
                    StatisticsEvent.EventBuilder builder1 = new StatisticsEvent.EventBuilder(((ChannelItemInfo) shareAdapter).getActionMethod());
                    builder1.setSocialMedia(shareItem.convert2SocialMedia());
                    builder1.setPage(entryFrom);
                    builder1.setCardType(cardType);
                    builder1.setDocId(((BaseCardShareDataAdapter) shareAdapter).getCard().id);
                    builder1.submit();
                } else {
                    LogReporter.reportShare(((ChannelItemInfo) shareAdapter).getActionMethod(), shareItem.convert2SocialMedia(), entryFrom, cardType);
                }
            }
        }

        // ShareReporter runs regardless of skipReport. Card adapters pass the card's impId, or
        // empty without a card. Image adapters with a card use reportShareWithCard; without a card
        // they report an empty id, except on pages 6060 and 6061. Other channel adapters report an
        // empty id.
        selectedName = shareItem.getName();
        if (shareAdapter instanceof ChannelItemInfo) {
            if (shareAdapter instanceof BaseCardShareDataAdapter) {
                Card card = ((BaseCardShareDataAdapter) shareAdapter).getCard();
                ShareReporter.reportShare((ChannelItemInfo) shareAdapter, card != null ? card.impId : "", srcType, actionSrc, selectedName);
            } else if (shareAdapter instanceof ImageShareDataAdapter) {
                Card card = ((ImageShareDataAdapter) shareAdapter).getCard();
                if (card != null) {
                    ShareReporter.reportShareWithCard((ChannelItemInfo) shareAdapter, card.impId, srcType, actionSrc, selectedName, card);
                } else {
                    int pageId = ((ChannelItemInfo) shareAdapter).getPage();
                    if (pageId != 6060 && pageId != 6061) {
                        ShareReporter.reportShare((ChannelItemInfo) shareAdapter, "", srcType, actionSrc, selectedName);
                    }
                }
            } else {
                ShareReporter.reportShare((ChannelItemInfo) shareAdapter, "", srcType, actionSrc, selectedName);
            }
        }

        // Reached for every target once the network check has passed.
        dismiss();
    }

    /**
     * Returns a one-element array holding the write external storage permission name, used by the
     * SAVE prompt.
     */
    public final String[] getStoragePermissions() {
        List<String> permissions = new ArrayList<String>();

        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");

        return (String[]) permissions.toArray(new String[permissions.size()]);

    }

    /**
     * Image cleanup runs only for image adapters on the QQ and QZONE channels: their share data is
     * a saved copy of the image (the adapter's image path then names the copy), deleted here.
     */
    public final void notifyShareResult(final YdSocialMedia channel, final IShareDataAdapter adapter) {
        if (adapter instanceof ImageShareDataAdapter) {
            if (TextUtils.equals(channel.name(), "QQ") || TextUtils.equals(channel.name(), "QZONE")) {
                FileHashVerifier.deleteFile(((ImageShareDataAdapter) adapter).getImagePath());
            }
        }
    }

    /**
     * needBind is true only when no user is logged in and the account is a guest. After a
     * successful login that binds, the cookie is saved and the host result is set to -1
     * (Activity.RESULT_OK) with accountChanged. Every successful login then calls shareToSinaWeibo
     * again, which rechecks the token. A failed login shows a toast.
     */
    public final void bindWeiboAccount() {
        final HipuAccount login = ComponentRegistry.get(LoginService.class).getAccount();
        final boolean needBind = UserDataStore.getInstance().isLoggedIn() ? false : login.isGuest();
        ComponentRegistry.get(LoginService.class).login(hostActivity, needBind, new EmptyLoginListener() {

            @Override
            public void onLoginSuccess(AccountCookie cookie) {
                if (needBind) {
                    ComponentRegistry.get(LoginService.class).saveCookie(cookie);
                    final Intent intent = new Intent();
                    intent.putExtra("accountChanged", true);
                    hostActivity.setResult(-1, intent);
                }
                shareToSinaWeibo();
            }

            @Override
            public void onLoginFail(int type, String errorMsg) {
                ToastUtil.showToastById(R.string.bind_weibo_failed, false);
            }
        });
    }

    /**
     * Shows the ad area, loads the image and reports a view. The tag is hidden when noAdTag is
     * set. Otherwise it is shown, and its text and colour change only when adTag is non-empty.
     */
    public final void bindAdView() {
        if(adCard == null) {
            return;
        }
        adArea.setVisibility(View.VISIBLE);
        adImage.setImageUrl(adCard.getImageUrl(), 0, true);
        AdReporter.reportView(adCard);
        if(adCard.noAdTag) {
            adTag.setVisibility(View.GONE);
        } else {
            adTag.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(adCard.adTag)) {
                if(!TextUtils.isEmpty(adCard.flagColor)) {
                    // flagColor must be in a form Color.parseColor accepts, such as #RRGGBB, or
                    // parseColor throws IllegalArgumentException.
                    adTag.setTextColor(Color.parseColor(adCard.flagColor));
                }
                adTag.setText(adCard.adTag);
            }
        }
    }

    /**
     * Without a third-party token it starts login through bindWeiboAccount. Otherwise it posts the
     * app share message joined directly to the share info url, with no separator, plus that info's
     * image. The handler gets no adapter and no callback, so shareCallback hears nothing of this
     * post.
     */
    public final void shareToSinaWeibo() {
        if (TextUtils.isEmpty(AccountUtils.getThirdPartyAccessToken())) {
            bindWeiboAccount();
        } else {
            final String title = ResourceUtil.getString(R.string.share_app_message);
            final ShareInfo2 shareInfo = ShareManager.getInstance().getShareInfo();
            if (!TextUtils.isEmpty(AccountUtils.getThirdPartyAccessToken())) {
                ShareManager.getInstance().shareData(hostActivity, new SinaWeiboShareData.Builder(AccountUtils.getThirdPartyAccessToken(), YdShareDataType.DEFAULT).setText(title + shareInfo.getUrl()).setImage(shareInfo.getImageUrl()).build(), YdSocialMedia.SINA_WEIBO, new ShareCallbackHandler(hostActivity, null, YdSocialMedia.SINA_WEIBO, false, null));
            }
        }
    }

    /**
     * Uses card.docid, falling back to card.id. It does nothing for non-card adapters, for a null
     * card, or when both ids are empty. The request runs on the schedulers from RxTransformers,
     * and both of its handlers take no action.
     */
    public final void requestDocInfo() {
        if (shareAdapter instanceof BaseCardShareDataAdapter) {
            String docId = null;
            Card card = ((BaseCardShareDataAdapter) shareAdapter).getCard();
            if (card != null) {
                docId = card.docid;
                if (TextUtils.isEmpty(docId)) {
                    docId = card.id;
                }
            }
            if (TextUtils.isEmpty(docId)) {
                return;
            }
            ApiClient.create(ContentApi.class).getContent(Collections.singletonMap("docid", docId))
                    .compose(RxTransformers.<JSONObject>applySchedulers(null))
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            // do nothing
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // do nothing
                        }
                    });
        }
    }

    /**
     * A field initialiser, so it exists before readArguments passes it to ShareDataRequest. The
     * adapter is replaced only when both the task result and the API result succeed; otherwise the
     * adapter from the arguments stays.
     */
    public final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            ShareDataRequest request = (ShareDataRequest) task;
            if (request.getResult().isSuccessful() && request.getApiResult().isSuccess()) {
                shareAdapter = request.getShareDataAdapter();
            }
        }
    };
    /** The name several screens use for newInstance. */
    public static ShareDialogFragment create(final ShareDialogBuilder builder) {
        return newInstance(builder);
    }

    /** create with a listener for the report entry (action 38), as the profile header opens it. */
    public static ShareDialogFragment create(final ShareDialogBuilder builder, final ShareCallback2 callback, final OnAccuseClickListener accuseListener) {
        return newInstanceWithCallbacks(builder, callback, accuseListener == null ? null : accuseListener::onAccuseClick);
    }

    public static ShareDialogFragment newInstance(final ShareDialogBuilder builder) {
        return newInstanceWithCallback(builder, null);
    }

    /**
     * A null builder leaves the fragment without arguments, so readArguments keeps every field
     * default. The callback is kept on the instance, not in the arguments.
     */
    public static ShareDialogFragment newInstanceWithCallback(final ShareDialogBuilder builder, final ShareCallback2 callback) {
        final ShareDialogFragment frg = new ShareDialogFragment();
        if (builder != null) frg.setArguments(builder.build());
        frg.shareCallback = callback;
        return frg;
    }

    /**
     * Same as newInstanceWithCallback, plus the listener that receives action 38.
     */
    public static ShareDialogFragment newInstanceWithCallbacks(final ShareDialogBuilder builder, final ShareCallback2 callback, final ShareActionListener actionListener) {
        final ShareDialogFragment frg = new ShareDialogFragment();
        if (builder != null) frg.setArguments(builder.build());
        frg.shareCallback = callback;
        frg.actionListener = actionListener;
        return frg;
    }
}
