package unnamed;

/**
 * Single-method callback whose onResult receives the status-bar state that StatusBarStyler reports
 * (height, full-screen flag, bar height) in a SimpleListener.
 */
public interface ResultCallback7 {

    void onResult(SimpleListener result);
}
