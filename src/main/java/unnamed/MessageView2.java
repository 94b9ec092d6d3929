package unnamed;

import com.wellatro.news.data.message.BaseMessage;

/**
 * Presenter contract of the message list (NotificationPresenter): MessageAdapter hands it the
 * row taps (open, remove, update a message, open a user's profile) and the notification-hint
 * row's actions; MessageListFragment starts and destroys it.
 */
public interface MessageView2 extends Lifecycle2 {
    void showMessage(BaseMessage message);

    void removeMessage(BaseMessage message);

    void updateMessage(BaseMessage message);

    /** Opens the profile of the user with this utk. */
    void showError(String utk);

    /** Whether the notification-permission hint row is to be shown. */
    boolean isLoading();

    /** Whether this is the interaction tab, where the hint row stays out. */
    boolean isEmpty();

    /** Reloads the messages of this tab into the cache. */
    void hideLoading();

    void refresh();

    void loadMore();

    void retry();
}
