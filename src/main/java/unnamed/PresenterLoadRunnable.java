package unnamed;

import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

public class PresenterLoadRunnable implements Runnable {

  public final BookShelfHolder owner;
  public final int mode;

  public PresenterLoadRunnable(BookShelfHolder holder, int m) {
    owner = holder;
    mode = m;
  }

  /**
   * Reserve is marked done first, even when the presenter or its view is gone. While the view searches,
   * the search result is loaded. Otherwise mode 0 reports loaded with
   * nulls and any other mode fetches the cloud list.
   */
  @Override
  public void run() {
    CloudBookManager.setReserveDone(owner.cloudBookManager, true);
    if (owner.presenter == null || owner.presenter.getView() == null) return;
    if (owner.presenter.getView().isSearchMode()) {
      owner.cloudBookManager.postLoad(AlbumPresenter.keyword, owner.presenter,
          0, CloudFragment.getCloudSortType(owner.presenter.getView()));
    } else {
      if (mode == 0) {
        owner.updateRunnable.onLoaded(null, null);
      } else {
        owner.cloudBookManager.fetchCloudList(CloudFragment.getCloudSortType(owner.presenter.getView()), owner.updateRunnable);
      }
    }
  }
}
