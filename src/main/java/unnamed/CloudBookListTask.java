/*
 * Network task that fetches the cloud book list and reports either the parsed books or a failure
 * to its callback. execute() sets a request listener and starts an asynchronous request.
 * parseBookList turns the returned bytes into a list or a failure.
 */
package unnamed;

import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.cloud3.vo.CloudBookListCallback;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudBookListTask extends AbstractCloudTask {

    public CloudBookListCallback listener;
    public int type;

    public CloudBookListTask(CloudBookListCallback listener, int type, String providerId, String accountId, String token) {
        super(null, providerId, accountId, token);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // accountId holds the list URL, as in the sibling cloud tasks.
        netRequest.setListener(new DataRequestListener(this));
        netRequest.getAsyncIdentity(accountId);
    }

    public final void parseBookList(byte[] data) {
        // Once a later task was launched, results are dropped without calling the listener.
        if (!isLatest()) {
            return;
        }

        try {
            if (data != null && data.length > 0) {
                // The body is decrypted first and only then read as UTF-8 JSON. A missing "res"
                // object or "bookList" array throws, and the code falls through to the failure
                // callback below.
                String c = new String(CryptoUtils.decrypt(data), "UTF-8");

                LOG.I("Cloud", c);
                JSONObject jsonObject = new JSONObject(c);
                JSONObject res = jsonObject.optJSONObject("res");
                JSONArray bookList = res.getJSONArray("bookList");

                int size = bookList == null ? 0 : bookList.length();
                LOG.I("LOG", "size:" + size);

                // An empty array leaves the list null, so the listener receives null rather than
                // an empty list; both counts passed are zero.
                ArrayList<CloudBookInfo> list = null;
                if (size > 0) {
                    list = CloudBookUtils.parseCloudBookList(bookList);
                }
                if (listener != null) {
                    listener.onBookListLoaded(type, list, 0, 0);
                }

                return;
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        // Reached for null or empty data and after any caught exception; the message passed is
        // fixed.
        if (listener != null) {
            listener.onBookListFailed("云端书籍列表获取失败");
        }

    }

}
