package unnamed;

/**
 * What a content page's toolbar shows as its source: a channel, a we-media account, a topic,
 * a reminder and so on. The toolbars tell the kinds apart by their classes
 * (ContentToolBarPresenter.asSourceChannel, asJikeChannel, ...), so the type carries no members.
 */
public interface ChannelInfo3 {
}
