/*
 * Runnable that does nothing once the presenter's view is detached. Otherwise it reads the model,
 * id and request type from that presenter and calls loadChapterListById.
 */
package unnamed;

public class ChapterListLoader2 implements Runnable {

    public final CartoonDownloadListener presenter;

    public ChapterListLoader2(CartoonDownloadListener presenter) {
        this.presenter = presenter;

    }

    @Override
    public void run() {
        if (!presenter.presenter.isViewAttached()) {
            return;
        }
        DownloadDetailPresenter.modelOf(presenter.presenter).loadChapterListById(DownloadDetailPresenter.idOf(presenter.presenter), DownloadDetailPresenter.reqTypeOf(presenter.presenter));
    }
}
