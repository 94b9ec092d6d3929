package unnamed;

import com.wellatro.news.data.message.BaseMessage;

/**
 * View contract for the message list. Presenters drive display, paging, retry and the empty state
 * through it.
 */
public interface MessageView2 extends Lifecycle2 {
    void showMessage(BaseMessage message);

    void showToast(String text);

    void removeMessage(BaseMessage message);

    void updateMessage(BaseMessage message);

    boolean isRefreshing();

    void refresh();

    void loadMore();

    boolean hasMore();

    void retry();

    void showEmpty();
}
