package unnamed;

import com.wellatro.apidatasource.api.lovereward.response.TacitNode;

/**
 * Posted by the love-reward progress bar when the last node of the progress has been reached.
 */
public class TacitNodeEvent {

    public final TacitNode node;

    public TacitNodeEvent(TacitNode node) {
        this.node = node;
    }
}
