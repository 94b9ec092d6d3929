/*
 * API task for the message/get-message endpoint that turns the JSON reply into typed BaseMessage
 * objects, paging ids and counts. Callers set the query with one of the add*Params methods,
 * optionally plus setOnlyNumFlag, on the shared apiUrlBuilder. parseResponse then fills the public
 * fields: the message list, an optional hot message, top and end ids for messages and
 * notifications, the hasMore flag derived from those ids, counts, tips and action.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.FansMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NestedFavoriteCommentMessage;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NestedNotificationMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.util.RefreshControlUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListRequest extends BaseApiTask {
    public List<BaseMessage> messages;
    public BaseMessage hotMessage;
    public String topMsgId;
    public String topNtfId;
    public String endMsgId;
    public String endNtfId;
    public boolean hasMore;
    public int msgCount;
    public int userMsgCount;
    public int sysMsgCount;
    public String tips;
    public int action;

    public MessageListRequest(TaskCallback taskCallback) {
        super(taskCallback);
        // All param methods below add their query params to this builder.
        apiUrlBuilder = new ApiRequest("message/get-message");
        // parseResponse only appends and never clears, so a second parse on the same instance adds
        // its messages after the first ones.
        messages = new ArrayList<>();
        taskName = "messageList";
    }

    /** The callback told when the request has finished (TaskObservableFactory sets it). */
    public void setCallback(TaskCallback callback) {
        setListener(callback);
    }

    public void setOnlyNumFlag() {
        // Adds only_num_flag=true alongside any params already set.
        apiUrlBuilder.putParam("only_num_flag", true);
    }

    /**
     * Same cursor, type and page params as addListParams, plus reverse_flag=true.
     */
    public void addReverseParams(String last_msgid, String last_ntfid, int type, int page) {
        apiUrlBuilder.putParam("last_msgid", last_msgid);
        apiUrlBuilder.putParam("last_ntfid", last_ntfid);
        apiUrlBuilder.putParam("type", type);
        apiUrlBuilder.putParam("reverse_flag", true);
        apiUrlBuilder.putParam("page", page);
    }

    /**
     * The plain list: cursor ids, message type and page size, without the "hot" tag.
     */
    public void addListParams(String last_msgid, String last_ntfid, int type, int count) {
        apiUrlBuilder.putParam("last_msgid", last_msgid);
        apiUrlBuilder.putParam("last_ntfid", last_ntfid);
        apiUrlBuilder.putParam("type", type);
        apiUrlBuilder.putParam("page", count);
    }

    /**
     * Like addListParams, but also adds tag=hot.
     */
    public void addHotParams(String last_msgid, String last_ntfid, int type, int page) {
        apiUrlBuilder.putParam("last_msgid", last_msgid);
        apiUrlBuilder.putParam("last_ntfid", last_ntfid);
        apiUrlBuilder.putParam("page", page);
        apiUrlBuilder.putParam("tag", "hot");
        apiUrlBuilder.putParam("type", type);
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        // Runs before the null check, so even a null reply still marks FETCH_MESSAGE_LIST as run.
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.FETCH_MESSAGE_LIST);

        if (jsonObject == null) {
            return;
        }
        // messages
        JSONObject hotMsgObj = jsonObject.optJSONObject("hot_message");
        if (hotMsgObj != null) {
            // The hot message is always parsed as a NotificationMessage, whatever type its JSON
            // carries.
            hotMessage = new NotificationMessage();
            hotMessage.parseFromJson(hotMsgObj);
        }
        JSONArray messageArray = jsonObject.optJSONArray("message");
        if (messageArray != null) {
            for (int index = 0; index < messageArray.length(); index++) {
                JSONObject msgObj = messageArray.optJSONObject(index);
                if (msgObj != null) {
                    // A missing type reads as -1, falls to default and the entry is skipped.
                    int type = msgObj.optInt("type", -1);
                    BaseMessage message = null;

                    switch (type) {
                        case 1:
                        case 9:
                            // Types 1 and 9 share ReplyCommentMessage; the constructor flag is
                            // true only for 9.
                            message = new ReplyCommentMessage(type == 9);
                            break;
                        case 2:
                        case 8:
                            // Types 2 and 8 share FavoriteCommentMessage; the flag is true only
                            // for 8.
                            message = new FavoriteCommentMessage(type == 8);
                            break;
                        case 11:
                            message = new FavoriteContentMessage();
                            break;
                        case 10:
                            NotificationMessage tempMsg = new NotificationMessage();
                            // Type 10 reuses NotificationMessage but records type 10 on the
                            // object.
                            tempMsg.setMessageType(10);
                            message = tempMsg;
                            break;
                        case 13:
                            message = new FansMessage();
                            break;
                        case 21:
                            message = new ShareNoticeMessage();
                            break;
                        case 7:
                            message = new CommentMessage();
                            break;
                        case 90:
                            message = new NestedNotificationMessage();
                            break;
                        case 110:
                            message = new NestedFavoriteUgcMessage();
                            break;
                        case 80:
                            message = new NestedFavoriteCommentMessage();
                            break;
                        case 0:
                            // Type 0 is split by the action field: "fans" gives a FansMessage,
                            // anything else a NotificationMessage.
                            if (TextUtils.equals(msgObj.optString("action"), "fans"))
                                message = new FansMessage();
                            else
                                message = new NotificationMessage();

                            break;
                        default:
                            break;
                    }
                    if (message != null) {
                        message.parseFromJson(msgObj);
                        // Assigned after parseFromJson, so the field holds the raw JSON type
                        // number whatever parsing set.
                        message.type = type;
                        // Messages with an empty id are dropped, except NestedMessage subclasses,
                        // which are kept either way.
                        if (!TextUtils.isEmpty(message.id) || message instanceof NestedMessage) {
                            messages.add(message);
                        }
                    }
                }
            }
        }
        topMsgId = jsonObject.optString("top_msgid");
        // org.json's optString yields the text "null" for a JSON null; mapping it, in any letter
        // case, to "" lets the emptiness checks below treat it as absent.
        if ("null".equalsIgnoreCase(topMsgId)) {
            topMsgId = ""; // make sure top_msgid != "null"
        }
        topNtfId = jsonObject.optString("top_ntfid");
        if ("null".equalsIgnoreCase(topNtfId)) {
            topNtfId = ""; //make sure top_ntfid != "null"
        }
        endMsgId = jsonObject.optString("end_msgid");
        if ("null".equalsIgnoreCase(endMsgId)) {
            endMsgId = ""; //make sure end_msgid != "null"
        }
        endNtfId = jsonObject.optString("end_ntfid");
        if ("null".equalsIgnoreCase(endNtfId)) {
            endNtfId = ""; //make sure end_ntfid != "null"
        }
        // Example: a reply with only end_msgid set gives hasMore true; all four ids empty or
        // "null" gives false.
        hasMore = !TextUtils.isEmpty(topMsgId) || !TextUtils.isEmpty(topNtfId) ||
                !TextUtils.isEmpty(endMsgId) || !TextUtils.isEmpty(endNtfId);

        // Missing counts default to 0.
        msgCount = jsonObject.optInt("msg_count", 0);
        userMsgCount = jsonObject.optInt("user_msg_count", 0);
        sysMsgCount = jsonObject.optInt("sys_msg_count", 0);

        tips = jsonObject.optString("tips", "");

        // action defaults to 1 when the key is absent.
        action = jsonObject.optInt("action", 1);
    }
}
