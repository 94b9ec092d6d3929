/*
 * Reads vine screen settings from the launching Intent and builds the use cases and the
 * CardListView that the screen uses. The five create methods wrap the same CardListDataSource with
 * schedulers, and the methods that take one scheduler pass it for both slots. createPresenter
 * falls back to a NoOpChannelListener when there is no ItemClickListener or no doc id. Otherwise
 * it passes the extras and all five objects to CardListLoader2.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class VinePresenterFactory {
    public final boolean allowLoadRelated;
    public final int fromSource;
    public final String mDocId;
    public String mPresetId;
    public final ItemClickListener mRepository;

    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> createPrimaryTransformer(CardListDataSource cardListDataSource, Scheduler scheduler, Scheduler scheduler2) {
        return new BaseListPresenter<>(cardListDataSource, scheduler, scheduler2);
    }

    public PagedUseCase<Card, CardGroup, PagedItemList<Card>> createSecondaryTransformer(CardListDataSource cardListDataSource, Scheduler scheduler, Scheduler scheduler2) {
        return new PagedUseCase<>(cardListDataSource, scheduler, scheduler2);
    }

    public BaseCardInteractor createRefreshProcessor(CardListDataSource cardListDataSource, Scheduler scheduler, Scheduler scheduler2) {
        return new BaseCardInteractor(cardListDataSource, scheduler, scheduler2);
    }

    public ReleaseUseCase createActionProcessor(CardListDataSource cardListDataSource, Scheduler scheduler) {
        return new ReleaseUseCase(cardListDataSource, scheduler, scheduler);
    }

    public IncreaseRefCountUseCase createSingleProcessor(CardListDataSource cardListDataSource, Scheduler scheduler) {
        return new IncreaseRefCountUseCase(cardListDataSource, scheduler, scheduler);
    }

    public VinePresenterFactory(ItemClickListener itemClickListener, Intent intent) {
        this.mRepository = itemClickListener;
        // A null intent gives an empty doc id. A missing extra gives null from getStringExtra,
        // which createPresenter treats the same as empty.
        this.mDocId = intent != null ? intent.getStringExtra("vine_action_docid") : "";
        // A missing flag reads as false and a missing source reads as 0.
        this.allowLoadRelated = intent != null && intent.getBooleanExtra("vine_action_allow_load_related", false);
        this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
        this.mPresetId = intent != null ? intent.getStringExtra("deeplink_preset_id") : "";
    }

    public CardListView createPresenter(BaseListPresenter<Card, CardGroup, PagedItemList<Card>> baseListPresenter, PagedUseCase<Card, CardGroup, PagedItemList<Card>> pagedUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase, BaseCardInteractor baseCardInteractor) {
        // TextUtils.isEmpty covers both a null and an empty doc id.
        if (this.mRepository == null || TextUtils.isEmpty(this.mDocId)) {
            return NoOpChannelListener.getInstance();
        }
        return new CardListLoader2(this.mRepository, this.mDocId, this.allowLoadRelated, baseListPresenter, pagedUseCase, this.fromSource, increaseRefCountUseCase, releaseUseCase, baseCardInteractor, this.mPresetId);
    }
}
