package unnamed;

/**
 * The reader's "book could not be opened" report, sent through {@link ReportUtil2#reportLimited}
 * at most three times a day per event.
 */
public class OpenBookReport {

    /**
     * A reported event: its id keys the daily counter; upload type 2 is also posted at once by
     * OpenBookSlientUploader.
     */
    public enum OpenBookEvent {
        OPEN_BOOK("open_book", 2);

        private final String eventId;
        private final int uploadType;

        OpenBookEvent(String eventId, int uploadType) {
            this.eventId = eventId;
            this.uploadType = uploadType;
        }

        public String getEventId() {
            return eventId;
        }

        public int getUploadType() {
            return uploadType;
        }
    }
}
