/*
 * Handles the thumb-up, like, share and profile taps on feed cards. Each handler reports analytics
 * through AnalyticsReporter and LogReporter, changes the card's own fields, and redraws the count
 * views. The card object is the shared state, so handlers read its flags before changing them, and
 * the bind methods then render whatever the flags and counts hold. handleThumbUp calls
 * card.thumbUp and stores the resulting isUp through HipuDBUtil. handleLike applies an unlike
 * locally but marks a like only after LikeNewsAction succeeds. Drawables are picked by selected
 * state and ThemeManager's night mode, and counts are formatted by setCountText.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.report.protoc.ActionMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CardActions {

    /**
     * Handle thumb up actions including visual effects, data, and reported logs.
     *
     * @param context       the context
     * @param card          the card to thumb up
     * @param position      the item position in the list
     * @param actionSrc     the input event source
     * @param view          the view clicked that trigger the event
     * @param thumbView     the TextView to be binded with data
     * @param drawableThumb the normal state drawable resource id
     * @param drawableThumbHighlight the highlighted state drawable resource id
     * @param drawableThumbNight the night mode normal state drawable resource id
     * @param drawableThumbHighlightNight the night mode highlighted state drawable resource id
     */
    public static void handleThumbUp(@NonNull Context context, @NonNull Card card, int position, String actionSrc, View view,
                                     @NonNull TextView thumbView, int drawableThumb, int drawableThumbHighlight,
                                     int drawableThumbNight, int drawableThumbHighlightNight) {
        // reportThumbUpAction reads card.isUp as the state before this tap, where true means a
        // cancel, so it must run before card.thumbUp(). The stored thumb value and the view are
        // then taken from card.isUp as it stands afterwards.
        reportThumbUpAction(context, card, position, actionSrc);
        card.thumbUp();

        // The server call goes through ThumbUpUseCase with the IO and main-thread schedulers. The
        // stored state and the view below do not depend on its outcome.
        ThumbUpUseCase useCase = new ThumbUpUseCase(null, Schedulers.io(), AndroidSchedulers.mainThread());
        useCase.execute(CardSnapshot.create(card, 0, card.channelId), new ResultObserver());

        if (card.isUp)
            saveThumbState(card.id, HipuDBUtil.ThumbValue.THUMB_UP);
        else
            saveThumbState(card.id, HipuDBUtil.ThumbValue.NO_THUMB);

        bindThumbUpView(thumbView, card, drawableThumb, drawableThumbHighlight, drawableThumbNight, drawableThumbHighlightNight);
    }

    public static void bindLikeButton(@NonNull TextView likeTV, @NonNull Card card) {
        // Day and night use the same drawables here, so only isLike and likeCount change what is
        // shown.
        bindLikeDrawable(likeTV, card.isLike, card.likeCount, R.drawable.joke_like_h_ns, R.drawable.joke_like_h_ns,
                R.drawable.joke_like_ns, R.drawable.joke_like_ns);
    }

    public static void reportThumbUpAction(@NonNull Context context, @NonNull Card card, int position, String actionSrc) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        if (card != null && card.log_meta != null) {
            values.put("logmeta", card.log_meta);
        }
        AnalyticsReporter.reportEvent(context, actionSrc + "ThumbUp");
        // A card already marked down gets only the generic event above; neither the thumb-up log
        // nor the cancel log is written.
        if (!card.isDown) {
            int page = 0;
            // page stays 0 unless the context supplies a page id through PageEnumProvider.
            if (context instanceof PageEnumProvider) {
                page = ((PageEnumProvider) context).getPageEnumId();
            }
            // Because isUp still holds the state before the tap, true here means the user is
            // cancelling a thumb-up, which logs 3080 and sends the cancel report.
            if (card.isUp) {
                LogReporter.logCardImpEvent(3080, null, card, page, position);
                AnalyticsReporter.reportThumbUpCancel(null);
            } else {
                // The page id can be overridden. A WeiboCelebrityCard with yidianhaoFlag set
                // reports 88, and any JikeCard or VideoLiveJikeCard reports 129, which is checked
                // last and so wins.
                if (card instanceof WeiboCelebrityCard) {
                    WeiboCelebrityCard weiboCard = (WeiboCelebrityCard) card;
                    if (weiboCard.yidianhaoFlag)
                        page = 88;
                }
                if (card instanceof JikeCard || card instanceof VideoLiveJikeCard) {
                    page = 129;
                }
                LogReporter.logCardScopeEvent(page,
                        AppConfig.getInstance().userId, AppConfig.getInstance().userName, card.id, card.channelId,
                        card.log_meta, card.impId, card.channelFromId, card.cType, position, card);
                AnalyticsReporter.reportThumbUp(context);
            }
        }
    }

    public static void saveThumbState(String docId, HipuDBUtil.ThumbValue thumbValue) {
        HipuDBUtil.saveThumbValue(docId, thumbValue);
    }

    public static void bindThumbUpView(@NonNull TextView thumbView, @NonNull Card card, int drawableThumb, int drawableThumbHighlight,
                                        int drawableThumbNight, int drawableThumbHighlightNight) {
        int selectedMipmapResId = drawableThumbHighlight;
        int nightSelectedMipmapResId = drawableThumbHighlightNight;
        int normalMipmapResId = drawableThumb;
        int nightNoralMipmapResId = drawableThumbNight;
        // If any one of the four ids is -1, all four are replaced. Passing -1 for just the night
        // highlight therefore still yields the default joke_thumb_up pair for both day and night.
        if(drawableThumb == -1 || drawableThumbHighlight == -1 || drawableThumbNight == -1 || drawableThumbHighlightNight == -1) {
            selectedMipmapResId = R.drawable.joke_thumb_up_hl;
            nightSelectedMipmapResId = R.drawable.joke_thumb_up_hl;
            normalMipmapResId = R.drawable.joke_thumb_up;
            nightNoralMipmapResId = R.drawable.joke_thumb_up;
        }
        // card.up supplies the count shown next to the thumb icon.
        CardActions.bindLikeDrawable(thumbView, card.isUp, card.up, selectedMipmapResId, nightSelectedMipmapResId,
                normalMipmapResId, nightNoralMipmapResId);
    }

    /**
     * An already-liked card is un-liked locally right away. An unliked card only becomes liked
     * once the LikeNewsAction reports success.
     */
    public static void handleLike(@NonNull Context context, @NonNull Card card, String actionSrc, String channelId,
                                  int position, @NonNull View view, TextView likeView, final int flipStatus) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        if (card != null && card.log_meta != null) {
            values.put("logmeta", card.log_meta);
        }
        AnalyticsReporter.reportEvent(context, actionSrc + "Like");
        // The Like event is reported before this check, so a card without an id is still counted
        // as a tap but changes nothing.
        if (card == null || card.id == null) {
            return;
        }
        final int pageId = (context instanceof PageEnumProvider) ? ((PageEnumProvider) context).getPageEnumId() : 0;

        if (card.isLike) {
            List<String> idList = new ArrayList<>();
            // favoriteId, which the success path below fills from rcsAction.getUserId(),
            // identifies the like to remove. The dislike request's result is ignored, so the local
            // unlike that follows happens whatever the server answers.
            idList.add(card.favoriteId);
            NewsApiRequests.dislikeUsers(idList, new NewsApiRequests.JsonCallback() {
                @Override
                public void onResult(int code, JSONObject response) {
                }

                @Override
                public void onFailure(int code, String desc) {
                }
            });

            if (card.isLike) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("channelid", channelId);
                contentValues.put("actionSrc", actionSrc);
                LogReporter.logCardView(pageId, card, contentValues, flipStatus);
                AnalyticsReporter.reportUnlike(context, actionSrc);
                // isLike is cleared and likeCount lowered before LikeStateNotifier is called, so
                // the card it passes already carries the new values.
                card.isLike = false;
                card.likeCount--;
                LikeStateNotifier.notifyUnliked(card);
            } else {
                AppDataManager.getInstance().clearCache();
                ContentValues contentValues = new ContentValues();
                contentValues.put("channelid", channelId);
                contentValues.put("actionSrc", actionSrc);
                LogReporter.logCardImpression(pageId, card, contentValues, flipStatus);
                AnalyticsReporter.reportLike(context, actionSrc);
                card.isLike = true;
                card.likeCount++;
                LikeStateNotifier.notifyLiked(card);

                if (card instanceof VideoLiveCard) {
                    String str = context.getString(R.string.feedback_like_recommend_tip);
                    ToastUtils.show(str, true);
                }
            }
            // The count is clamped after it changes. A card that arrived with likeCount 0 drops to
            // -1 on unlike and is reset to 0, which setCountText renders as empty text.
            if (card.likeCount < 0) {
                card.likeCount = 0;
            }
            // The clicked view decides the redraw. For a TextView, the separate likeView is
            // rebound, so it must be non-null then; an ImageView is rebound itself with
            // bindLikeIcon. Any other view type is left unchanged.
            if (view instanceof TextView) {
                bindLikeButton(likeView, card);
            } else if (view instanceof ImageView) {
                bindLikeIcon((ImageView) view, card);
            }

        } else {
            LikeNewsAction action = new LikeNewsAction(new TaskListener() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    // The callback receives the dispatched task. The card is marked liked only
                    // when both getResult and getApiResult report success.
                    LikeNewsAction rcsAction = (LikeNewsAction) task;
                    String docId = rcsAction.getDocId();
                    if (rcsAction.getResult().isSuccess()) {
                        if (rcsAction.getApiResult().isSuccess()) {
                            // favoriteId is taken only when the returned doc id matches this
                            // card's id, and it is the value a later unlike sends to dislikeUsers.
                            if (card != null && TextUtils.equals(card.id, docId)) {
                                card.favoriteId = rcsAction.getUserId();
                            }
                            AppDataManager.getInstance().clearCache();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("channelid", channelId);
                            contentValues.put("actionSrc", actionSrc);
                            LogReporter.logCardImpression(pageId, card, contentValues, flipStatus);
                            AnalyticsReporter.reportLike(context, actionSrc);
                            card.isLike = true;
                            card.likeCount++;
                            LikeStateNotifier.notifyLiked(card);
                            if (card instanceof VideoLiveCard) {
                                String str = context.getString(R.string.feedback_like_recommend_tip);
                                ToastUtils.show(str, true);
                            }
                            if (card.likeCount < 0) {
                                card.likeCount = 0;
                            }
                            if (view instanceof TextView) {
                                bindLikeButton(likeView, card);
                            } else if (view instanceof ImageView) {
                                bindLikeIcon((ImageView) view, card);
                            }

                        } else {
                            // An API failure passes its own code to ErrorHandler, while a failed
                            // task passes -1. The card stays unliked in both cases.
                            int errorCode = rcsAction.getApiResult().getCode();
                            ErrorHandler.handleError(context, errorCode);
                        }
                    } else {
                        ErrorHandler.handleError(context, -1);
                    }
                }
            });
            action.setCardParams(card, channelId, position, true, null, card.title_sn);
            action.dispatch();
        }
    }

    public static void bindLikeIcon(@NonNull ImageView iconView, @NonNull Card card) {
        ThemeManager.getInstance().isNightMode();
        // The same drawables serve day and night here; only isLike picks between them.
        if (card.isLike) {
            iconView.setImageResource(R.drawable.joke_like_h_ns);
        } else {
            iconView.setImageResource(R.drawable.joke_like_ns);
        }
    }

    public static void bindLikeDrawable(@NonNull TextView likeTV, boolean isSelected, int likeCount,
                                        @DrawableRes int selectedMipmapResId,
                                        @DrawableRes int nightSelectedMipmapResId,
                                        @DrawableRes int normalMipmapResId,
                                        @DrawableRes int nightNoralMipmapResId) {
        // Four drawables cover the selected and normal states in day and night. The chosen one is
        // set as the left compound drawable with the other three sides cleared, and the count text
        // is set afterwards.
        boolean nightMode = ThemeManager.getInstance().isNightMode();
        if (isSelected) {
            if (nightMode) {
                likeTV.setCompoundDrawablesWithIntrinsicBounds(nightSelectedMipmapResId, 0, 0, 0);
            } else {
                likeTV.setCompoundDrawablesWithIntrinsicBounds(selectedMipmapResId, 0, 0, 0);
            }
        } else {
            if (nightMode) {
                likeTV.setCompoundDrawablesWithIntrinsicBounds(nightNoralMipmapResId, 0, 0, 0);
            } else {
                likeTV.setCompoundDrawablesWithIntrinsicBounds(normalMipmapResId, 0, 0, 0);
            }
        }
        CardActions.setCountText(likeTV, likeCount);
    }

    public static void setCountText(@NonNull TextView countTV, int count) {
        // Counts of 0 or less show empty text, and counts up to 10000 show as plain digits. Larger
        // counts show in units of ten thousand with one decimal and the 万 suffix: 12345 becomes
        // "1.2万", while exactly 10000 stays "10000".
        if (count > 0) {
            String countStr = String.valueOf(count);
            if (count > 10000) {
                countStr = String.format("%.1f万", count / 10000.0F);
            }
            countTV.setText(countStr);
        } else {
            countTV.setText("");
        }
    }

    public static void bindCommentCount(@NonNull TextView replyCountTV, @NonNull Card card) {
        setCountText(replyCountTV, card.commentCount);
    }

    public static void showProfile(@NonNull Context context, @NonNull Card card, @NonNull String id) {
        // Returns early on a null card, a null context or an empty id.
        if (card == null || context == null || TextUtils.isEmpty(id)) {
            return;
        }
        int pageEnumId;
        String eventName;
        // Opening one's own profile reports showProfile with page 910, and anyone else's reports
        // showProfileGuest with page 913. Event type 17 is used for both the analytics value and
        // the click event.
        if (TextUtils.equals(id, AppConfig.getInstance().userId)) {
            eventName = "showProfile";
            pageEnumId = 910;
        } else {
            eventName = "showProfileGuest";
            pageEnumId = 913;
        }
        AnalyticsReporter.reportEventValue(context, eventName, 17);

        // The profile click, on the page the card was shown on.
        StatisticsEvent.EventBuilder clickEventBuilder =
                new StatisticsEvent.EventBuilder(ActionMethod.CLICK_PROFILEWEMEDIA);
        clickEventBuilder.setPage(pageEnumId);
        clickEventBuilder.setEventType(17);
        clickEventBuilder.setChannelId(card.channelId);
        clickEventBuilder.setChannelFromId(card.channelFromId);
        clickEventBuilder.setGroupId(card.groupId);
        clickEventBuilder.setGroupFromId(card.groupFromId);
        clickEventBuilder.setDocId(card.id);
        clickEventBuilder.put("display_scope", card.displayScope);
        clickEventBuilder.report();

        // The profile activity is launched only after both reports have been issued.
        ProfileFeedActivityV2.launchActivity(context, id);
    }

    public static void showShareDialog(@NonNull Context context, @NonNull Card card, int pos, int indexInDislikePosition) {
        // The share tap is reported before the dialog is built. The context must be a
        // FragmentActivity, because the dialog is shown through its support fragment manager.
        reportShare(context, card);
        // The channel passed to the adapter is looked up by the card's channelFromId, not by
        // channelId.
        BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(card,
                ChannelManager.getInstance().getChannelById(card.channelFromId));

        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(adapter);
        // pos is passed to setCardType and indexInDislikePosition to setSrcType; the source is
        // fixed as newsFeeds.
        builder.setCardType(pos);
        builder.setSrcType(indexInDislikePosition);
        builder.setFrom("newsFeeds");
        builder.setCard(card);
        ShareDialogFragment.create(builder).show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }

    public static void reportShare(@NonNull Context context, @NonNull Card card) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        values.put("logmeta", card.log_meta);
        // The event name depends only on the card's page type, through getShareEventName.
        AnalyticsReporter.reportEvent(context, getShareEventName(card));
    }

    public static void reportShareWithPosition(@NonNull Context context, @NonNull Card card, int position) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        values.put("logmeta", card.log_meta);
        // Reports the same event name that reportShare does.
        AnalyticsReporter.reportEvent(context, getShareEventName(card));
    }

    /**
     * 根据Card对象获取分享事件名称
     */
    public static String getShareEventName(Card card) {
        // A null card gives an empty name. Beauty, Video, Joke, PictureGallery and Audio each have
        // their own name, and every other page type falls back to newsShare; an Audio card, for
        // example, yields audioShare.
        if (card == null) {
            return "";
        }
        String eventName;
        switch (card.getPageType()) {
            case Beauty:
                eventName = "beautyShare";
                break;
            case Video:
                eventName = "videoShare";
                break;
            case Joke:
                eventName = "jokeShare";
                break;
            case PictureGallery:
                eventName = "picShare";
                break;
            case Audio:
                eventName = "audioShare";
                break;
            default:
                eventName = "newsShare";
                break;
        }
        return eventName;
    }
}
