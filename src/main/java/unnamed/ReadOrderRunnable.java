/*
 * Dispatches one ReadOrder to ChapterOrderDispatcher on run(), according to its action string
 * compared case-insensitively. Online reading, ordering and type-2 downloads go through
 * forwardReadOrder. Chapter-pack downloads, readNow and type-5 downloads go through
 * forwardChapPackDownload with a from code, which becomes 2 whenever the current activity is an
 * ActivityFee in fee mode 1. A null order or any other action does nothing.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.tools.FILE;

public class ReadOrderRunnable implements Runnable {
    public final ChapterOrderDispatcher owner;
    public final ReadOrder readOrder;

    public ReadOrderRunnable(ChapterOrderDispatcher owner, ReadOrder readOrder) {
        this.owner = owner;
        this.readOrder = readOrder;
    }

    @Override
    public void run() {
        if (this.readOrder != null) {
            String action = this.readOrder.action;
            // Because && binds tighter than ||, the type-2 check applies only to download;
            // onlineReader and order are forwarded whatever their type. A download action needs a
            // non-null downloadInfo.
            if (action.equalsIgnoreCase("onlineReader") || action.equalsIgnoreCase("download") && this.readOrder.downloadInfo.type == 2 || action.equalsIgnoreCase("order")) {
                ChapterOrderDispatcher.forwardReadOrder(this.owner, this.readOrder, null, false);
            } else {
                ChapPackFeeInfo feeInfo;
                if (action.equalsIgnoreCase("chapPackDownload")) {
                    // 3 by default, 2 on the fee screen in mode 1; the pay URL and pack info come
                    // from the order itself.
                    int from = 3;
                    if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityFee && ((ActivityFee) APP.getCurrActivity()).getFeeMode() == 1) {
                        from = 2;
                    }

                    ChapterOrderDispatcher.forwardChapPackDownload(this.owner, this.readOrder.bookCatalog, from, this.readOrder.mChapPackInfo.payURL, this.readOrder.mChapPackInfo, null, null);
                } else if (action.equalsIgnoreCase("readNow") || (action.equalsIgnoreCase("download") || action.equalsIgnoreCase("QRDownload")) && this.readOrder.downloadInfo.type == 5) {
                    // For readNow, a local book that already exists and can be opened is opened
                    // directly, and nothing is downloaded.
                    if (action.equalsIgnoreCase("readNow")) {
                        String realName = PATH.getRealSerializedepubBookName(this.readOrder.downloadInfo.bookName);
                        String filePath = PATH.getSerializedEpubBookDir(this.readOrder.bookCatalog.bookId) + realName;
                        if (FILE.isExist(filePath) && BookOpener2.isBookOpenable(this.readOrder.downloadInfo.bookId)) {
                            ChapterDownloadQueue.sendOpenChapterMessage(filePath, 1, true);
                            return;
                        }
                    }

                    // Otherwise a pack request is built from the catalog and downloadInfo, with
                    // start index 1, end index -1 and the download URL from downloadInfo.
                    feeInfo = new ChapPackFeeInfo();
                    feeInfo.bookId = this.readOrder.bookCatalog.bookId;
                    feeInfo.bookName = this.readOrder.downloadInfo.bookName;
                    feeInfo.downloadURL = this.readOrder.downloadInfo.downloadUrl;
                    feeInfo.startIndex = 1;
                    feeInfo.endIndex = -1;
                    int from;
                    // 4 for a type-5 download or QRDownload, 3 for readNow.
                    if ((action.equalsIgnoreCase("download") || action.equalsIgnoreCase("QRDownload")) && this.readOrder.downloadInfo.type == 5) {
                        from = 4;
                    } else {
                        from = 3;
                    }

                    if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityFee && ((ActivityFee) APP.getCurrActivity()).getFeeMode() == 1) {
                        from = 2;
                    }

                    ChapterOrderDispatcher.forwardChapPackDownload(this.owner, this.readOrder.bookCatalog, from, null, feeInfo, null, null);
                }
            }
        }

    }
}
