package com.wellatro.commonlib;

/**
 * Integer resource IDs. Read the actual value with Resources.getInteger.
 */
public final class R$integer {
    public static final int channel_list_anim_duration = 2131427335;
    public static final int fade_duration = 2131427340;
}
