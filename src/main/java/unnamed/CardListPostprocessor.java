package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Step after CardListPreprocessor in the Migu TV channel list refresh (ChannelCardListPresenter):
 * a page that carries no card list at all is a failed fetch, as in the other list pipelines'
 * ResponseValidator step (HotSubjectDataSource; ResponseConsumer is the same step of the topic
 * list). Nothing in the tree tells more of this step.
 */
public class CardListPostprocessor<R extends PagedItems<? extends Card>> extends ResponseValidator<R> {
}
