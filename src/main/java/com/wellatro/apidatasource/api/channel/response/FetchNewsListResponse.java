/*
 * Carries one page of news cards with paging, sharing and header data, and exposes the cards
 * through the PagedItems interface. Its top-level fields are public and are filled by whoever
 * builds the response. The nested AlbumEntity, ChannelInfo and ChannelThemeInfo are fixed once
 * built, each constructor copying every value from its mutable builder. ThemeOwnerInfo is a
 * mutable bean with chained setters and field-by-field equality.
 */
package com.wellatro.apidatasource.api.channel.response;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import unnamed.PagedItems;

public class FetchNewsListResponse implements PagedItems<Card> {
  /**
   * Starts at -1, so a response whose code was never assigned can be told apart from a zero code.
   */
  public int resultCode = -1;
  public String sourceId;
  public String category;
  public String lastDocId;
  public int pageIndex;
  public String refreshId;
  public boolean hasMore;
  public List<Card> cards;
  public boolean fromCache;
  public String nextPageKey;
  public String channelId;
  public String shareUrl;
  public String headline;
  public String subtitle;
  public int totalCount;
  public int pageSize;
  /**
   * Owner and theme details for the page, held as the nested types below and assigned by whoever
   * fills the response.
   */
  public ThemeOwnerInfo themeOwner;
  public ChannelThemeInfo channelTheme;
  public JSONObject rawResponse;
  public List<KuaixunTagBean> kuaixunTags;
  public AlbumEntity album;

  /**
   * Serializable name-and-description pair whose fields are final and are set only through
   * AlbumEntityBuilder, so a built album cannot change.
   */
  public static class AlbumEntity implements Serializable{
    public static final long serialVersionUID = 1673988910466130725L;
    public final String name;
    public final String description;

    public String getDescription() {
      return description;
    }

    public String getName() {
      return name;
    }

    /**
     * Copies both strings from the builder; later setter calls on the same builder affect only
     * albums built afterwards.
     */
    public AlbumEntity(AlbumEntityBuilder builder) {
      this.name = builder.name;
      this.description = builder.description;
    }

    /**
     * Setters return the builder for chaining, and any value never set stays null in the built
     * album.
     */
    public static final class AlbumEntityBuilder {
      public String name;
      public String description;

      public AlbumEntityBuilder() {
      }

      public AlbumEntityBuilder setDescription(String val) {
        description = val;
        return this;
      }

      public AlbumEntityBuilder setName(String val) {
        name = val;
        return this;
      }

      public AlbumEntity build() {
        return new AlbumEntity(this);
      }
    }
  }
  /**
   * Fixed bundle of a channel with its owner, its theme and an untyped tag list, built only
   * through ChannelInfoBuilder.
   */
  public static final class ChannelInfo implements Serializable {
    public static final long serialVersionUID = 1499024788769847141L;
    public final ThemeOwnerInfo channelOwnerInfo;

    public ChannelThemeInfo getChannelThemeInfo() {
      return channelThemeInfo;
    }

    public final ChannelThemeInfo channelThemeInfo;

    public List getChannelTagList() {
      return channelTagList;
    }

    public final List channelTagList;

    public Channel getChannel() {
      return channel;
    }

    public final Channel channel;

    /**
     * Copies references rather than contents, so the tag list and the other objects are shared
     * with the builder and later changes to them show through this instance.
     */
    public ChannelInfo(ChannelInfoBuilder builder) {
      this.channelOwnerInfo = builder.channelOwnerInfo;
      this.channelThemeInfo = builder.channelThemeInfo;
      this.channelTagList = builder.channelTagList;
      this.channel = builder.channel;
    }

    /**
     * Chained setters; anything not set stays null.
     */
    public static final class ChannelInfoBuilder {
      public ThemeOwnerInfo channelOwnerInfo;
      public ChannelThemeInfo channelThemeInfo;
      public Channel channel;
      public List channelTagList;

      public ChannelInfoBuilder() {
      }

      public ChannelInfoBuilder setChannelOwnerInfo(ThemeOwnerInfo val) {
        channelOwnerInfo = val;
        return this;
      }

      public ChannelInfoBuilder setChannelThemeInfo(ChannelThemeInfo val) {
        channelThemeInfo = val;
        return this;
      }

      public ChannelInfoBuilder setChannel(Channel val) {
        channel = val;
        return this;
      }
      public ChannelInfoBuilder setChannelTagList(List val) {
        channelTagList = val;
        return this;
      }

      public ChannelInfo build() {
        return new ChannelInfo(this);
      }
    }

    public ThemeOwnerInfo getChannelOwnerInfo() {
      return channelOwnerInfo;
    }
  }

  /**
   * True only when cards is non-null and holds at least one card, so an unset or empty page
   * reports no more items.
   */
  @Override
  public boolean hasMore() {
    return cards != null && !cards.isEmpty();
  }

  @Override
  public int getPageIndex() {
    return resultCode;
  }

  @Override
  public int getPageSize() {
    return totalCount;
  }

  /**
   * Returns the live cards list itself, which is null if it was never assigned.
   */
  @Override
  public List<Card> getItems() {
    return cards;
  }

  /**
   * Mutable owner profile with chained setters; its five strings start empty rather than null.
   */
  public static class ThemeOwnerInfo implements Serializable{
    public static final long serialVersionUID = 7943995439818969087L;
    public String userId = "";
    public String nickname = "";
    public String profileUrl = "";
    public String utk = "";
    public String bgUrl = "";

    /**
     * Re-applies the same empty defaults as the field initializers, leaving every field as an
     * empty string.
     */
    public ThemeOwnerInfo() {
      setBgUrl("").setNickname("").setProfileUrl("").setUserId("").setUtk("");
    }

    /**
     * instanceof rejects null and unrelated types before the identity shortcut. The five strings
     * are then compared in the order userId, nickname, profileUrl, utk, bgUrl, and the first
     * mismatch returns false. Each comparison calls equals on this instance's value, so these
     * fields must not have been set to null.
     */
    @Override public boolean equals(Object obj) {
      if (!(obj instanceof ThemeOwnerInfo)) {
        return false;
      }
      if (this == obj) {
        return true;
      }
      ThemeOwnerInfo ownerInfo = (ThemeOwnerInfo) obj;
      if (!this.userId.equals(ownerInfo.userId)) {
        return false;
      } else if (!this.nickname.equals(ownerInfo.nickname)) {
        return false;
      } else if (!this.profileUrl.equals(ownerInfo.profileUrl)) {
        return false;
      } else if (!this.utk.equals(ownerInfo.utk)) {
        return false;
      } else if (!this.bgUrl.equals(ownerInfo.bgUrl)) {
        return false;
      }
      return true;
    }

    public String getBgUrl() {
      return bgUrl;
    }

    public String getNickname() {
      return nickname;
    }

    public String getProfileUrl() {
      return profileUrl;
    }

    public String getUserId() {
      return userId;
    }

    public String getUtk() {
      return utk;
    }

    /**
     * Each setter returns this, which lets the constructor chain all five calls in one expression.
     */
    public ThemeOwnerInfo setBgUrl(String bgUrl) {
      this.bgUrl = bgUrl;
      return this;
    }

    public ThemeOwnerInfo setNickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public ThemeOwnerInfo setProfileUrl(String profileUrl) {
      this.profileUrl = profileUrl;
      return this;
    }

    public ThemeOwnerInfo setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public ThemeOwnerInfo setUtk(String utk) {
      this.utk = utk;
      return this;
    }
  }

  /**
   * Fixed header and count data for a channel theme; all ten fields are final and are set once
   * from ChannelThemeInfoBuilder.
   */
  public static final class ChannelThemeInfo implements Serializable{
    public static final long serialVersionUID = 2626169620961353885L;

    public int getDocCount() {
      return docCount;
    }

    public final int docCount;

    public String getHeaderBgImage() {
      return headerBgImage;
    }

    public final String headerBgImage;

    public String getHeaderCoverImage() {
      return headerCoverImage;
    }

    public final String headerCoverImage;

    public String getHeaderSummary() {
      return headerSummary;
    }

    public final String headerSummary;

    public String getHeaderTitle() {
      return headerTitle;
    }

    public final String headerTitle;

    public boolean isRealTime() {
      return isRealTime;
    }

    public final boolean isRealTime;

    public int getReadCount() {
      return readCount;
    }
    public final int readCount;

    public String getTargetNameImg() {
      return targetNameImg;
    }

    public final String targetNameImg;
    public final boolean ugc;

    public boolean getUgc() {
      return ugc;
    }
    public final String description;

    public String getdescription() {
      return description;
    }

    /**
     * Copies every builder field; the builder's realTime lands in isRealTime, and the others keep
     * their names.
     */
    public ChannelThemeInfo(ChannelThemeInfoBuilder builder) {
      this.isRealTime = builder.realTime;
      this.targetNameImg = builder.targetNameImg;
      this.docCount = builder.docCount;
      this.readCount = builder.readCount;
      this.headerBgImage = builder.headerBgImage;
      this.headerCoverImage = builder.headerCoverImage;
      this.headerSummary = builder.headerSummary;
      this.headerTitle = builder.headerTitle;
      this.ugc = builder.ugc;
      this.description = builder.description;
    }

    /**
     * Fields left unset build with Java defaults: 0 for the counts, false for the flags and null
     * for the strings.
     */
    public static final class ChannelThemeInfoBuilder {
      public boolean realTime;
      public String targetNameImg;
      public int docCount;
      public int readCount;
      public String headerBgImage;
      public String headerCoverImage;
      public String headerSummary;
      public String headerTitle;
      public boolean ugc;
      public String description;

      public ChannelThemeInfoBuilder() {
      }

      public ChannelThemeInfoBuilder setRealTime(boolean val) {
        realTime = val;
        return this;
      }

      public ChannelThemeInfoBuilder setTargetNameImg(String val) {
        targetNameImg = val;
        return this;
      }

      public ChannelThemeInfoBuilder setDocCount(int val) {
        docCount = val;
        return this;
      }

      public ChannelThemeInfoBuilder setReadCount(int val) {
        readCount = val;
        return this;
      }

      public ChannelThemeInfoBuilder setHeaderBgImage(String val) {
        headerBgImage = val;
        return this;
      }

      public ChannelThemeInfoBuilder setHeaderCoverImage(String val) {
        headerCoverImage = val;
        return this;
      }

      public ChannelThemeInfoBuilder setHeaderSummary(String val) {
        headerSummary = val;
        return this;
      }

      public ChannelThemeInfoBuilder setHeaderTitle(String val) {
        headerTitle = val;
        return this;
      }

      public ChannelThemeInfoBuilder setUgc(boolean val) {
        ugc = val;
        return this;
      }

      public ChannelThemeInfoBuilder setDescription(String val) {
        description = val;
        return this;
      }

      public ChannelThemeInfo build() {
        return new ChannelThemeInfo(this);
      }
    }
  }
}
