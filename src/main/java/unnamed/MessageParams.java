/*
 * Holds the arguments for a message request in mutable public fields. Two factories fill the
 * message list, flag and index, and one of them also sets a single message. The third factory
 * fills the page fields instead: title, index, count, offset and page size. Fields a factory does
 * not set keep Java defaults of null, 0 or false.
 */
package unnamed;

import com.wellatro.news.data.message.BaseMessage;

import java.util.List;

public class MessageParams {
    public int index;
    public List<BaseMessage> messages;
    public boolean flagged;
    public String title;
    public int count;
    public int offset;
    public BaseMessage message;
    public int pageSize;

    public static MessageParams createWithMessages(List<BaseMessage> messages, boolean flagged, int index) {
        MessageParams params = new MessageParams();
        params.messages = messages;
        params.flagged = flagged;
        params.index = index;
        return params;
    }

    public static MessageParams createWithMessage(List<BaseMessage> messages, boolean flagged, int index, BaseMessage message) {
        MessageParams params = createWithMessages(messages, flagged, index);
        params.message = message;
        return params;
    }

    public static MessageParams createFromPage(int index, int count, int offset, String title, int pageSize) {
        MessageParams params = new MessageParams();
        params.title = title;
        params.index = index;
        params.count = count;
        params.offset = offset;
        params.pageSize = pageSize;
        return params;
    }
}
