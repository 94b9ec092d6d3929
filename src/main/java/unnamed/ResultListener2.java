package unnamed;

/**
 * The injector of the FM channel list (FmChannelComponent): fills the fragment's presenter, list
 * and adapter. Has a single method, so it can be implemented with a lambda.
 */
public interface ResultListener2 {

    void onResult(FmChannelFragment params);

}
