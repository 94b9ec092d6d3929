package com.wellatro.cleanmvp;

/**
 * String resource ids for this package; values are fixed constants.
 */
public final class R$string {
    /**
     * Pass this id to getString; it is not the text itself.
     */
    public static final int app_name = 0x7f1000b8;
}
