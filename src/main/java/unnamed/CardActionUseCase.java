/*
 * Runs a card action as a reactive use case. The caller fills a CardActionParams through its
 * Builder and passes it to buildUserCaseObservable. Every params object is first handed to the
 * tracker. If refresh is set, the work is delegated to a DeleteCardUseCase3 built from a
 * CardSnapshot of the card and channel. Otherwise a single empty CardHolder is emitted. Both use
 * cases share one lifecycle owner and one pair of schedulers, given once to the constructor.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CardActionUseCase extends LifecycleUseCase<CardActionUseCase.CardActionParams, CardHolder> {
    /**
     * Receives every params object that reaches buildUserCaseObservable, before the refresh flag
     * is checked.
     */
    public final CardRepository3 tracker = new CardRepository3();
    /**
     * Created with the same lifecycle owner and schedulers as this use case; here only its
     * observable builder is called, so its work runs inside this use case's subscription.
     */
    public final DeleteCardUseCase3 mediaUseCase;

    public CardActionUseCase(LifecycleOwner lifecycleOwner,
                             Scheduler executor,
                             Scheduler postExecutor) {
        super(lifecycleOwner, executor, postExecutor);
        mediaUseCase = new DeleteCardUseCase3(lifecycleOwner, executor, postExecutor);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(CardActionParams cardActionParams) {
        // Tracking happens on every call, whether or not the call goes on to the delete path.
        tracker.track(cardActionParams);
        // Refresh true, which is the Builder default, uses the delete observable; the snapshot
        // gets 0 as its second argument rather than the params' sourceType or index.
        if (cardActionParams.refresh) {
            return mediaUseCase.buildUserCaseObservable(CardSnapshot.create(cardActionParams.card, 0,
                    cardActionParams.channelId));
        }
        // With refresh false, one empty CardHolder is emitted, so a caller's onNext still fires
        // exactly once.
        return Observable.just(new CardHolder());
    }

    /**
     * Parameter bundle filled from a Builder; its fields stay public, so holders can still change
     * them after construction.
     */
    public static final class CardActionParams {
        public Card card;
        public boolean flagged;
        public int index;
        public String channelId;
        public String sourceFrom;
        public String commentId;
        public String referrer;
        public boolean refresh;
        public int sourceType;

        /**
         * Copies each value through the Builder's static getters; index and flagged have no
         * Builder setter, so they arrive as 0 and false unless the Builder's public fields are
         * written directly.
         */
        public CardActionParams(CardActionParams.Builder builder) {
            card = CardActionParams.Builder.getCard(builder);
            channelId = CardActionParams.Builder.getChannelId(builder);
            referrer = CardActionParams.Builder.getReferrer(builder);
            sourceFrom = CardActionParams.Builder.getSourceFrom(builder);
            commentId = CardActionParams.Builder.getCommentId(builder);
            CardActionParams.Builder.getExtra(builder);
            sourceType = CardActionParams.Builder.getSourceType(builder);
            index = CardActionParams.Builder.getIndex(builder);
            flagged = CardActionParams.Builder.isFlagged(builder);
            refresh = CardActionParams.Builder.isRefresh(builder);

        }

        public static CardActionParams.Builder builder() {
            return new CardActionParams.Builder();
        }

        public static final class Builder {
            public Card card;
            public boolean flagged;
            public int index;
            public String channelId;
            public String sourceFrom;
            public String commentId;
            /**
             * Starts as true, so a built params object takes the delete path unless
             * setRefresh(false) is called.
             */
            public boolean refresh = true;
            public String referrer;
            public int sourceType;
            public String extra;

            public Builder() {
            }

            /**
             * Static accessors that the CardActionParams constructor uses to read each builder
             * field.
             */
            public static Card getCard(CardActionParams.Builder builder) {
                return builder.card;
            }

            public static String getChannelId(CardActionParams.Builder builder) {
                return builder.channelId;
            }

            public static String getSourceFrom(CardActionParams.Builder builder) {
                return builder.sourceFrom;
            }

            public static String getReferrer(CardActionParams.Builder builder) {
                return builder.referrer;
            }

            public static String getCommentId(CardActionParams.Builder builder) {
                return builder.commentId;
            }

            public static String getExtra(CardActionParams.Builder builder) {
                return builder.extra;
            }

            public static int getSourceType(CardActionParams.Builder builder) {
                return builder.sourceType;
            }

            public static int getIndex(CardActionParams.Builder builder) {
                return builder.index;
            }

            public static boolean isFlagged(CardActionParams.Builder builder) {
                return builder.flagged;
            }

            public static boolean isRefresh(CardActionParams.Builder builder) {
                return builder.refresh;
            }

            /**
             * Each setter returns this, so calls can be chained before build().
             */
            public CardActionParams.Builder setCard(Card card) {
                this.card = card;
                return this;
            }

            public CardActionParams.Builder setChannelId(String channelId) {
                this.channelId = channelId;
                return this;
            }

            public CardActionParams.Builder setCommentId(String commentId) {
                this.commentId = commentId;
                return this;
            }

            public CardActionParams.Builder setSourceFrom(String sourceFrom) {
                this.sourceFrom = sourceFrom;
                return this;
            }

            public CardActionParams.Builder setReferrer(String referrer) {
                this.referrer = referrer;
                return this;
            }

            public CardActionParams.Builder setRefresh(boolean refresh) {
                this.refresh = refresh;
                return this;
            }

            public CardActionParams.Builder setSourceType(int sourceType) {
                this.sourceType = sourceType;
                return this;
            }

            public CardActionParams.Builder setFlagged(boolean flagged) {
                this.flagged = flagged;
                return this;
            }

            /**
             * Each call makes a new params object from the builder's current values, so one
             * builder can produce several.
             */
            public CardActionParams build() {
                return new CardActionParams(this);
            }
        }
    }
}
