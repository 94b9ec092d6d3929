package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.wellatro.apidatasource.api.user.response.FeedbackMessageResponse;
import com.wellatro.news.data.FeedbackMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the feedback conversation up to date while FeedbackMessageActivity is shown: between
 * startPolling and stopPolling it asks "feedback/get-feedback" for the replies newer than the
 * latest stored message (gt_msgid), saves them in the feedback_message table and tells the
 * listeners. A poll that brought new messages raises the "new message" flag, which the activity
 * reads to scroll to the bottom and then clears.
 */
public final class FeedbackMessageManager {

    /** Told after new messages were stored. */
    public interface OnMessagesChangedListener {
        void onMessagesChanged();
    }

    /** Delay between two polls (the interval is not given anywhere in the tree). */
    private static final long POLL_INTERVAL_MS = 30 * 1000L;
    /** Replies asked for per poll, as many as the activity's page of older records. */
    private static final int POLL_COUNT = 20;

    private static volatile FeedbackMessageManager instance;

    private final List<OnMessagesChangedListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean polling;
    private boolean newMessage;

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    private FeedbackMessageManager() {
    }

    public static FeedbackMessageManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackMessageManager.class) {
                if (instance == null) {
                    instance = new FeedbackMessageManager();
                }
            }
        }
        return instance;
    }

    public void addListener(OnMessagesChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnMessagesChangedListener listener) {
        listeners.remove(listener);
    }

    public boolean hasNewMessage() {
        return newMessage;
    }

    public void clearNewMessage() {
        newMessage = false;
    }

    /** Polls at once and then every POLL_INTERVAL_MS until stopPolling. */
    public void startPolling() {
        if (polling) {
            return;
        }
        polling = true;
        handler.post(pollRunnable);
    }

    public void stopPolling() {
        polling = false;
        handler.removeCallbacks(pollRunnable);
    }

    private void poll() {
        if (!polling) {
            return;
        }
        FeedbackMessage last = FeedbackMessageDao.getLast();
        String lastMessageId = last != null ? last.mMessageId : null;
        ApiClient.create(FeedbackApi.class).getNewerFeedback(lastMessageId, POLL_COUNT)
                .compose(RxTransformers.<FeedbackMessageResponse>applySchedulers())
                .subscribe(new ResultObserver2<FeedbackMessageResponse>() {
                    @Override
                    public void onSuccess(FeedbackMessageResponse response) {
                        if (response != null && !ListUtils.isNullOrEmpty(response.messageList)) {
                            FeedbackMessageDao.saveAll(response.messageList);
                            newMessage = true;
                            for (OnMessagesChangedListener listener : new ArrayList<>(listeners)) {
                                listener.onMessagesChanged();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (polling) {
                            handler.removeCallbacks(pollRunnable);
                            handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                        }
                    }
                });
    }
}
