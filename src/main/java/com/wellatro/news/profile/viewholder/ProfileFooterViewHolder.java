package com.wellatro.news.profile.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oppo.news.R;

/**
 * The divider below each entry of a profile feed (ProfileFeedAdapter's item type 8): a fixed
 * layout with nothing to bind.
 */
public class ProfileFooterViewHolder extends RecyclerView.ViewHolder {

    public ProfileFooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_feed_item_divider, parent, false));
    }
}
