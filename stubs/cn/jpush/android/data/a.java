package cn.jpush.android.data;

import java.io.Serializable;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): a pushed message as parsed from
 * its payload: id (c), title (s), content (t), the app's extras, and whether it came through the
 * ordered broadcast (h).
 */
public class a implements Serializable {
    public String c;
    public String s;
    public String t;
    public String extras;
    public boolean h;
}
