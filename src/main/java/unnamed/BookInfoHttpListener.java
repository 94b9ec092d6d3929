/*
 * Handles the reply to a book-info request for one cloud book. The work runs in the HTTP callback,
 * and view-facing steps are posted to the given handler. Event 0 counts as a network failure, and
 * event 5 carries the response text. The response's bookInfo is parsed into a CloudBook, and the
 * stored item is then switched between the serialized ".zyepub" form and the plain ".epub" form to
 * match it. A serialized book is rewritten in the database if needed and added to the shelf
 * through a posted task. A plain book is opened if its file exists, and otherwise its download is
 * resumed or started. Any exception thrown during parsing shows the same toast as a network error.
 */
package unnamed;

import android.os.Handler;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.HashMap;

import org.json.JSONObject;

public final class BookInfoHttpListener implements HttpEventListener {
    public final CloudBookInfo bookItem;
    /**
     * Follow-up tasks go through this handler rather than running inside the HTTP callback; each
     * one receives this listener.
     */
    public final Handler handler;
    public final ImageView coverView;
    public final CloudBookUtils.CloudBookCallback callback;

    public BookInfoHttpListener(CloudBookInfo bookItem, Handler handler, CloudBookUtils.CloudBookCallback callback, ImageView imageView) {
        this.bookItem = bookItem;
        this.handler = handler;
        this.callback = callback;
        this.coverView = imageView;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int event, Object obj) {
        switch (event) {
            // Event code 0 is handled as a network failure: the dialog closes and an error toast
            // appears. Codes other than 0 and 5 are ignored.
            case 0: {
                APP.hideProgressDialog();
                APP.showToast(R.string.download_net_error_tips);
                break;
            }
            case 5:
                APP.hideProgressDialog();

                // An empty reply only closes the dialog; no toast appears and nothing is posted.
                if (obj == null) {
                    break;
                }

                try {
                    String responsedStr = (String)obj;
                    final JSONObject responseObj = new JSONObject(responsedStr);
                    // If "res" is missing, optJSONObject returns null and the next line throws, so
                    // the catch block shows the network error toast.
                    JSONObject contentObj = responseObj.optJSONObject("res");
                    responsedStr = contentObj.getString("bookInfo");
                    JSONObject bookInfoObj = new JSONObject(responsedStr);
                    CloudBook bookInfo = CloudBookUtils.parseCloudBook(bookInfoObj);
                    // If the book cannot be parsed, handling stops without a toast.
                    if (bookInfo == null) {
                        break;
                    }

                    if (bookInfo.isSerializedEpub) {
                        // A non-numeric server id throws NumberFormatException here, which the
                        // catch block below handles.
                        int newBookId = Integer.parseInt(bookInfo.bookId);
                        // Rewrites the item when the server id differs, or when the local file is
                        // still a plain epub even though the id matches. For example, local id 100
                        // with path "Foo.epub" and server id 100 still converts.
                        if (newBookId != bookItem.bookId || bookItem.getFilePath().endsWith(".epub")) {
                            // The old id is kept so that the database row stored under it can be
                            // replaced and the posted task can refer to it.
                            final int oldBookId = bookItem.bookId;

                            bookItem.bookId = newBookId;
                            bookItem.bookType = 1;
                            bookItem.bookState = 1;
                            bookItem.setFilePath(PATH.getSerializedEpubBookDir(bookItem.bookId) + bookInfo.name + ".zyepub");

                            // The database is updated synchronously, before the posted task that
                            // receives oldBookId can run.
                            CloudBookDb.getInstance().replaceBook(oldBookId, bookItem);
                            handler.post(new ListenerDispatchTask(this, oldBookId));
                        }

                        // The chapter-pack info is built for every serialized book, whether or not
                        // the item was rewritten above. It starts at the server's chapterId and
                        // uses the new id.
                        ChapPackFeeInfo feeInfo = new ChapPackFeeInfo();
                        feeInfo.bookName = bookInfo.name + ".zyepub";
                        feeInfo.bookId = newBookId;
                        feeInfo.startIndex = bookInfo.chapterId;
                        feeInfo.downloadURL = bookInfo.downloadUrl;

                        handler.post(new BookShelfAddTask(this, bookInfo, feeInfo));
                    } else {
                        // The reverse conversion applies when the server says the book is not
                        // serialized but the item is serialized and still points at a ".zyepub"
                        // file. The path is moved into the general book directory with the same
                        // base name, so "Foo.zyepub" becomes getBookDir() + "Foo.epub".
                        if (bookItem.isSerialized() && bookItem.getFilePath().endsWith(".zyepub")) {
                            String newFilePath = PATH.getBookDir() + FILE.getNameNoPostfix(bookItem.getFilePath()) + ".epub";
                            bookItem.setFilePath(newFilePath);

                            handler.post(new DispatchTask(this, newFilePath));
                        }

                        // If the file already exists, RequestRunnable is posted and the shelf flag
                        // and FileCacheRunner steps below are skipped.
                        if (FILE.isExist(bookItem.getFilePath())) {
                            handler.post(new RequestRunnable(this));
                            break;
                        }

                        // Download tasks are keyed by file path, so an existing task is resumed
                        // instead of a second one being queued.
                        if (BookDownloadManager.getInstance().containsTask(bookItem.getFilePath())) {
                            BookDownloadManager.getInstance().startTask(bookItem.getFilePath());
                        } else {
                            HashMap<String, Object> extInfo = new HashMap<String, Object>();
                            extInfo.put("getDRMAuth", bookInfo.needDrmAuth);
                            extInfo.put("bookVersion", bookInfo.version);

                            // The catalog resource keys are added only when both the catalog and
                            // its resource info are present. The DRM flag and version are always
                            // sent.
                            if (bookInfo.bookCatalog != null && bookInfo.bookCatalog.catalogResInfo != null) {
                                extInfo.put("resourceName", bookInfo.bookCatalog.catalogResInfo.resourceName);
                                extInfo.put("resourceId", bookInfo.bookCatalog.catalogResInfo.resourceId);
                                extInfo.put("resourceType", bookInfo.bookCatalog.type);
                                extInfo.put("resourceVersion", bookInfo.bookCatalog.catalogResInfo.resourceVersion);
                            }

                            String downloadUrl = URL.appendURLParam(bookInfo.downloadUrl);
                            BookDownloadManager.getInstance().downloadBookWithFlag(bookItem.bookId, bookItem.getFilePath(), 0, downloadUrl, true, extInfo);
                        }

                        // Reached only after a download has been started or resumed, not when the
                        // file already existed.
                        bookItem.mIsInBookShelf = true;
                        handler.post(new FileCacheRunner(this));
                    }
                } catch (Exception e) {
                    APP.showToast(R.string.download_net_error_tips);
                    LOG.e(e);
                }
                break;
        }
    }
}
