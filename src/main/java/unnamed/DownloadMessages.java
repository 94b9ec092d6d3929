package unnamed;

/**
 * Messages of the comic chapter downloads. {@link DownloadTaskManager} posts a
 * {@link DownloadMessage} with the app messages 910003 (started), 910004 (completed), 910005
 * (stopped) and 910006 (updated); the comic screens update the chapter's row from it.
 */
public class DownloadMessages {

    /** One chapter download's state change. */
    public static class DownloadMessage {
        public final String bookId;
        /** The chapter's position (its chapter id) in the comic. */
        public final int position;
        public final String fileName;
        public final String url;
        /** Row state for the chapter list: 4 downloaded, 0 nothing, anything else downloading. */
        public int status;

        public DownloadMessage(String bookId, int position, String fileName, String url) {
            this.bookId = bookId;
            this.position = position;
            this.fileName = fileName;
            this.url = url;
        }
    }
}
