package unnamed;

import android.widget.SeekBar;

import com.wellatro.news.ui.widgets.video.GestureSeekBar;

/**
 * The framework's seek bar listener of a GestureSeekBar: hands the bar's own callbacks (thumb
 * drags, taps) to the listener the caller set on the bar, which the bar's swipe handling also
 * calls directly.
 */
public class SeekBarChangeListenerProxy implements SeekBar.OnSeekBarChangeListener {
    private final GestureSeekBar seekBar;

    public SeekBarChangeListenerProxy(GestureSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        SeekBar.OnSeekBarChangeListener listener = seekBar.getUserSeekListener();
        if (listener != null) {
            listener.onProgressChanged(bar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        SeekBar.OnSeekBarChangeListener listener = seekBar.getUserSeekListener();
        if (listener != null) {
            listener.onStartTrackingTouch(bar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        SeekBar.OnSeekBarChangeListener listener = seekBar.getUserSeekListener();
        if (listener != null) {
            listener.onStopTrackingTouch(bar);
        }
    }
}
