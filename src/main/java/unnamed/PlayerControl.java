/*
 * Playback control contract: start, seek, sizing and size modes, listener and callback wiring,
 * pause, stop and release.
 */
package unnamed;

public interface PlayerControl  extends Startable2 {
    void start2();
    void seekTo(int ms);
    void setSize(int width, int  height);
    void setListener(ThemeListView themeListView);
    void setCallback(ThemeChannelView themeChannelView);
    void pause();
    void setSizeMode(int widthMode, int heightMode);
    void stop();

    void release();
}
