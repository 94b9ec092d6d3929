package com.torbedor.iReader.ui.view.widget.editor.bean;

import java.util.ArrayList;

import unnamed.BookInsertSpan;
import unnamed.EditorImageSpan;

/**
 * An editor text turned into markup (see HtmlSpanUtils.fromSpanned): the markup itself, and the
 * books and pictures that its {$书籍n$} / {$图片n$} placeholders stand for (n counts from 1). It
 * is also what a saved draft holds (DraftStorage, as JSON), and what RichTextHandler reads the
 * placeholders back from.
 */
public class ParserResultInfo {

    /** The finished markup; filled in from contentBuilder once every paragraph is appended. */
    public String content;

    /** The books inserted, in the order of their placeholders. */
    public ArrayList<BookInsertInfo> bookList;

    /** The pictures inserted, in the order of their placeholders. */
    public ArrayList<ImgInsertInfo> picList;

    /** Collects the markup while the text is walked; not part of a saved draft. */
    public transient StringBuilder contentBuilder = new StringBuilder();

    /** Adds the span's book and returns its 1-based placeholder number, 0 when it has none. */
    public int addBook(BookInsertSpan span) {
        if (span == null || span.bookInfo == null) {
            return 0;
        }
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        bookList.add(span.bookInfo);
        return bookList.size();
    }

    /** Adds the span's picture and returns its 1-based placeholder number, 0 when it has none. */
    public int addImg(EditorImageSpan span) {
        if (span == null || span.info == null) {
            return 0;
        }
        if (picList == null) {
            picList = new ArrayList<>();
        }
        picList.add(span.info);
        return picList.size();
    }
}
