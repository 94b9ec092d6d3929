/*
 * Footer contract for a RefreshLayout: it creates its view, is bound to a layout, receives start,
 * progress and end callbacks with total and offset, and reports three heights.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshlayout.FooterType;
import com.wellatro.refreshlayout.RefreshLayout;

public interface RefreshFooter extends ViewSupplier {
  FooterType getFooterType();

  View createFooterView(ViewGroup viewGroup);

  void bindRefreshLayout(RefreshLayout refreshLayout);

  void onRefreshStart(int total, int offset);

  void onRefreshEnd(int total, int offset);

  void updateProgress(int total, int offset);

  int getMaxHeight();

  int getTriggerHeight();

  int getMinHeight();
}
