/*
 * View driven by a NewsRelatedContract presenter: it receives related card items and a script
 * string to load.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

import java.util.List;

public interface NewsRelatedView extends PresenterView<NewsRelatedContract.Presenter> {
    void updateRelated(List<CommentViewItem<Card>> comments);

    void loadJs(String script);
}
