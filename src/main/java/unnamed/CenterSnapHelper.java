/*
 * A page-style snap helper that reports each view it picks as the snap target to an optional
 * listener; attaching to a RecyclerView is left to the base class.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterSnapHelper extends PagerSnapHelper {
  public CenterViewListener listener;

  public interface CenterViewListener {
    void centerView(View view);
  }

  public void setListener(CenterViewListener listener) {
    this.listener = listener;
  }

  @Override public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
      throws IllegalStateException {
    super.attachToRecyclerView(recyclerView);
  }

  @Override public View findSnapView(RecyclerView.LayoutManager layoutManager) {
    // The listener receives exactly what the base class returned, null included, each time a snap
    // view is looked up.
    View centerView = super.findSnapView(layoutManager);
    if (null != listener) {
      listener.centerView(centerView);
    }
    return centerView;
  }
}
