package unnamed;

/**
 * The inter-video config that a video carries (IVideoData.setAdConfig) when an ad video is chained
 * after it: its type (-2 for an inter ad video; -3, set by BaseVideoPlayer.resetVideoType, for
 * none), the position at which the player switches to the chained video, and whether the config has
 * been used up. MediaPlayerControl names these as a player's controls: setVolume sets the type,
 * seekTo the switch position, stop marks the config used and isPlaying reports that.
 */
public class VideoRequestImpl implements MediaPlayerControl {

    public int type;
    public long position;
    public boolean consumed;

    @Override
    public boolean isPlaying() {
        return consumed;
    }

    @Override
    public void setVolume(int type) {
        this.type = type;
    }

    /** The name VideoLiveCardDelegate uses for {@link #setVolume(int)}. */
    public void setSortOrder(int type) {
        setVolume(type);
    }

    @Override
    public void stop() {
        consumed = true;
    }

    @Override
    public void seekTo(long position) {
        this.position = position;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
