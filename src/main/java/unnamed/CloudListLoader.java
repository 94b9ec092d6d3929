/*
 * Fetches the cloud book list and turns the reply into sorted BookInfo objects. execute attaches a
 * ByteHttpListener bound to this task and starts an asynchronous request with accountId;
 * handleBytes is a static hook that passes reply bytes to parseResponse. Failures reach the
 * listener only through notifyStatus.
 */
package unnamed;

import com.torbedor.iReader.cloud3.vo.BookInfo;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取并解析书籍列表的任务
 */
public class CloudListLoader extends BaseCloudTask {

    public CloudListLoader(String url, String key, String userName) {
        super(url, key, userName);
    }

    @Override
    public void execute() {
        netRequest.setListener(new ByteHttpListener(this));
        netRequest.getAsyncIdentity(accountId);
    }

    @Override
    public void notifyStatus(int status) {
        if (listener != null)
            listener.onError(status);
    }

    public final void parseResponse(byte[] content) {
        try {
            // The reply is decoded with CryptoUtils and read as UTF-8 JSON; any exception on the
            // way is only logged and the listener hears nothing.
            byte[] encryptedData = CryptoUtils.decode(content);
            String bookJsonStr = new String(encryptedData, "UTF-8");
            JSONObject json = new JSONObject(bookJsonStr);
            String status = json.optString("status", "");
            // Only status "0" is used; any other status ends silently with no listener call.
            if (status.equals("0")) {
                JSONArray jsonArray = json.optJSONArray("res");
                int size = jsonArray == null ? 0 : jsonArray.length();
                ArrayList<BookInfo> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject bookJson = jsonArray.getJSONObject(i);
                    BookInfo book = new BookInfo();
                    book.fromJson(bookJson);
                    // Entries whose type is 0 are left out.
                    if (book.type != 0) {
                        list.add(book);
                    }
                }
                // An empty or one-book list is passed on unsorted; an empty res array still yields
                // onSuccess with an empty list.
                if (list.size() > 1)
                    Collections.sort(list, CloudBookUtils.cloudBookComparator());
                if (listener != null)
                    listener.onSuccess(list);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public static void handleBytes(CloudListLoader task, byte[] content) {
        task.parseResponse(content);
    }
}
