/*
 * Presenter for paged lists of Card items; its constructor passes the config and both schedulers
 * unchanged to BaseListPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardStreamController extends BaseListPresenter<Card, KeyedItem, PagedItemList<Card>>
{

	public CardStreamController(CardListConfig cardlistconfig, Scheduler scheduler, Scheduler scheduler1)
	{
		super(cardlistconfig, scheduler, scheduler1);
	}

	/**
	 * Only calls the parent, so the set of transformers behaves exactly as in BaseListPresenter.
	 */
	@Override
	public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> set)
	{
		super.setTransformers(set);
	}
}
