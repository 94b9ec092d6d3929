/*
 * Opens the tapped chapter from its first page, records the chapter-list click in the reading
 * session, and closes the chapter list activity.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonChapter;

import unnamed.ReadingSessionManager;

public class ChapterItemClickListener implements AdapterView.OnItemClickListener{
    public final ActivityCartoonChapters chapters;

    public ChapterItemClickListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        // The chapter is looked up by adapter position, so a list reversed in the adapter still
        // maps each row to its chapter.
        CartoonChapter c = ActivityCartoonChapters.getChapterAdapter(chapters).getChapter(arg2);
        // bookId must parse as an int; page 1 is passed as the starting page.
        CartoonBookParser.openCartoon(Integer.parseInt(c.bookId), c.chapterId, 1);
        ReadingSessionManager.getInstance().setExtraParams("CLI_chapter_click","chapList");
        chapters.finish();
    }
}
