package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Posted (sticky) on the event bus while an ad's app downloads: which download and package, its
 * status (0 started, 2 running, 4 stopped, 8 downloaded, 102 installed, 104 clicked) and progress
 * in percent. Ad views and the ad card manager move their buttons and cards to it.
 */
public class DownloadEvent implements IBaseAdEvent {

    public static final int STATUS_DOWNLOADED = 8;
    public static final int STATUS_INSTALLED = 102;

    public final String downloadId;
    public final String packageName;
    public final int status;
    public final int progress;
    /** Set when the download has ended (downloaded or installed), so cards can take its state. */
    public final boolean ready;
    /** Set by a receiver once the install of this event has been reported. */
    public boolean reported;

    public DownloadEvent(String downloadId, String packageName, int status, int progress) {
        this.downloadId = downloadId;
        this.packageName = packageName;
        this.status = status;
        this.progress = progress;
        this.ready = status == STATUS_DOWNLOADED || status == STATUS_INSTALLED;
    }
}
