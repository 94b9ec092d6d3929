/*
 * A ChannelInfo3 whose only state is an int set at construction.
 */
package unnamed;

// 封装 int值
public class ValueHolder2 implements ChannelInfo3 {
    public int value;

    public ValueHolder2(int value) {
        this.value = value;
    }
}
