/*
 * View callbacks: show a list with a refresh flag, and show or hide loading.
 */
package unnamed;

import java.util.List;

public interface FollowListView extends PresenterView2<MessageView2> {
    void showList(List<IndexedValue2> list, boolean refresh);

    void showLoading();

    void hideLoading();
}
