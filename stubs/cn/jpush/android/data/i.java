package cn.jpush.android.data;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): a pushed app to download: its
 * file (P), the package and version it installs (G, H; a_4 when the file names none), its detail
 * text (E, when I), and whether to notify (N) or open the installer (O) once it is downloaded.
 */
public class i extends c {
    public String P;
    public boolean I;
    public String E;
    public String a_4;
    public String G;
    public int H;
    public boolean N;
    public boolean O;

    public i() {
        type = TYPE_APP;
    }
}
