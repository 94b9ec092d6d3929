package com.torbedor.iReader.uploadicon;

/**
 * The user's avatar frame as the server describes it ({"avatarId", "avatarIcon", "isFree",
 * "deadline"}; deadline in seconds, 0 for none).
 */
public class AvatarFrameInfo {

    public String avatarId;
    public String avatarIcon;
    public boolean isFree;
    public long deadline;

    /** Forgets the frame (the user has none now). */
    public void clear() {
        avatarId = null;
        avatarIcon = null;
        isFree = false;
        deadline = 0;
    }
}
