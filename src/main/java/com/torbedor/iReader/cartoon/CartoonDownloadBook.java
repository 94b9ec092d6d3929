/*
 * Represents a whole cartoon book in the batch download framework, holding its chapter list and
 * computing finished totals from each chapter's status. Every method here that touches chapters
 * locks the list, and books sort by createTime with newer ones first.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.down.DownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartoonDownloadBook extends DownloadData implements Serializable, Comparable {
    public long createTime;

    public long totalSize;
    public int downloadedCount;
    public int status;
    public String bookId;
    public int totalCount;
    public String bookName;
    public String coverUrl;
    public final List<CartoonChapter> chapters = new ArrayList<>();

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    /**
     * Book-level record, so the chapter id is fixed at 0 and the chapter name at null.
     */
    @Override
    public int getChapterId() {
        return 0;
    }

    @Override
    public String getChapterName() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Sums the fileSize of chapters whose status is FINISH into a long; finished chapters of 100
     * and 250 plus an unfinished 300 give 350.
     */
    public long getFinishedSize() {
        long finishedSize = 0;
        synchronized (chapters) {
            for (CartoonChapter chapter : chapters) {
                if (chapter.status != null && DownloadStatus.FINISH.equals(chapter.status)) {
                    finishedSize += chapter.fileSize;
                }
            }
        }
        return finishedSize;
    }

    /**
     * Counts the same finished chapters whose sizes getFinishedSize adds up.
     */
    public int getFinishedCount() {
        int finishedCount = 0;
        synchronized (chapters) {
            for (CartoonChapter chapter : chapters) {
                if (chapter.status != null && DownloadStatus.FINISH.equals(chapter.status)) {
                    finishedCount++;
                }
            }
        }
        return finishedCount;
    }

    public int getChapterCount() {
        synchronized (chapters) {
            return chapters.size();
        }
    }

    /**
     * Returns the live list; the lock guards only the read, so callers iterating it should lock
     * the list as this class does.
     */
    public List<CartoonChapter> getChapters() {
        synchronized (chapters) {
            return chapters;
        }
    }

    public String bookKey;

    public CartoonDownloadBook() {
    }

    /**
     * Both ids must be non-empty, so two books with empty ids are not treated as the same book.
     */
    public boolean isSameBook(CartoonDownloadBook cartoonDownloadBook) {
        if (!StringUtils2.isEmpty(this.bookId) && cartoonDownloadBook != null && !StringUtils2.isEmpty(cartoonDownloadBook.bookId)) {
            return this.bookId.equals(cartoonDownloadBook.bookId);
        }
        return false;
    }

    /**
     * Returns 1 when the other book is newer, so a sort puts newer books first: this at 10 and
     * other at 20 yields 1, placing this after the other.
     */
    public int compareByCreateTime(CartoonDownloadBook cartoonDownloadBook) {
        int ret;
        if (cartoonDownloadBook.createTime > this.createTime) {
            ret = 1;
        } else if (cartoonDownloadBook.createTime == this.createTime) {
            ret = 0;
        } else {
            ret = -1;
        }
        return ret;
    }

    /**
     * Casts its argument, so anything other than a CartoonDownloadBook throws ClassCastException.
     */
    @Override
    public boolean checkEquals(Object cartoonDownloadBook) {
        return isSameBook((CartoonDownloadBook) cartoonDownloadBook);
    }

    @Override
    public int compareTo(Object obj) {
        return compareByCreateTime((CartoonDownloadBook) obj);
    }

    /**
     * Matches on bookId alone; chapterId is not consulted.
     */
    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        return !StringUtils2.isEmpty(bookId) && bookId.equals(this.bookId);
    }

    public String getId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * index must lie between 0 and the current size, or addAll throws IndexOutOfBoundsException.
     */
    public void addChapters(int index, List<CartoonChapter> chapterList) {
        synchronized (chapters) {
            chapters.addAll(index, chapterList);
        }
    }

    public void addChapter(CartoonChapter chapter) {
        synchronized (chapters) {
            chapters.add(chapter);
        }
    }

    /**
     * Marks only the first chapter with that id; an unknown id changes nothing.
     */
    public void markChapterFinished(int chapterId) {
        synchronized (chapters) {
            for (CartoonChapter chapter : chapters) {
                if (chapter.getChapterId() == chapterId) {
                    chapter.status = DownloadStatus.FINISH;
                    return;
                }
            }
        }
    }
}
