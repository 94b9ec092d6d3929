/*
 * One page of news cards for a channel, together with the channel, the paging position and
 * optional extra details the list screen needs. A Builder collects the values, and build turns a
 * null card list into an empty one before calling the constructor, which copies every value out of
 * the builder. The extra details are taken together from one ExtraInfo or all left empty. Apart
 * from refresh and callback, the fields are final once the request is built.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NewsListRequest extends PagedItemList<Card> {

  public final Channel                          channel;
  public       boolean                          refresh;
  public final boolean                          pinned;
  public final String                           title;
  public final String                           subtitle;
  public final FetchNewsListResponse.ChannelInfo channelInfo;
  public final String                           docId;
  public final String                           docType;
  public final DailyThemeInfoBean               themeInfo;
  public final int                              themeId;
  public final int                              position;
  public final int                              offset;
  public       LifecycleTimestamps              callback;
  /** The cards of the list: the same list as items, under the name the channel presenters read. */
  public final List<Card>                       cards;

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    // The type test comes before the identity test, so null returns false and the same object
    // returns true.
    if (!(o instanceof NewsListRequest)) return false;
    if (this == o) {
      return true;
    }
    NewsListRequest rq = (NewsListRequest) o;

    // Each object field is compared only when this request's own value is non-null, so a null
    // title here matches any title in the other request. Cards, position, offset, refresh,
    // themeInfo, themeId and callback take no part, so two pages of the same channel with
    // different cards compare equal.
    if (channel != null && !channel.equals(rq.channel)) return false;
    if (channelInfo != null && !channelInfo.equals(rq.channelInfo)) return false;
    if (title != null && !title.equals(rq.title)) return false;
    if (subtitle != null && !subtitle.equals(rq.subtitle)) return false;
    if (pinned != rq.pinned) return false;
    if (docId != null && !docId.equals(rq.docId)) return false;
    if (docType != null && !docType.equals(rq.docType)) return false;
    if (hasMore != rq.hasMore) return false;

    return true;
  }

  public NewsListRequest(Builder b) {
    // The base class gets the card list and the cacheable flag; cards then points at the same
    // items object, so a change made through either name shows in both.
    super(Builder.getCards(b), Builder.isCacheable(b));
    this.cards = items;
    this.channel = Builder.getChannel(b);
    this.pinned = Builder.isPinned(b);
    this.position = Builder.getPosition(b);
    this.offset = Builder.getOffset(b);
    this.refresh = b.refresh;
    // With no ExtraInfo, the string and object fields are null and themeId is 0.
    if (Builder.getExtra(b) != null) {
      this.title = Builder.getExtra(b).title;
      this.subtitle = Builder.getExtra(b).subtitle;
      this.channelInfo = Builder.getExtra(b).channelInfo;
      this.docId = Builder.getExtra(b).docId;
      this.docType = Builder.getExtra(b).docType;
      this.themeInfo = Builder.getExtra(b).themeInfo;
      this.themeId = Builder.getExtra(b).themeId;
    } else {
      this.title = null;
      this.subtitle = null;
      this.channelInfo = null;
      this.docId = null;
      this.docType = null;
      this.themeInfo = null;
      this.themeId = 0;
    }
    this.callback = Builder.getCallback(b);
  }


  /**
   * Mutable builder with chained setters; the static getters read a builder's fields for the
   * request constructor.
   */
  public static final class Builder {

    public Channel                 channel;
    public List<Card>              cards;
    public boolean                 refresh;
    public boolean                 cacheable;
    public boolean                 pinned;
    /**
     * position defaults to -1 and offset to 0 when their setters are never called.
     */
    public int                     position = -1;
    public int                     offset   = 0;
    public ExtraInfo extra;
    public LifecycleTimestamps    callback;

    public static List<Card> getCards(Builder b) {
      return b.cards;
    }

    public static boolean isCacheable(Builder b) {
      return b.cacheable;
    }

    public Builder() {
    }

    public static Channel getChannel(Builder b) {
      return b.channel;
    }

    public static boolean isPinned(Builder b) {
      return b.pinned;
    }

    public static int getPosition(Builder b) {
      return b.position;
    }

    public static int getOffset(Builder b) {
      return b.offset;
    }

    public static ExtraInfo getExtra(Builder b) {
      return b.extra;
    }


    public static LifecycleTimestamps getCallback(Builder b) {
      return b.callback;
    }

    public Builder setChannel(Channel channel) {
      this.channel = channel;
      return this;
    }


    public Builder setPosition(int position) {
      this.position = position;
      return this;
    }


    public Builder setCards(List<Card> cards) {
      this.cards = cards;
      return this;
    }

    public Builder setRefresh(boolean refresh) {
      this.refresh = refresh;
      return this;
    }

    public Builder setCacheable(boolean cacheable) {
      this.cacheable = cacheable;
      return this;
    }

    public Builder setExtra(ExtraInfo extra) {
      this.extra = extra;
      return this;
    }

    public Builder setOffset(int offset) {
      this.offset = offset;
      return this;
    }

    public Builder setCallback(LifecycleTimestamps callback) {
      this.callback = callback;
      return this;
    }

    public NewsListRequest build() {
      // A missing card list becomes a new empty list stored in the builder, so a request made by
      // build hands the base class a list rather than null.
      if (cards == null) {
        cards = new ArrayList<>();
      }
      NewsListRequest rq = new NewsListRequest(this);
      return rq;
    }
  }

  /**
   * Optional details that are copied into the request as a group; fields left unset arrive as null
   * or 0.
   */
  public static class ExtraInfo {
    public String title;
    public String subtitle;
    public FetchNewsListResponse.ChannelInfo channelInfo;
    public String docId;
    public String docType;
    public DailyThemeInfoBean themeInfo;
    public int themeId;
  }
}
