package unnamed;

/**
 * Reader screen controls: title, subtitle, url, elapsing seconds and refresh.
 */
public interface ReaderControls {

    boolean isReady();
    String getTitle();
    String getSubtitle();
    String getUrl();
    void elapseSeconds(int mode);
    void refresh();
}
