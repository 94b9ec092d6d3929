/*
 * Maps each channel subscribe card to the view holder class that renders it, choosing by the
 * card's numeric type, and declares the three holder classes it can return.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeAdCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.channel.KeywordSubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;

/**
 * Provides view holder classes for {@link ChannelSubscribeCard}.
 */
public class ChannelSubscribeCardRouter extends CardViewHolderFactory<ChannelSubscribeCard> {
  @Override public Class<?>[] getSupportedClasses() {
    return new Class[] {
        ChannelSubscribeCardViewHolder.class,
        KeywordSubscribeCardViewHolder.class,
        ChannelSubscribeAdCardViewHolder.class,
    };
  }

  @Override public Class<?> getViewHolderClass(ChannelSubscribeCard card) {
    // Types 61, 62 and 63 each pick their own holder. Any other type falls back to the plain
    // channel holder instead of failing, e.g. type 0 gives ChannelSubscribeCardViewHolder.
    switch (card.type) {
      case 61:
        return ChannelSubscribeCardViewHolder.class;
      case 62:
        return KeywordSubscribeCardViewHolder.class;
      case 63:
        return ChannelSubscribeAdCardViewHolder.class;
      default:
        return ChannelSubscribeCardViewHolder.class;
    }
  }

  @Override public Class<?> getFallbackClass() {
    return ChannelSubscribeCard.class;
  }
}
