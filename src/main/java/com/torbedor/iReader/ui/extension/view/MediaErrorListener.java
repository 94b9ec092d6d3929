/*
 * Handles MediaPlayer errors for a MediaView: it logs both error codes under the view's log tag,
 * hides the controller, and forwards the error to the view's error listener if one is set.
 */
package com.torbedor.iReader.ui.extension.view;

import android.media.MediaPlayer;

import com.torbedor.iReader.tools.LOG;

public class MediaErrorListener implements MediaPlayer.OnErrorListener {

    public final MediaView mediaView;

    public MediaErrorListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        LOG.E(MediaView.getLogTag(mediaView), "Error: " + framework_err + "," + impl_err);
        if (MediaView.getController(mediaView) != null) {
            MediaView.getController(mediaView).hide();
        }

        /* If an error handler has been supplied, use it. */
        if (MediaView.getErrorListener(mediaView) != null) {
            if (MediaView.getErrorListener(mediaView).onError(MediaView.getMediaPlayer(mediaView), framework_err, impl_err)) {
                // nothing to do.
            }
        }

        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener. True is returned whatever the forwarded listener returned.
        return true;
    }
}
