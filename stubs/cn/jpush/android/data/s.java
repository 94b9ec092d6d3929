package cn.jpush.android.data;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): pushed rich media to download, and
 * its file (I).
 */
public class s extends c {
    public String I;

    public s() {
        type = TYPE_RICH;
    }
}
