package com.torbedor.iReader.online.ui;

/**
 * The store's online screen (book pages, channels, lists opened from links): an
 * {@link ActivityOnlineBase} for the intent's "url".
 */
public class ActivityOnline extends ActivityOnlineBase {
}
