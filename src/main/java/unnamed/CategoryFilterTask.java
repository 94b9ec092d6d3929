/*
 * Runnable that refills the fourth page of a CloudBookManager, either with first-page books
 * matching a keyword or with a whole channel page when the keyword is empty. It then posts a
 * CategoryFilterCallback carrying this task to the presenter's view handler.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import java.util.ArrayList;

public class CategoryFilterTask implements Runnable {

    public final String keyword;
    public final int channelType;
    public final int position;
    public final AlbumPresenter presenter;
    public final CloudBookManager owner;

    public CategoryFilterTask(CloudBookManager owner, AlbumPresenter presenter, String keyword, int channelType, int position) {
        this.owner = owner;
        this.presenter = presenter;
        this.keyword = keyword;
        this.channelType = channelType;
        this.position = position;
    }

    @Override
    public void run() {
        if (presenter != null && presenter.getView() != null && presenter.getView().getHandler() != null) {
            // With no books on the first page, the fourth page's list is left as it was, but the
            // callback is still posted.
            if (owner.pageOne != null && owner.pageOne.books != null && owner.pageOne.books.size() > 0) {
                owner.pageFour.books = new ArrayList<>();
                if (!TextUtils.isEmpty(keyword)) {
                    for (int i = 0; i < owner.pageOne.books.size(); i++) {
                        CloudBookItem item = owner.pageOne.books.get(i);
                        // String.contains is case-sensitive: for keyword "ab", a book by author
                        // "Tab" matches while one named "Abc" does not.
                        if (item.name.contains(keyword) || item.author.contains(keyword)) {
                            owner.pageFour.books.add(item);
                        }
                    }
                } else {
                    // An empty or null keyword copies every book of the page chosen by
                    // channelType.
                    owner.pageFour.books.addAll(owner.getPageByIndex(channelType).books);
                }
            }
            if (presenter != null && presenter.getView() != null && presenter.getView().getHandler() != null) {
                presenter.getView().getHandler().post(new CategoryFilterCallback(this));
            }
        }
    }
}
