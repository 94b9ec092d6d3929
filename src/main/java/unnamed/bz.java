package unnamed;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Stands for Glide's TransitionOptions under its shrunk name: the transition a request shows its
 * resource with. It is a real TransitionOptions; a(factory) = transition(factory).
 */
public abstract class bz<CHILD extends bz<CHILD, TranscodeType>, TranscodeType>
        extends TransitionOptions<CHILD, TranscodeType> {

    /** transition(factory). */
    public CHILD a(TransitionFactory<? super TranscodeType> transitionFactory) {
        return transition(transitionFactory);
    }
}
