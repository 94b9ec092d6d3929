/*
 * Deletes cards through CardRepository3 as a lifecycle-bound use case and, when the repository
 * says so, removes the matching documents from the card list that was on top of ListenerStack when
 * the observable was built. DeleteParams carries the ids in, and DeleteResult carries the
 * repository's decision back.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除卡片的UseCase
 */
public class CardDeleteUseCase extends LifecycleUseCase<CardDeleteUseCase.DeleteParams, CardDeleteUseCase.DeleteResult> {

    public final CardRepository3 repository = new CardRepository3();

    public CardDeleteUseCase(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<DeleteResult> buildUserCaseObservable(final DeleteParams params) {
        // The manager is captured now, not when the result arrives, so the removal goes to this
        // list even if another list becomes current meanwhile.
        final CardListManager cardListManager = ListenerStack.getInstance().current();
        return repository.delete(params)
                .doOnNext(new Consumer<DeleteResult>() {
                    @Override
                    public void accept(DeleteResult result) throws Exception {
                        if (result.shouldDelete) {
                            // Removal is by docIds, not cardIds; a skipped result leaves the list
                            // untouched.
                            cardListManager.deleteCards(params.docIds);
                        }
                    }
                });
    }

    /**
     * 请求参数
     */
    public static final class DeleteParams {
        public List<String> cardIds;
        public List<String> docIds;

        public static DeleteParams of(List<String> cardIds, List<String> docIds) {
            DeleteParams params = new DeleteParams();
            // Both lists are copied, so later changes to the caller's lists do not reach the
            // request; a null list throws NullPointerException from addAll.
            params.cardIds = new ArrayList<>();
            params.cardIds.addAll(cardIds);
            params.docIds = new ArrayList<>();
            params.docIds.addAll(docIds);
            return params;
        }
    }

    public static final class DeleteResult {
        public List<String> cardIds;
        public String cardId;
        public boolean shouldDelete;

        public static DeleteResult ofDeleted(List<String> cardIds) {
            DeleteResult result = new DeleteResult();
            result.cardIds = new ArrayList<>();
            result.cardIds.addAll(cardIds);
            result.shouldDelete = true;
            return result;
        }

        /**
         * A skipped result names one card and leaves cardIds null, so readers must check
         * shouldDelete before using cardIds.
         */
        public static DeleteResult ofSkipped(String cardId) {
            DeleteResult result = new DeleteResult();
            result.shouldDelete = false;
            result.cardId = cardId;
            return result;
        }
    }
}
