/*
 * Process-wide recorder that collects error entries for short-video cards, each holding the card's
 * title, id and a message.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.test.TestMiguShortVideoErrorActivity;

import java.util.ArrayList;
import java.util.List;

public class MiguErrorRecorder {
    public static MiguErrorRecorder instance;
    public List<TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo> errors = new ArrayList<>(2);

    /**
     * Checks again inside the class lock, so two threads racing past the first check still create
     * a single instance.
     */
    public static MiguErrorRecorder getInstance() {
        if (instance == null) {
            synchronized (MiguErrorRecorder.class) {
                if (instance == null) {
                    instance = new MiguErrorRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change what addError
     * stores.
     */
    public List<TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo> getErrors() {
        return this.errors;
    }

    public void addError(Card card, String str) {
        // A null card is dropped, while a null message is stored as is.
        if (card != null) {
            TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo miguShortVideoErrorInfo = new TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo();
            miguShortVideoErrorInfo.setMiguTitle(card.title);
            miguShortVideoErrorInfo.setDocId(card.id);
            miguShortVideoErrorInfo.setMiguMsg(str);
            this.errors.add(miguShortVideoErrorInfo);
        }
    }
}
