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
   * Reserve is marked done first, even when the presenter or its view is gone. When the view needs
   * post load, it must be a CloudFragment or the cast throws. Otherwise mode 0 reports loaded with
   * nulls and any other mode fetches the cloud list.
   */
  @Override
  public void run() {
    CloudBookManager.setReserveDone(owner.cloudBookManager, true);
    if (owner.presenter == null || owner.presenter.getView() == null) return;
    if (owner.presenter.getView().needsPostLoad()) {
      owner.cloudBookManager.postLoad(AlbumPresenter.TAG, owner.presenter,
          ((CloudFragment) owner.presenter.getView()).loadParams, owner.presenter.getView().getLoadKey());
    } else {
      if (mode == 0) {
        owner.updateRunnable.onLoaded(null, null);
      } else {
        owner.cloudBookManager.fetchCloudList(owner.presenter.getView().getLoadKey(), owner.updateRunnable);
      }
    }
  }
}
