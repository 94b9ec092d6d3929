package com.wellatro.rxlifecycle;

public final class R$string {
    /**
     * Same resource id value as the app_name constant in com.wellatro.report.
     */
    public static final int app_name = 0x7f1000b8;
}
