package unnamed;

/**
 * Header of a simple theme channel's page (the image and the text forms, and the wrapper that
 * picks one of them): shows the channel's information.
 */
public interface ChannelHeader {

    void bind(ChannelInfo4 channel);
}
