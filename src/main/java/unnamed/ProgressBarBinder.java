/*
 * A VideoPlayerView2 that can also be given a ProgressBar to bind.
 */
package unnamed;

import android.widget.ProgressBar;

public interface ProgressBarBinder extends VideoPlayerView2 {

    void bindProgressBar(ProgressBar seekBar);
}
