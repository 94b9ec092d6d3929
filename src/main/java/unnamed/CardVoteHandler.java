/*
 * Handles a thumb-up on a feed card in two steps: likeCard applies the vote to the card,
 * broadcasts the new counts and runs ThumbUpUseCase off the main thread, then reportCard logs the
 * vote for analytics. Each step passes the card on to an optional delegate handler after its own
 * work, so handlers can be chained. The setters supply the logging context (source type, push
 * origin, whether logging is on) and the lifecycle owner given to the use case.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class CardVoteHandler implements CardHandler<Card> {


    public final CardHandler delegate;
    /**
     * Passed as the source argument to both log calls in reportCard; stays 0 unless setSourceType
     * is called.
     */
    public int sourceType = 0;
    /**
     * Gates only the logging in reportCard; the delegate is still called when this is false.
     */
    public boolean enabled = true;
    public LifecycleOwner lifecycleOwner;
    /**
     * When true, the thumb-up log entry carries click_source=from_push.
     */
    public boolean fromPush;

    public CardVoteHandler(CardHandler delegate) {
        this.delegate = delegate;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** CardHandler's check-and-act step is the like itself. */
    @Override
    public boolean canHandle(Card card) {
        return likeCard(card);
    }

    /** CardHandler's follow-up step is the report of the vote. */
    @Override
    public void handle(Card card) {
        reportCard(card);
    }

    public boolean likeCard(Card card) {
        // Precedence groups this as isDown && (JokeCard || (PictureCard && Beauty page)), so a
        // downvoted card of those kinds cannot be liked; only the toast is shown, and nothing is
        // changed or forwarded.
        if (card.isDown && (card instanceof JokeCard || card instanceof PictureCard && card.getPageType() == Card.PageType.Beauty)) {
            ToastUtil.showToastIfNotEmpty("踩过的不能再赞哦～", false);
            return false;
        }
        // The card is changed before recordVote so the posted event carries the updated flags and
        // counts.
        card.thumbUp();
        recordVote(card);
        // Work runs on the io scheduler and results arrive on the main thread; only errors are
        // handled, by toasting a non-empty message.
        new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardSnapshot.create(card, 0, card.channelId), new ResultObserver<CardHolder>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showToastIfNotEmpty(e.getMessage(), false);
                        }
                    }
                });
        // The delegate sees the card only after a like went through, never after the rejection
        // above.
        if (delegate != null) {
            delegate.canHandle(card);
        }
        return true;
    }

    public void reportCard(Card card) {
        if (enabled) {
            // isUp decides between logging a thumb-up and logging its cancellation.
            if (card.isUp) {
                ContentValues contentValues = new ContentValues();
                if (fromPush) {
                    contentValues.put("click_source", "from_push");
                }
                LogReporter.logCommonEvent23(sourceType, AppConfig.getInstance().userId, AppConfig.getInstance().userType,
                        card.id, card.channelId, card.log_meta, card.impId, card.pageId, contentValues);
                AnalyticsReporter.reportThumbUp((Context) null);
            } else {
                LogReporter.logCardImpEvent(3080, null, card, sourceType, 0);
                AnalyticsReporter.reportThumbUpCancel((Context) null);
            }
        }
        // Runs whether or not logging is enabled.
        if (delegate != null) {
            delegate.handle(card);
        }
    }


    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Posts the id, up/down flags and both counts on the default EventBus so subscribers can sync
     * the card's vote state.
     */
    public final void recordVote(Card card) {
        NetworkTaskConfig networkTaskConfig = new NetworkTaskConfig(card.id, card.isUp, card.isDown, card.up, card.down);
        EventBus.getDefault().post(networkTaskConfig);
    }
}
