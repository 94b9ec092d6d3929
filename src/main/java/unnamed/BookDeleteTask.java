/*
 * Asks the cloud service to delete the books named by the id string given at construction.
 * deleteBooks stores the callback. For a null or empty id string it reports result 0 at once, with
 * no request. Otherwise it posts "bookIds=<ids>" as UTF-8 bytes to the delete URL, with a
 * ProgressHttpListener wrapping this task. cancel stops the pending request.
 */
package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetRequest;

public class BookDeleteTask {
    public String bookIds, bookNames;
    public NetRequest request;

    public BookDeleteTask(String hashId, String name) {
        bookIds = hashId;
        bookNames = name;
    }

    public DeleteCallback callback;

    public void deleteBooks(DeleteCallback callback) {
        this.callback = callback;
        LOG.I("tryDelete", "tryDelete mBookIds:" + bookIds);
        if (bookIds == null || bookIds.length() == 0) {
            if (this.callback != null) {
                this.callback.onDeleteResult(0, bookIds, bookNames);
            }
            return;
        }
        request = new NetRequest();
        request.setListener(new ProgressHttpListener(this));
        try {
            String delBookUrl = URL.appendURLParam(URL.URL_CLOUD_DELBOOK);
            String para = "bookIds=" + bookIds;
            byte[] paras = para.getBytes("UTF-8");
            request.postBytes(delBookUrl, paras);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
        // Clearing the reference makes a second cancel a no-op.
        request = null;
    }


    public interface DeleteCallback {

        /**
         * 删除返回
         */
        void onDeleteResult(int result, String ids, String bookName);

    }

}
