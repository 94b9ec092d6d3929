/*
 * Sends a cloud sync request for one book's local bookmarks, notes and reading progress, and
 * merges the server's reply. execute builds a CloudSyncData with the database and source ids. When
 * CloudBookItem has data, execute adds that book with MD5 fingerprints of each part and keeps the
 * item in cloudBooks under its book id. sendData encodes the UTF-8 JSON with CryptoUtils and posts
 * it with a CloudEventListener2. onResponse decodes the reply, and on status "0" with res.bookbase
 * it hands cloudBooks to CloudBookSync2 and passes the resulting bookBase to onSuccess; any other
 * reply goes to onError(0).
 */
package unnamed;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.cloud3.vo.CloudBookItem;
import com.torbedor.iReader.cloud3.vo.CloudSyncData;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BaseCloudTask extends AbstractCloudTask {

    public LinkedHashMap<String, CloudBookItem> cloudBooks;
    public long syncTime;
    public LayoutCore layoutCore;

    /**
     * syncTime is passed to CloudBookItem in execute; layoutCore is passed on to CloudBookSync2
     * when the reply is applied.
     */
    public BaseCloudTask(LayoutCore layoutCore, long syncTime, String userName, String dbName, String useridSource) {
        super(null, dbName, useridSource, userName);
        this.syncTime = syncTime;
        this.layoutCore = layoutCore;
    }

    /**
     * Leaves syncTime at 0 and layoutCore null.
     */
    public BaseCloudTask(String userName, String dbName, String useridSource) {
        super(null, dbName, useridSource, userName);
    }

    public void sendData(String sendData) {
        // Empty payloads are dropped, and encoding or posting failures are swallowed, so no
        // listener callback fires in either case.
        if (StringUtils2.isEmpty(sendData)) {
            return;
        }
        try {
            byte[] data = sendData.getBytes("UTF-8");
            data = CryptoUtils.encode(data);
            netRequest.setListener(new CloudEventListener2(this));
            netRequest.postBodyIdentity(accountId, data);
        } catch (Exception e) {
        }
    }

    @Override
    public void execute() {
        // A fresh map on each run, so onResponse only merges the book sent by the latest execute.
        cloudBooks = new LinkedHashMap<String, CloudBookItem>();
        try {
            CloudSyncData send = new CloudSyncData();
            send.dbName = sourceId;
            send.useridSource = sourceType;
            CloudBookItem pc = new CloudBookItem(syncTime);
            // Without local data the request still goes out, just with no book entry.
            if (pc.hasData()) {
                CloudSyncData.BookData bs = new CloudSyncData.BookData();
                bs.bookId = String.valueOf(pc.bookId);
                bs.bookmarks = pc.getBookmarks();
                bs.notes = pc.getNotes();
                bs.progress = pc.getProgress();
                // fingerprints of the local data sent along with it
                bs.bookmarksMd5 = MD5.getMD5(bs.toJson(bs.bookmarks).toString());
                bs.notesMd5 = MD5.getMD5(bs.toJson(bs.notes).toString());
                bs.progressMd5 = MD5.getMD5(bs.toJson(bs.progress).toString());
                send.book = bs;
                cloudBooks.put(bs.bookId, pc);
            }
            LOG.I("Cloud", "Restore:" + send.getJSONObject().toString());
            sendData(send.getJSONObject().toString());
        } catch (Exception e) {
        }
    }

    public void notifyStatus(int stats) {
        if (listener != null) {
            listener.onError(stats);
        }
    }

    public void onResponse(Object obj) {
        // Replies to a superseded request are ignored.
        if (!isLatest()) {
            return;
        }
        byte[] data = (byte[]) obj;
        data = CryptoUtils.decode(data);
        // A decode or parse failure is only logged; neither onSuccess nor onError fires.
        try {
            JSONObject jsonRoot = new JSONObject(new String(data, "UTF-8"));
            if (jsonRoot.optString("status", "").equals("0")) {
                ArrayList<Object> ll = new ArrayList<Object>();
                JSONObject jsonObjres = jsonRoot.optJSONObject("res");
                String fromType = jsonRoot.optString("fromType");
                // fromType "ebk" is passed to CloudBookSync2 as localIsFirst.
                boolean localIsFirst = "ebk".equals(fromType);
                if (jsonObjres != null && jsonObjres.optJSONObject("bookbase") != null) {
                    CloudBookSync2 sync = new CloudBookSync2();
                    sync.applyCloudData(cloudBooks, jsonObjres, localIsFirst, layoutCore);
                    ll.add(sync.bookBase);
                    if (listener != null) {
                        listener.onSuccess(ll);
                    }
                    return;
                }
            }
            // Reached for any status other than "0", or for a reply without a res.bookbase object.
            notifyStatus(0);
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
