package unnamed;

/**
 * View contract for download screens: messages, errors and the per-item progress listener.
 */
public interface DownloadView extends BaseView2 {
    void showMessage(String msg);

    void setItemListener(ProgressView listener);

    /**
     * show error message.
     *
     * @param errorMsg error message
     */
    void showError(String errorMsg);
}
