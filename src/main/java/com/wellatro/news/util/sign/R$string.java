package com.wellatro.news.util.sign;

/**
 * Android resource ID for the app_name string; the resource build generates it, so it must match.
 */
public final class R$string {
    public static final int app_name = 2131755192;
}
