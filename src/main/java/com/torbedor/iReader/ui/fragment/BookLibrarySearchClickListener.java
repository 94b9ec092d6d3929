/*
 * Launches the search plugin with argument 2. When hints are enabled and the search view exists,
 * it also passes the view's hint text; otherwise it passes no text.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.plugin.PluginFactory;

public class BookLibrarySearchClickListener implements View.OnClickListener {

    public final BookLibraryFragment fragment;

    public BookLibrarySearchClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (BookLibraryFragment.isSearchHintEnabled(fragment) && BookLibraryFragment.getSearchView(fragment) != null) {
            PluginFactory.launchSearchPlugin(fragment.getActivity(), 2, BookLibraryFragment.getSearchView(fragment).getHint().toString());
        } else {
            PluginFactory.launchSearchPlugin(fragment.getActivity(), 2);
        }
    }

}
