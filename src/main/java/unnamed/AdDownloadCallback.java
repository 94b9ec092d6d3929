package unnamed;

/**
 * Shows the state of an ad's app download (AdDownloadBinder hands each download event on): the
 * download status and the progress in percent.
 */
public interface AdDownloadCallback {
    void updateProgressText(Integer downloadStatus, Integer progress);
}
