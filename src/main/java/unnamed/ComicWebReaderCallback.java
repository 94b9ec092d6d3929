/*
 * Declares one hook that receives a ComicWebReaderActivity to inject into.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;

public interface ComicWebReaderCallback {

    void inject(ComicWebReaderActivity setting);
}
