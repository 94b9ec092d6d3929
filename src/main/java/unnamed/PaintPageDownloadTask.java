/*
 * Describes one page of a paint chapter to be downloaded, keyed by paint, chapter and page ids.
 * downloadToTempFile starts a NetRequest whose DownloadEventListener gets the task and a temp
 * path; the outcome reaches a waiting thread through signalDone, which sets and notifies the
 * shared CompletionState. getFilePath picks between two PATH locations based on pageInfo, and
 * readFileBytes loads that file. compareTo orders tasks by whether their version is supported and
 * then by creation time, newest first. completionState and pageInfo must be set before signalDone
 * and getFilePath run.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.NetRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Comparable is raw, so compareTo casts its argument and throws ClassCastException for anything
 * that is not a task.
 */
public class PaintPageDownloadTask implements Comparable {


  public String url;
  public int progress;

  public String paintId;
  public int chapterId;
  public int pageId;
  public int type;
  /**
   * Set in the constructor and again by touch; it breaks ties in compareByVersionAndTime.
   */
  public long createdTime;
  public CartoonBookPages.CartoonPage pageInfo;
  public int version;
  public CompletionState completionState;
  public String tag;

  public PaintPageDownloadTask(String url, String paintId, int chapterId, int pageId, int type, int version, String tag) {
    this.paintId = paintId;
    this.chapterId = chapterId;
    this.pageId = pageId;
    this.type = type;
    this.version = version;
    this.url = url;
    this.tag = tag;

    touch();
  }

  /**
   * Returns the value it stored so the call can be used inside an expression.
   */
  public static int setProgress(PaintPageDownloadTask task, int progress) {
    task.progress = progress;
    return progress;
  }

  public static int getProgress(PaintPageDownloadTask task) {
    return task.progress;
  }

  /**
   * Reads the whole file in 4096-byte chunks; any Throwable, including a missing file or a null
   * pageInfo inside getFilePath, leaves the result null.
   */
  public byte[] readFileBytes() {
    InputStream fi = null;
    ByteArrayOutputStream bos = null;
    byte[] PaintPage = null;
    try {
      fi = new FileInputStream(getFilePath());
      byte[] buf = new byte[4096];
      int len;
      bos = new ByteArrayOutputStream();
      while ((len = fi.read(buf, 0, buf.length)) != -1) {
        bos.write(buf, 0, len);
      }
      PaintPage = bos.toByteArray();
    } catch (Throwable e) {
      // Any read failure yields null.
    } finally {
      FILE.close(bos);
      FILE.close(fi);
    }

    return PaintPage;
  }

  @Override
  public int compareTo(Object another) {
    return compareByVersionAndTime((PaintPageDownloadTask) another);
  }

  public String getFilePath() {
    String filePath;
    // When the owner reports complete, the file name uses pageInfo.loadState in place of pageId;
    // pageInfo must be non-null or this throws.
    if (pageInfo.owner.isComplete()) {
      filePath = getAlternateFilePath();
    } else {
      filePath = getDefaultFilePath();
    }
    return filePath;
  }

  public String getDefaultFilePath() {
    return PATH.getPaintPagePath(paintId, String.valueOf(chapterId), String.valueOf(pageId));
  }

  public String getAlternateFilePath() {
    return PATH.getPaintPagePath(paintId, String.valueOf(chapterId), String.valueOf(pageInfo.loadState));
  }

  public static void notifyFinished(PaintPageDownloadTask paintPageDownloadTask, boolean b) {
    paintPageDownloadTask.signalDone(b);
  }

  public void downloadToTempFile() {
    // The download is written beside the default path with ".tmp" appended, and this temp path is
    // handed to the listener together with the task and request.
    final String tempFilePath = getDefaultFilePath() + ".tmp";
    // A null or empty URL fails the task at once without creating a request.
    if(TextUtils.isEmpty(url)){
      signalDone(false);
      return;
    }

    NetRequest request = new NetRequest();
    request.setListener(new DownloadEventListener(this, request, tempFilePath));
    request.downloadFile(this.url, tempFilePath);
  }

  public void setCompletionState(CompletionState completionState) {
    this.completionState = completionState;
  }

  public void touch() {
    createdTime = System.currentTimeMillis();
  }

  public void setVersion(int version) {
    this.version = version;
  }

  /**
   * Monitor shared with a waiting thread: reset clears both flags for reuse, while markComplete
   * sets success without notifying anyone.
   */
  public static class CompletionState {
    public boolean done;
    public boolean succeeded;

    public void reset() {
      done = false;
      succeeded = false;
    }

    public void markComplete() {
      done = true;
      succeeded = true;
    }
  }

  /**
   * Locks on completionState, so it must be non-null; notify wakes only one thread waiting on that
   * object.
   */
  public final void signalDone(boolean isSucceed) {
    synchronized (completionState) {
      completionState.done = true;
      completionState.succeeded = isSucceed;
      completionState.notify();
    }
  }

  /**
   * Returns 1, 0 or -1. A task whose version is supported sorts before one whose version is not.
   * Otherwise, returns 1 when the other was created later and -1 when it was created earlier.
   */
  public int compareByVersionAndTime(PaintPageDownloadTask other) {
    if (other.version != this.version) {
      boolean otherSupported = CartoonBookParser.isSupportedVersion(other.version);
      if (otherSupported != CartoonBookParser.isSupportedVersion(this.version)) {
        return otherSupported ? 1 : -1;
      }
    }

    // Example: this created at 100 and other at 200 gives 1, so in an ascending sort the older
    // task lands after the newer one.
    return other.createdTime > createdTime ? 1 : (other.createdTime < createdTime ? -1 : 0);
  }
}
