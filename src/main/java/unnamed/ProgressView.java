package unnamed;

/**
 * ProgressBar Presenter View
 */
public interface ProgressView extends PresenterView<DownloadView> {

    /**
     * Show or hide the progress bar
     */
    void showProgress(boolean visible);
}
