package com.wellatro.ad;

public final class R$xml {
    /**
     * Type byte 0x13 here: 2131951627 is 0x7F13000B, entry 11.
     */
    public static final int tt_file_paths = 2131951627;

    public R$xml() {
    }
}
