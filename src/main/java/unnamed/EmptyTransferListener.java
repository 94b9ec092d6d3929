/*
 * Implements every TransferListener callback with an empty body. An instance can be passed
 * wherever a listener is required but no reaction is wanted to start, progress, speed, file-ready,
 * message, stop or completion events.
 */
package unnamed;

import java.io.File;

/**
 * <p/> No-op implementation of {@link TransferListener}.
 */
public class EmptyTransferListener implements TransferListener {

    @Override
    public void onStart(String resourcePath) {

    }

    @Override
    public void onProgress(String resourcePath, long transferredBytes, long totalBytes, float downSpeedInKBDecimal) {

    }

    @Override
    public void onFileReady(String resourcePath, File file) {

    }

    @Override
    public void onMessage(String resourcePath, String message) {

    }

    @Override
    public void onStop(String resourcePath) {

    }

    @Override
    public void onSpeedUpdate(String resourcePath, long transferredBytes, long totalBytes, float downSpeedInKBDecimal) {

    }

    /**
     * The class is not final, so a subclass can override only the callbacks it needs and leave the
     * rest as no-ops.
     */
    @Override
    public void onComplete(String resourcePath, long transferredBytes, long totalBytes, float downSpeedInKBDecimal) {

    }
}
