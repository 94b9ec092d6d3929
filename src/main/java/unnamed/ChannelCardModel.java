/*
 * Holds the display data of one channel block in a news list. A Builder collects the values,
 * either from scratch or seeded from a ChannelData, and build() passes itself to the constructor,
 * which reads them through the Builder's static getters and plain fields. The channel, group ids,
 * group name, source type and view type go to the BaseChannelRequest superclass, and the rest
 * become fields here, most of them final. Only collapsed, showDivider, docId and visible can
 * change after construction.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import java.util.ArrayList;
import java.util.List;

public class ChannelCardModel extends BaseChannelRequest {
	public final String title;
	public final long timestamp;
	public final String category;
	public final String sourceName;
	public final String tag;
	public final boolean hasMore;
	public final String footer;
	public String docId;
	public final String sourceFrom;

	/**
	 * Copied from the builder's collapsed flag, which setCollapsed sets; it is not final, so it
	 * can be toggled on the model later.
	 */
	public boolean collapsed;
	/** Whether the list draws a divider under this channel's cards (the builder's setShowDivider). */
	public boolean showDivider;
	/** The builder's enabled flag; ChannelListFetcher hands it to PopupDisplayConsumer. */
	public final boolean enabled;
	/**
	 * Starts false for every new model, whatever the builder holds; only setVisible changes it.
	 */
	public  boolean visible=  false;
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}


	public static Builder builder() {
		return new Builder();
	}

	public static Builder fromChannelData(ChannelData channelData) {
		return new Builder(channelData);
	}

	/**
	 * Reached normally through Builder.build(); the builder must be non-null because every value
	 * is read from it.
	 */
	public ChannelCardModel(Builder builder) {
		// With a fresh Builder the superclass receives view type 1 and source type 0, since only
		// viewType has a non-default initial value.
		super(Builder.getChannel(builder), Builder.getGroupId(builder), Builder
				.getGroupFromId(builder), Builder.getGroupName(builder),Builder.getSourceType(builder), Builder.getViewType(builder));
		new ArrayList<>();
		new ArrayList<>();
		title = Builder.getTitle(builder);
		timestamp = Builder.getTimestamp(builder);
		Builder.getShowDivider(builder);
		hasMore = Builder.getHasMore(builder);
		footer = Builder.getFooter(builder);
		category = Builder.getCategory(builder);
		sourceName = Builder.getSourceName(builder);
		String groupTitle = Builder.getGroupTitle(builder);
		tag = Builder.getTag(builder);
		sourceFrom = Builder.getSourceFrom(builder);

		collapsed = builder.collapsed;
		// The model's divider flag comes from showDividerFlag, the field that setShowDivider
		// writes, not from the builder's showDivider field.
		showDivider = builder.showDividerFlag;
		// The Builder has no setter for docId or enabled, so they come from the ChannelData
		// constructor or from direct assignment to the public fields; enabled is false otherwise.
		docId = builder.docId;
		enabled = builder.enabled;
		List<Card> cards = builder.cards;
		List<Card> extraCards = builder.extraCards;
	}



	/**
	 * Mutable holder for the model's values. Every field is public, and each set method returns
	 * this, so calls chain into build().
	 */
	public static final class Builder {

		public Channel channel;
		public String groupId;
		public String groupFromId;
		public String groupName;
		public String groupTitle;
		public String title;
		public String sourceName;
		public String footer;
		public long timestamp;
		public String category;
		public boolean showDivider;
		/**
		 * Defaults to 1, so a model built without setViewType passes view type 1 to the
		 * superclass.
		 */
		public int viewType = 1;
		public String tag;
		public String docId;
		public boolean enabled;

		public boolean collapsed;
		public int sourceType;
		public String sourceFrom;
		/**
		 * Both lists start empty for each builder, and no Builder method adds to them.
		 */
		public List<Card> cards = new ArrayList<>();
		public List<Card> extraCards = new ArrayList<>();
		public boolean hasMore;
		public boolean showDividerFlag;

		public Builder() {
		}

		/**
		 * Seeds only the channel, group ids, source type, sourceFrom and docId; title, timestamp
		 * and the other display values still need their setters. The ChannelData must be non-null.
		 */
		public Builder(ChannelData channelData) {
			channel = channelData.channel;
			groupId = channelData.groupId;
			groupFromId = channelData.groupFromId;
			sourceType = channelData.sourceType;
			sourceFrom = channelData.sourceFrom;
			docId = channelData.docId;
		}

		public static Channel getChannel(Builder builder) {
			return builder.channel;
		}

		public static String getGroupId(Builder builder) {
			return builder.groupId;
		}

		public static boolean getShowDivider(Builder builder) {
			return builder.showDivider;
		}

		public static String getCategory(Builder builder) {
			return builder.category;
		}

		public static String getSourceName(Builder builder) {
			return builder.sourceName;
		}

		public static String getGroupName(Builder builder) {
			return builder.groupName;
		}

		public static String getGroupTitle(Builder builder) {
			return builder.groupTitle;
		}

		public static String getTag(Builder builder) {
			return builder.tag;
		}

		public static String getFooter(Builder builder) {
			return builder.footer;
		}

		public static String getSourceFrom(Builder builder) {
			return builder.sourceFrom;
		}

		public static String getGroupFromId(Builder builder) {
			return builder.groupFromId;
		}

		public static int getSourceType(Builder builder) {
			return builder.sourceType;
		}

		public static int getViewType(Builder builder) {
			return builder.viewType;
		}

		public static String getTitle(Builder builder) {
			return builder.title;
		}

		public static long getTimestamp(Builder builder) {
			return builder.timestamp;
		}

		public static boolean getHasMore(Builder builder) {
			return builder.hasMore;
		}

		public Builder setHasMore(boolean hasMore) {
			this.hasMore = hasMore;
			return this;
		}

		/**
		 * Stores the channel and returns this builder for chaining, like the other set methods.
		 */
		public Builder setChannel(Channel channel) {
			this.channel = channel;
			return this;
		}

		public Builder setGroupFromId(String groupFromId) {
			this.groupFromId = groupFromId;
			return this;
		}

		public Builder setGroupId(String groupId) {
			this.groupId = groupId;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setGroupName(String groupName) {
			this.groupName = groupName;
			return this;
		}

		public Builder setSourceName(String sourceName) {
			this.sourceName = sourceName;
			return this;
		}

		public Builder setFooter(String footer) {
			this.footer = footer;
			return this;
		}

		public Builder setTimestamp(long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder setCategory(String category) {
			this.category = category;
			return this;
		}

		/**
		 * Writes showDividerFlag, which is the field the model's showDivider copies.
		 */
		public Builder setShowDivider(boolean showDivider) {
			this.showDividerFlag = showDivider;
			return this;
		}

		public Builder setViewType(int viewType) {
			this.viewType = viewType;
			return this;
		}

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder setCollapsed(boolean collapsed) {
			this.collapsed = collapsed;
			return this;
		}

		/**
		 * Each call makes a new model from the builder's current values, so one builder can
		 * produce several models.
		 */
		public ChannelCardModel build() {
			return new ChannelCardModel(this);
		}


	}

}
