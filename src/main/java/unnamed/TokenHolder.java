/*
 * ChannelInfo3 holding one mutable text value.
 */
package unnamed;

public class TokenHolder implements ChannelInfo3 {
    public String text;
}
