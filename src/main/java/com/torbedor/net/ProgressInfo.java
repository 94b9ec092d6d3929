package com.torbedor.net;

/**
 * Progress of a file transfer; the same event data as {@link ProgressEvent}.
 */
public class ProgressInfo extends ProgressEvent {
}
