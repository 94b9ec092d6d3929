/*
 * Popup controller for a single filter page backed by a lazily built MutliHorizontalScrollView.
 * The view is created on the first inflateView call from the current groups and callback. Later
 * setGroups calls push new data into that same view. The page description is derived from which
 * nodes in the groups are expanded, falling back to the fixed title.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.customwidgets.filter.mutliscroll.MutliHorizontalScrollView;

import java.util.List;

public class FilterScrollDelegate<DATA extends TreeNode> implements PopupAdController {
    public final Context context;
    public String title;
    /**
     * Each inner list is one group; index 0 of every group is skipped when the description is
     * built.
     */
    public List<List<DATA>> groups;
    public final DataCallback filterConfig;
    public MutliHorizontalScrollView scrollView;

    public FilterScrollDelegate(Context context, String title, DataCallback filterConfig) {
        this.context = context;
        this.title = title;
        this.filterConfig = filterConfig;
    }

    public FilterScrollDelegate(Context context, String title, List<List<DATA>> groups, DataCallback callback) {
        this.context = context;
        this.title = title;
        this.filterConfig = callback;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // There is always exactly one page, so the position arguments of the other methods are
        // ignored.
        return 1;
    }

    @Override
    public void close() {
        if (null != scrollView) {
            scrollView.close();
        }
    }

    @Override
    public String getDescription(int position) {
        if (groups != null) {
            String subTitle = "";
            for (int i = 0; i < groups.size(); i++) {
                List<DATA> data = groups.get(i);
                for (int j = 0; j < data.size(); j++) {
                    DATA subNode = data.get(j);
                    // Joins the titles of expanded nodes past index 0 across all groups with dots.
                    // For example, groups [[a, b], [c, d]] with b and d expanded give "b.d"; if
                    // none qualify, the title is returned.
                    if (subNode.expanded && j != 0) {
                        if (TextUtils.isEmpty(subTitle)) {
                            subTitle = subNode.getTitle();
                        } else {
                            subTitle = subTitle + "." + subNode.getTitle();
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(subTitle)) {
                return subTitle;
            }
        }
        return title;
    }

    @Override
    public View inflateView(int position, FrameLayout parent) {
        return ensureView();
    }

    @Override
    public void refresh() {
        if (scrollView != null) {
            scrollView.refresh();
        }
    }

    @Override
    public int getViewType(int position) {
        // Returns the pixel size of 10 dp for the current screen, whatever the position.
        return ScreenUtil.dpToPx(10.0f);
    }

    public final View ensureView() {
        // Built only once and then reused, so it takes the groups present at that moment;
        // setGroups carries later changes into the same view.
        if (scrollView == null) {
            scrollView = new MutliHorizontalScrollView(context)
                    .setData(groups)
                    .setCallback(filterConfig)
                    .build();
        }
        return scrollView;
    }

    public void setGroups(List<List<DATA>> groups) {
        this.groups = groups;
        // Before the view exists only the field changes, and ensureView reads it when it builds
        // the view.
        if (scrollView != null) {
            scrollView.setData(this.groups);
            scrollView.notifyDataChanged();
        }
    }
}
