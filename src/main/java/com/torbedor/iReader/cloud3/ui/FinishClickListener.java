/*
 * Click handler that closes the note list screen by calling finish on the fragment it was built
 * with.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    public final BookNoteListFragment hostFragment;

    public FinishClickListener(BookNoteListFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onClick(View v) {
        hostFragment.finish();
    }

}
