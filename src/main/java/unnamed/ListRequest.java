package unnamed;

/**
 * The request of the audio play-history list (my FM, history tab). The history is read from the
 * local play-history store as a whole, so the request carries no parameters.
 */
public class ListRequest extends BaseCardData {
}
