/*
 * Closes the book library fragment by calling its finish method when the attached view is clicked.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class BookLibraryFinishClickListener implements View.OnClickListener {

    public final BookLibraryFragment fragment;

    public BookLibraryFinishClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.finish();
    }

}
