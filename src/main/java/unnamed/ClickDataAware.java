package unnamed;

/**
 * A view inside the video container that wants the touch data (down/up positions and times) of
 * the last tap, which ad clicks report to the ad server.
 */
public interface ClickDataAware {
    void setClickData(AdStatsSource clickData);

    AdStatsSource getClickData();
}
