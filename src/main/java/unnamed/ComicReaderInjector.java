/*
 * Member injector that assigns the presenter straight into the reader activity's public
 * `presenter` field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;

public final class ComicReaderInjector implements MembersInjector2<ComicWebReaderActivity> {

    public static void injectPresenter(ComicWebReaderActivity instance, ComicChapterPresenter presenter) {
        instance.presenter = presenter;
    }
}
