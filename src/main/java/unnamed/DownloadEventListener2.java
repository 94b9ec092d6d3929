/*
 * Maps HTTP events from one download onto its Downloader and its DownloadInfo2 record. Error
 * events record a message and pause the task, and progress events fill in sizes. The finish event
 * checks that the file exists and may run a CRC check with bounded retries through rewritten URLs.
 * It then reports to errorInfo, moves the file to its final path and marks the task finished.
 * Event 8 reads the on-disk size and percent before notifying listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.ProgressEvent;

import clouddownload.DownloadInfo2;
import clouddownload.Downloader;

public class DownloadEventListener2 implements HttpEventListener {
   public final boolean checkCrc;
   public final Downloader downloadTask;

   public DownloadEventListener2(Downloader downloadTask, boolean checkCrc) {
      this.downloadTask = downloadTask;
      this.checkCrc = checkCrc;
   }

   @Override
   public void onHttpEvent(HttpRequest request, int event, Object data) {
      DownloadInfo2 info;
      switch(event) {
      case 0:
         // A cancelled task gets no message and no pause. Null data leaves just the bare prefix.
         if (!this.downloadTask.cancelled) {
            Downloader task = this.downloadTask;
            StringBuilder builder = new StringBuilder();
            StringBuilder prefixed = builder.append("EVENT_ON_ERROR=");
            String detail;
            if (data == null) {
               detail = "";
            } else {
               detail = data.toString();
            }

            task.errorMessage = prefixed.append(detail).toString();
            this.downloadTask.pauseOnError();
         }
         break;
      case 4:
         ProgressEvent progressEvent = (ProgressEvent)data;
         Downloader task = this.downloadTask;
         info = task.mDownloadInfo;
         // totalSize is set only while it is still 0, and onPrepare runs at that moment. Resuming
         // at fileSize 400 with a content length of 600 gives 1000.
         if (info.totalSize == 0) {
            info.totalSize = progressEvent.contentLength + info.fileSize;
            task.onPrepare();
         }

         info = this.downloadTask.mDownloadInfo;
         // Received bytes count from the resume point: fileSize 400 plus 250 received gives 650.
         info.downloadedSize = info.fileSize + progressEvent.receivedLength;
         break;
      case 7:
         if (!FILE.isExist(this.downloadTask.mDownloadInfo.filePath)) {
            this.downloadTask.errorMessage = "EVENT_ON_FINISH_FILE,isExist=false,mTmpFilePath=" + this.downloadTask.mDownloadInfo.filePath;
            this.downloadTask.pauseOnError();
            break;
         }

         boolean crcValid;
         // The checksum path runs only when checkCrc and switchCdn are both set; otherwise the
         // file counts as valid.
         if (this.checkCrc && this.downloadTask.switchCdn) {
            if (TextUtils.isEmpty(this.downloadTask.currentUrl)) {
               String url;
               if (TextUtils.isEmpty(request.getUrl())) {
                  url = this.downloadTask.mDownloadInfo.url;
               } else {
                  url = request.getUrl();
               }

               this.downloadTask.currentUrl = url;
            }

            String crcUrl = this.downloadTask.currentUrl;
            crcValid = this.downloadTask.shouldRetry(this.downloadTask.mDownloadInfo.filePath);
            if (!crcValid) {
               // Retry from an alternative address when the checksum does not match.
               String retryUrl = CloudConfigManager.getInstance().rewriteUrlByIndex(crcUrl, this.downloadTask.getFileType(), this.downloadTask.retryCount);
               // A retry needs a rewritten address, fewer than three retries so far and a task
               // that is not cancelled. The file is deleted and retryUrl is mapped to the address
               // it replaces, and handling of this event stops there.
               if (!StringUtils2.isEmpty(retryUrl) && this.downloadTask.retryCount < 3 && !this.downloadTask.cancelled) {
                  FILE.delete(this.downloadTask.mDownloadInfo.filePath);
                  this.downloadTask.domainMap.put(retryUrl, this.downloadTask.currentUrl);
                  Downloader.retry(this.downloadTask, retryUrl, "com.torbedor.CRCError");
                  break;
               }

               // With no retry, the failure is reported with fixedFlag 0 and handling skips the
               // success report but still goes on to the rename.
               if (this.downloadTask.errorInfo != null) {
                  this.downloadTask.errorInfo.fixedFlag = 0;
                  this.downloadTask.errorInfo.reportError();
               }
            }
         } else {
            crcValid = true;
         }

         if (this.downloadTask.errorInfo != null && crcValid) {
            this.downloadTask.errorInfo.fixedFlag = 1;
            this.downloadTask.errorInfo.backupExceptions = null;
            this.downloadTask.errorInfo.reportError();
         }

         info = this.downloadTask.mDownloadInfo;
         // The file is moved to originalPath only when the two paths differ; a failed rename
         // deletes it and pauses with an error instead of finishing.
         if (!info.filePath.equals(info.originalPath)) {
            info = this.downloadTask.mDownloadInfo;
            if (!FILE.rename(info.filePath, info.originalPath)) {
               FILE.deleteFileSafe(this.downloadTask.mDownloadInfo.filePath);
               this.downloadTask.errorMessage = "EVENT_ON_FINISH_FILE,rename=false,filePathName=" + this.downloadTask.mDownloadInfo.originalPath;
               this.downloadTask.pauseOnError();
               break;
            }
         }

         this.downloadTask.markFinished();
         break;
      case 8:
         info = this.downloadTask.mDownloadInfo;
         info.fileSize = (int)FILE.getSize(info.filePath);
         info = this.downloadTask.mDownloadInfo;
         info.progress = DownloadInfo2.calcPercent(info.totalSize, info.fileSize);
         this.downloadTask.notifyUpdate();
         break;
      default:
         break;
      }

   }
}
