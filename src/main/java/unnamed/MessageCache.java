package unnamed;

import com.wellatro.news.data.message.BaseMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The message center's data source: loads messages from "message/get-message" through
 * TaskObservableFactory and keeps the last list shown for each tab (interactive 1 = the
 * interaction tab, 0 = notifications), which stands in for the network when a load fails.
 * fetchAll gives the unread counts for the badge, fetchNextPage the "hot" list with its hot
 * message, fetchPage the plain list.
 */
public class MessageCache implements PagedDataSource {

    /** Page size used for both lists (TaskObservableFactory sends 20). */
    public static final int PAGE_SIZE = 20;

    private static volatile MessageCache instance;

    /** Last messages saved per tab, keyed by the interactive flag. */
    private static final Map<Integer, List<BaseMessage>> cache = new HashMap<>();

    private final TaskObservableFactory remote = new TaskObservableFactory();

    public static MessageCache getInstance() {
        if (instance == null) {
            synchronized (MessageCache.class) {
                if (instance == null) {
                    instance = new MessageCache();
                }
            }
        }
        return instance;
    }

    /** Keeps a copy of the messages now shown on the tab. */
    public void saveMessages(List<BaseMessage> messages, int interactive) {
        synchronized (cache) {
            cache.put(interactive, messages == null ? new ArrayList<BaseMessage>() : new ArrayList<>(messages));
        }
    }

    /** Drops every saved list (account change, message center cleared). */
    public static void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public List<BaseMessage> getMessages(int interactive) {
        synchronized (cache) {
            List<BaseMessage> list = cache.get(interactive);
            return list == null ? Collections.<BaseMessage>emptyList() : new ArrayList<>(list);
        }
    }

    /**
     * Unread counts only: index = all unread, count = interaction messages, offset = notifications,
     * title = the tip text, pageSize = the tab the tip opens (the response's action).
     */
    @Override
    public Observable<MessageParams> fetchAll() {
        return remote.fetchRefresh().map(new Function<MessageListRequest, MessageParams>() {
            @Override
            public MessageParams apply(MessageListRequest request) {
                return MessageParams.createFromPage(request.msgCount, request.userMsgCount, request.sysMsgCount,
                        request.tips, request.action);
            }
        });
    }

    /** The "hot" list of the tab with its hot message; flagged tells whether more pages exist. */
    @Override
    public Observable<MessageParams> fetchNextPage(final int interactive) {
        return remote.fetchPage("", "", interactive).map(new Function<MessageListRequest, MessageParams>() {
            @Override
            public MessageParams apply(MessageListRequest request) {
                return MessageParams.createWithMessage(request.messages, request.hasMore, interactive, request.hotMessage);
            }
        }).onErrorReturn(new Function<Throwable, MessageParams>() {
            @Override
            public MessageParams apply(Throwable throwable) {
                return MessageParams.createWithMessages(getMessages(interactive), false, interactive);
            }
        });
    }

    /** The plain first page of the tab; a failed load gives the saved list. */
    @Override
    public Observable<MessageParams> fetchPage(final int interactive) {
        return remote.fetchList("", "", interactive).map(new Function<MessageListRequest, MessageParams>() {
            @Override
            public MessageParams apply(MessageListRequest request) {
                return MessageParams.createWithMessages(request.messages, request.hasMore, interactive);
            }
        }).onErrorReturn(new Function<Throwable, MessageParams>() {
            @Override
            public MessageParams apply(Throwable throwable) {
                return MessageParams.createWithMessages(getMessages(interactive), false, interactive);
            }
        });
    }
}
