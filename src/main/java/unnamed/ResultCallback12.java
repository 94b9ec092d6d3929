/*
 * Declares one hook that receives an OlympicChannelFragment2 for injection.
 */
package unnamed;

public interface ResultCallback12 {
    public void inject(OlympicChannelFragment2 fragment);
}
