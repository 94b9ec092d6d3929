package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the cloud book list on CloudBookManager's work thread: the books matching the search
 * keyword, or (without a keyword) the books of the given list type, sorted by {@code order}
 * (0 newest first, else by pinyin of the name, as CloudItemComparator does), and hands them to
 * the cloud screen on the main thread.
 */
public class PageLoadTask implements Runnable {

    public final CloudBookManager owner;
    public final AlbumPresenter presenter;
    public final String keyword;
    public final int sortType;
    public final int order;

    public PageLoadTask(CloudBookManager owner, AlbumPresenter presenter, String keyword, int sortType, int order) {
        this.owner = owner;
        this.presenter = presenter;
        this.keyword = keyword;
        this.sortType = sortType;
        this.order = order;
    }

    @Override
    public void run() {
        List<CloudBookInfo> found = TextUtils.isEmpty(keyword) ? owner.getListByType(sortType)
                : CloudBookDao.getInstance().search(keyword);
        final List<CloudBookInfo> books = found == null ? new ArrayList<CloudBookInfo>() : new ArrayList<CloudBookInfo>(found);
        Collections.sort(books, new Comparator<CloudBookInfo>() {
            @Override
            public int compare(CloudBookInfo a, CloudBookInfo b) {
                if (order != 0) {
                    return String.valueOf(a.getPinYin()).compareTo(String.valueOf(b.getPinYin()));
                }
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.isViewAttached()) {
                    presenter.getView().showBooks(books);
                }
            }
        });
    }
}
