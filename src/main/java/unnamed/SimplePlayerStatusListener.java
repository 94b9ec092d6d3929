/*
 * Adapter for the player status listener interface in which each callback does nothing, so
 * subclasses override only the events they need.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

/**
 * @des: 简单的播放状态监听器
 */
public abstract class SimplePlayerStatusListener implements IXmPlayerStatusListener {
    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    public void onSoundPlayComplete() {
    }

    @Override
    public void onSoundPrepared() {
    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onBufferProgress(int i) {
    }

    @Override
    public void onPlayProgress(int i, int i1) {
    }

    /**
     * onError returns false unless a subclass overrides it.
     */
    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }
}
