package unnamed;

/**
 * Reader screen controls: title, subtitle, url, mode switching and refresh.
 */
public interface ReaderControls {

    boolean isReady();
    String getTitle();
    String getSubtitle();
    String getUrl();
    void setMode(int mode);
    void refresh();
}
