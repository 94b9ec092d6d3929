package unnamed;

/**
 * Resolves every string to null, whatever the input.
 */
public class NoOpStringHandler implements ChannelReadState.ResultCallback {
    @Override
    public String resolve(String str) {
        return null;
    }
}
