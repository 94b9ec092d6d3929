/*
 * Result callback that ignores its input and always returns null.
 */
package unnamed;

public class NoOpStringHandler implements ChannelReadState.ResultCallback {
    @Override
    public String getFromId(String str) {
        return null;
    }
}
