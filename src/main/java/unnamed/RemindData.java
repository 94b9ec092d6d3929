/*
 * ChannelInfo3 implementation that only carries a name.
 */
package unnamed;

public class RemindData implements ChannelInfo3 {
    public String name;

    public RemindData(String name) {
        this.name = name;
    }

}
