package com.torbedor.iReader.voice.down;

/**
 * State of one chapter download (audio or comic): queued, or finished with the file on disk. A
 * chapter with no state (null) is not queued. Stored by ordinal, so the order must not change.
 */
public enum DownloadStatus {
    WAIT,
    FINISH
}
