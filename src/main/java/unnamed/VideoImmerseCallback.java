package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public interface VideoImmerseCallback {

    /**
     * Receives the VideoImmerseActivity to act on.
     */
    void onImmerseVideo(VideoImmerseActivity activity);
}
