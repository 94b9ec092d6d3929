package unnamed;

/**
 * Interest chooser of the in-feed "choose your interests" cards (BaseChooseInterestViewHolder and
 * its sticky variant): the card's holder is the selection view; selection, submit and skip
 * reporting are the shared InterestChooser behaviour.
 */
public class InterestPresenter extends InterestChooser {

    public InterestPresenter(InterestSelectionView view) {
        super(view);
    }
}
