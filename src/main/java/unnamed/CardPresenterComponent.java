package unnamed;

import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Subcomponent of the article page (NewsActivity), built from its CardPresenterModule by
 * ComponentHolder.getComponent41: inject sets the page's related-news presenter.
 */
public interface CardPresenterComponent {
    void inject(NewsActivity target);
}
