/*
 * A card pipeline that passes its list fetcher and its background and main-thread schedulers
 * straight to CardPipelineWithSchedulers. Its setTransformers override adds no behaviour and
 * forwards the transformer set to the parent unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformersHolder extends CardPipelineWithSchedulers {


    public CardTransformersHolder(ListDataFetcher dataFetcher,
                                  Scheduler backgroundScheduler,
                                  Scheduler mainThreadScheduler) {
        super(dataFetcher, backgroundScheduler, mainThreadScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>,
            ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
