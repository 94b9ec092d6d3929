/*
 * Runnable that, when run, removes the PaintCache singleton's entries for the stored message
 * string. The DownloadTaskManager argument is accepted but not kept.
 */
package unnamed;

public class MessageSendRunnable  implements Runnable {

    public final String message;

    public MessageSendRunnable(DownloadTaskManager downloadTaskManager, String msg) {
        this.message = msg;
    }

    public void run() {
        PaintCache.getInstance().removeEntries(message);
    }
}
