/*
 * Sets a NewsActivity's mRelatedPresenter field to the given presenter; it is a static helper and
 * keeps no state of its own.
 */
package unnamed;

import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract.Presenter;

public final class NewsActivityMembersInjector implements MembersInjector2<NewsActivity> {

    public static void injectRelatedPresenter(NewsActivity instance, Presenter relatedPresenter) {
        instance.mRelatedPresenter = relatedPresenter;
    }
}
