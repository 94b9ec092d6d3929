package com.wellatro.commonlib;

/**
 * String resource ID. Resolve it with getString, because the number is not the text.
 */
public final class R$string {
    public static final int app_name = 2131755192;
}
