/*
 * Declares a single inject method taking a VideoImmerseActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public interface VideoImmerseCallback2 {
    public void inject(VideoImmerseActivity videoImmerseActivity);
}
