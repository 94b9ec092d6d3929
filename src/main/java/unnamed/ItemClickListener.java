package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * The short-video (vine) list screen as its presenters and loaders see it: they show loading and
 * content, hand it the item list and the video collection, pick the item that plays first and
 * report removed items; the item views hand it their clicks (play/pause, comments, share,
 * collection). It is a LifecycleOwner, so the loaders' use cases stop with the screen.
 * VineActivity implements it.
 */
public interface ItemClickListener extends LifecycleOwner {
    void showLoading();

    void showContent();

    void updateData(List<Object> dataList);

    void onRefresh();

    void setFirstPlayPosition(int firstPlayPosition);

    void notifyItemRangeRemoved(int positionStart, int itemCount);

    List<Object> getDataList();

    void setNewsCollectionResponse(CardListPage response);

    void onPlayPauseClick();

    void showAllComments();

    void showShareDialog();

    void showVideoCollection();
}
