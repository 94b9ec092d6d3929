/*
 * Mutable holder for where a reader stopped in a book: book and chapter ids, a title and an
 * offset, filled through the full constructor or the setters.
 */
package unnamed;

public class ReadProgress {

    /**
     * The ids are boxed Long, so they stay null after the no-argument constructor, while offset is
     * a primitive that defaults to 0.
     */
    public Long chapterId;

    public Long bookId;

    public String title;

    public long offset;

    public ReadProgress() {

    }

    public Long getChapterId() {
        return chapterId;
    }

    public Long getBookId() {
        return bookId;
    }

    public long getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public ReadProgress(Long bookId,
            Long chapterId,
            String title,
            long offset) {

        this.bookId = bookId;
        this.chapterId = chapterId;
        this.title = title;
        this.offset = offset;

    }

    public void setChapterId(Long chapterId) {

        this.chapterId = chapterId;
    }

    public void setBookId(Long bookId) {

        this.bookId = bookId;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public void setOffset(long offset) {

        this.offset = offset;
    }
}
