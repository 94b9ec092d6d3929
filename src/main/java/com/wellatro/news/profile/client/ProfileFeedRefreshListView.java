/*
 * Adds thin helpers over RefreshRecyclerView for setting decorations, a layout manager and either
 * of two adapter types on a profile feed list.
 */
package com.wellatro.news.profile.client;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ComicAlbumSource;
import unnamed.ProfileFeedAdapter;

public class ProfileFeedRefreshListView extends RefreshRecyclerView {
    public ProfileFeedRefreshListView(Context context) {
        super(context);
    }

    public ProfileFeedRefreshListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileFeedRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDecoration(@Nullable RecyclerView.ItemDecoration decor) {
        // A null decoration is skipped instead of being passed to addItemDecoration.
        if (decor != null) {
            addItemDecoration(decor);
        }
    }

    public void setNewsAdapter(ComicAlbumSource newAdapter) {
        // The source is cast to a RecyclerView adapter, so at runtime it must also be one or the
        // cast throws ClassCastException.
        setAdapter((RecyclerView.Adapter) newAdapter);
    }

    public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setRefreshAdapter(ProfileFeedAdapter newAdapter) {
        setAdapter(newAdapter);
    }
}
