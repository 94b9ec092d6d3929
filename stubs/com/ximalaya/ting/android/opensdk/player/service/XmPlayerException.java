package com.ximalaya.ting.android.opensdk.player.service;

/*
 * Stand-in for the Ximalaya open SDK's XmPlayerException: a player error with the media player's
 * what/extra codes.
 */
public class XmPlayerException extends Exception {
    public static final int ERROR_NO_PLAY_URL = 612;

    private final int what;
    private final int extra;

    public XmPlayerException(int what, int extra) {
        super("player error what=" + what + " extra=" + extra);
        this.what = what;
        this.extra = extra;
    }

    public XmPlayerException(int what, int extra, String message) {
        super(message);
        this.what = what;
        this.extra = extra;
    }

    public int getWhat() {
        return what;
    }

    public int getExtra() {
        return extra;
    }
}
