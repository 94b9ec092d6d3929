/*
 * When run, opens the chapter list screen and then records catalog_view. The book id, book name
 * and reading chapter extras are read from the presenter at run time, 200 ms after the click, not
 * at click time.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class OpenChaptersRunnable implements Runnable {

    public final CartoonMenuItemClickListener outer;

    public OpenChaptersRunnable(CartoonMenuItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Intent intent = new Intent(outer.activity, ActivityCartoonChapters.class);
        intent.putExtra("cartoonId", ActivityCartoon.getPresenter(outer.activity).getBookId());
        intent.putExtra("bookName", ActivityCartoon.getPresenter(outer.activity).getBookItem().mName);
        intent.putExtra("readingChapterId", ActivityCartoon.getPresenter(outer.activity).getReadChapter());
        outer.activity.startActivity(intent);
        BEvent.event("catalog_view");
    }
}
