package unnamed;

/**
 * Whether a download that a web page starts (AdDownloadHelper2.downloadWithConfirm) asks the user
 * first. No setting for it exists in the tree; the plainest choice is to ask when the device is not
 * on Wi-Fi, so a download never uses mobile data unasked.
 */
public final class AdDownloadSettings {
    private AdDownloadSettings() {
    }

    public static boolean needConfirm() {
        return !NetUtil.isWifiConnected();
    }
}
