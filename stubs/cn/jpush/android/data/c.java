package cn.jpush.android.data;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): a pushed message that the SDK
 * shows or downloads. Its type says what it is: a notification, a message passed through to the
 * app (e), an app to download (a, class i) or rich media to download (b, class s).
 */
public class c extends a {
    public static final int TYPE_NOTIFICATION = 0;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_APP = 2;
    public static final int TYPE_RICH = 3;

    public int type;
    /** Where its download comes from. */
    public String url;
    /** Whether the notification shows a large icon. */
    public boolean largeIcon;
    /** A download that waits for the network to come back. */
    public boolean w;
    /** A download that is already done. */
    public boolean x;
    /** Whether the start of its download is reported. */
    public boolean v;
    /** Tries left; -1 when the user asked for it again. */
    public int z_2;

    public boolean a() {
        return type == TYPE_APP;
    }

    public boolean b() {
        return type == TYPE_RICH;
    }

    public boolean c() {
        return largeIcon;
    }

    public boolean e() {
        return type == TYPE_MESSAGE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c && c != null && c.equals(((c) o).c);
    }

    @Override
    public int hashCode() {
        return c == null ? 0 : c.hashCode();
    }
}
