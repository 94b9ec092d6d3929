/*
 * Writes the given presenter straight into the fragment's presenter field with no checks, so a
 * null is stored as passed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

public final class UnCertainLocalChannelPresenterInjector implements MembersInjector2<UnCertainLocalChannelFragment> {
    public static void injectPresenter(UnCertainLocalChannelFragment instance, UnCertainLocalChannelPresenter presenter) {
        instance.presenter = presenter;
    }
}
