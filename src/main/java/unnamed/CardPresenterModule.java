package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.NewsRelatedPresenter;

/**
 * Dagger module of the related-news list below an article (NewsActivity.loadRelatedNews): it
 * holds the page, the article's card and how the page was opened, and builds the page's
 * NewsRelatedPresenter from the related-news use cases.
 */
public class CardPresenterModule {
    public final NewsRelatedView view;
    public final Card card;
    /** "push" or "plain": sent as the immersive source of the related-news request. */
    public final String entrance;
    /** "push", "deeplink" or "plain". */
    public final String fromPage;
    /** The push doc type when opened from a push, else "". */
    public final String pushMode;
    public final String sourceTag;
    public final int position;

    public CardPresenterModule(NewsRelatedView view, Card card, String entrance, String fromPage,
                               String pushMode, String sourceTag, int position) {
        this.view = view;
        this.card = card;
        this.entrance = entrance;
        this.fromPage = fromPage;
        this.pushMode = pushMode;
        this.sourceTag = sourceTag;
        this.position = position;
    }

    public NewsRelatedContract.Presenter provideRelatedPresenter(
            BaseListPresenter<Card, CardListener4, CardPresenterOutput> listPresenter,
            PagedUseCase<Card, CardListener4, CardPresenterOutput> pagedUseCase,
            TransformingUseCase<Card, CardListener4, CardPresenterOutput> transformingUseCase,
            IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase) {
        return new NewsRelatedPresenter(view, card, listPresenter, pagedUseCase, transformingUseCase,
                increaseRefCountUseCase, releaseUseCase, entrance, fromPage, pushMode, sourceTag, position);
    }
}
