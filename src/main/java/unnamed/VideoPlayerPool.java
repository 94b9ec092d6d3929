/*
 * Tracks every media player it creates so they can be torn down one at a time or all at once.
 * obtainPlayer creates and records a player, releasePlayer forgets one, and releaseAll and release
 * work on the whole list.
 */
package unnamed;

import com.wellatro.video.VideoManager;

import java.util.Iterator;
import java.util.LinkedList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerPool {
    /**
     * Holds players from obtainPlayer until releasePlayer or release removes them.
     */
    public LinkedList<IMediaPlayer> players = new LinkedList();

    public void releasePlayer(IMediaPlayer iMediaPlayer) {
        // Listeners are detached before release so a released player sends no callbacks to old
        // listeners; null is ignored.
        if (iMediaPlayer != null) {
            this.players.remove(iMediaPlayer);
            iMediaPlayer.setOnBufferingUpdateListener(null);
            iMediaPlayer.setOnCompletionListener(null);
            iMediaPlayer.setOnErrorListener(null);
            iMediaPlayer.setOnVideoSizeChangedListener(null);
            iMediaPlayer.release();
        }
    }

    public IMediaPlayer obtainPlayer() {
        // Always creates a new player; nothing in the list is reused.
        IMediaPlayer createPlayer = VideoManager.getInstance().createPlayer(VideoManager.PlayerType.IJK_PLAYER);
        this.players.add(createPlayer);
        return createPlayer;
    }

    public void releaseAll() {
        // Releases the players but leaves them in the list; release clears it afterwards.
        Iterator it = this.players.iterator();
        while (it.hasNext()) {
            IMediaPlayer iMediaPlayer = (IMediaPlayer) it.next();
            iMediaPlayer.setOnBufferingUpdateListener(null);
            iMediaPlayer.setOnCompletionListener(null);
            iMediaPlayer.setOnErrorListener(null);
            iMediaPlayer.setOnVideoSizeChangedListener(null);
            iMediaPlayer.release();
        }
    }

    /**
     * Releases every player of the pool and forgets them, so a second call does nothing.
     */
    public void release() {
        releaseAll();
        players.clear();
    }
}
