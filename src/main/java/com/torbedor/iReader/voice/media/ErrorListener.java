/*
 * Turns an AacError into an exception and passes it to the owner's MediaCallback.onError, after
 * setting state 0 without a state callback.
 */
package com.torbedor.iReader.voice.media;

import android.accounts.NetworkErrorException;

import com.chaozh.iReaderFree.R;
import com.torbedor.aac.player.AacError;
import com.torbedor.aac.player.AacPlayer;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.voice.exception.DrmException;
import com.torbedor.iReader.voice.exception.MediaException;

public class ErrorListener implements AacPlayer.OnErrorListener {
    public final AacMediaPlayer owner;

    public ErrorListener(AacMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onError(final AacPlayer mp, final AacError error) {
        AacMediaPlayer.setState(owner, 0);
        Exception exception;
        // DRM_INVALID and DATA_BAD become DrmException; PLAYER_INIT_FAIL, FILE_NOT_FOUND and
        // READ_AT_CANCEL become MediaException; the two network types become NetworkErrorException
        // with the shared network tip and no AacError cause; any other type becomes DrmException.
        switch (error.mErrorType) {
            case DRM_INVALID:
                exception = new DrmException("token内容有问题", error);
                break;
            case DATA_BAD:
                exception = new DrmException("音频文件已损坏", error);
                break;
            case PLAYER_INIT_FAIL:
                exception = new MediaException("初始化播放器失败", error);
                break;
            case FILE_NOT_FOUND:
                // FILE_NOT_FOUND and READ_AT_CANCEL show the network error tip, not a
                // file-specific message.
                exception = new MediaException(APP.getString(R.string.online_net_error_tip), error);
                break;
            case NET_INTERRUPTION:
                exception = new NetworkErrorException(APP.getString(R.string.online_net_error_tip));
                break;
            case NET_CONNECT_FAIL:
                exception = new NetworkErrorException(APP.getString(R.string.online_net_error_tip));
                break;
            case READ_AT_CANCEL:
                exception = new MediaException(APP.getString(R.string.online_net_error_tip), error);
                break;
            default:
                exception = new DrmException("未知错误", error);
                break;
        }
        AacMediaPlayer.getCallback(owner).onError(exception);
    }
}
