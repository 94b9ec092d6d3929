/*
 * View contract for a screen listing UgcJokeCard items: loading, error, edit and cancel states,
 * delete availability and delete outcomes, plus getters for the shown list and a local list state.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.util.List;

public interface UgcJokeListView
{

    void showLoading();

    void showCancel();

    void showEdit();

    void showUGCList(List<UgcJokeCard> list);

    void showError(String s);

    void showButtomCanDelete();

    void showButtomCannotDelete();

    void hideLoading();

    void showNono();

    void onUGCDeleteSuccess();

    void onUGCDeleteFail();

    List<UgcJokeCard> getJokeCardList();

    void initView();

    boolean getLocalListState();
}
