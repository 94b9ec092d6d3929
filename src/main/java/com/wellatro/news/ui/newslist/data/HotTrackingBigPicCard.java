/*
 * A hot-tracking standpoint card whose parseStandpoint keeps every object entry, unlike its
 * parent, which drops entries with an empty opinion; the item count therefore equals the number of
 * object entries in standpoints.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Description: 热点追踪大图
 */

public class HotTrackingBigPicCard extends HotTrackingStandpointCard {

    public static final long serialVersionUID = -8156808949077418316L;

    @Nullable
    @Override
    public Standpoint parseStandpoint(@NonNull JSONObject item) {
        final String nickname = item.optString("nickname");
        final String profileUrl = item.optString("profile_url");
        final String opinion = item.optString("opinion");
        final String role = item.optString("role");
        return new Standpoint(nickname, profileUrl, opinion, role);
    }
}
