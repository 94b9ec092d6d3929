package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the reader has sent a dislike (accuse) report on an article (DislikeActivity), so
 * the article page's action row (OperationCard) shows its dislike button as used.
 */
public class AccuseResultEvent implements IBaseEvent {
    /** The article the report was about. */
    public final String docId;

    public AccuseResultEvent(String docId) {
        this.docId = docId;
    }
}
