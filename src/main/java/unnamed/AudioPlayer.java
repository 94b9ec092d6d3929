package unnamed;

/**
 * The play request of the hot-spot paper's audio button: the play list and whether it is to play
 * (true) or to stop (false). The holder keeps one and flips it on each tap, and posts it to
 * EventBus for the audio player; the player answers with a PlayStateEvent.
 */
public class AudioPlayer {
    private PlayList playList;
    private boolean playing;

    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

    public PlayList getPlayList() {
        return playList;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
