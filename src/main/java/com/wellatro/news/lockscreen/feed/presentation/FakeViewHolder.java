/*
 * Bare RecyclerView holder that wraps a given view; it binds nothing and keeps no state.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FakeViewHolder extends RecyclerView.ViewHolder {

    public FakeViewHolder(View view) {
        super(view);
    }
}
