/*
 * Handles a click on the category entry by opening a WebFragment for the online category address
 * through the fragment's cover fragment manager.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.app.URL;

public class BookLibraryCategoryClickListener implements View.OnClickListener {

    public final BookLibraryFragment fragment;

    public BookLibraryCategoryClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getCoverFragmentManager().startFragment(WebFragment.newInstance(URL.URL_ONLINE_CATEGORY));
    }

}
