package com.wellatro.news.log;

public final class R$string
{
    /**
     * Resource id of the app_name string; it must match the generated resource table.
     */
    public static final int app_name = 0x7f1000b8;
}
