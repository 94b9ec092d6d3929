package com.torbedor.iReader.bookLibrary.model;

import java.util.List;

/**
 * The store's channel setup of the signed-in user, as the channel API answers it and the
 * user-channel table keeps it: the user's channels, the other channels and the campaign channels
 * (JSON lists), the campaign channels already seen (ext1), the channel order (ext2, an
 * {@link IdList} as JSON), the preferred channel, and when it was saved (timestamp) and fetched
 * (time), in seconds.
 */
public class ChannelData2 {

    /** The channel order: ids in order ({"ids":[...]}). */
    public static class IdList {
        public List<String> ids;
    }

    public String myChannel;
    public String moreChannel;
    public String activity;
    public String ext1;
    public String ext2;
    public String preferenceKey;
    public long timestamp;
    public long time;
    public long lastSupportVersion;
    public String navList;
}
