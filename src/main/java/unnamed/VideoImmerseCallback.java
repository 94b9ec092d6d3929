/*
 * Declares a single inject method that takes a VideoImmerseActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public interface VideoImmerseCallback {

    void inject(VideoImmerseActivity activity);
}
