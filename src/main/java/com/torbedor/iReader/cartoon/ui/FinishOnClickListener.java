/*
 * Closes the chapter list activity when the view is tapped, returning to the screen beneath it in
 * the task.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {
    public final ActivityCartoonChapters chapters;

    public FinishOnClickListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onClick(View v) {
        chapters.finish();
    }
}
