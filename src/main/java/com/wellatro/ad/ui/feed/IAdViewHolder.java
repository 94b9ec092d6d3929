package com.wellatro.ad.ui.feed;

import android.content.Context;

/**
 * The ad actions that a view holder asks of the helper made for its ad (AdCardBase): here, calling
 * the advertiser's phone number for call ads.
 */
public interface IAdViewHolder {
    void startCall(Context context);
}
