/*
 * Playback control contract: query playing state, type and position, set volume, seek and stop.
 */
package unnamed;

public interface MediaPlayerControl extends NullableType {

    boolean isPlaying();

    void setVolume(int flag);

    void stop();

    void seekTo(long time);

    int getType();

    long getPosition();
}
