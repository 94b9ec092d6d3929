/*
 * Lifecycle and visibility contract for a view that is bound to a ChannelInfo3.
 */
package unnamed;

public interface ViewController {
    void reset();

    void bind(ChannelInfo3 channelInfo3);

    void setVisible(boolean visible);

    void clear();

    void pause();

    void resume();

    void release();

    void hide();

    void show();
}
