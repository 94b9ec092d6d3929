package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An EventBus message about the shared video view, told apart by its action code. The hot-point
 * video pages (VideoCommentFragment) hide and release the view on action 5.
 */
public class VideoViewEvent implements IBaseEvent {
    public final int action;

    public VideoViewEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
