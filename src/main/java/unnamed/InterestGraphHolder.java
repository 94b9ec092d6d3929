/*
 * Binds an InterestGraphCard to a list row with an image, a name, a subscriber count, a channel
 * grid and an enter-channel area. bind stores the card and sourceId that onClick later reads.
 * onClick opens the card's channel, choosing the launcher by the user's group, and then logs the
 * click with analytics and channel-card detail.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.GridNaviTabCardView;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;

public class InterestGraphHolder  extends RecyclerView.ViewHolder implements View.OnClickListener{
	public final View rootView;
	public final YdNetworkImageView imageView;
	public final TextView nameView;
	public final TextView subscriberView;
	public final RelativeLayout enterChannelView;
	public final GridNaviTabCardView gridNaviView;
	public InterestGraphCard interestCard;
	public String sourceId;

	/**
	 * Font sizes go through FontSizeManager.scale. Only the enter-channel view gets this holder as
	 * its click listener.
	 */
	public InterestGraphHolder(View itemView) {
		super(itemView);
		this.rootView = itemView;
		imageView = (YdNetworkImageView)itemView.findViewById(R.id.image);
		nameView = (TextView)itemView.findViewById(R.id.name);
		subscriberView = (TextView)itemView.findViewById(R.id.subscriber);
		enterChannelView = (RelativeLayout)itemView.findViewById(R.id.enterChn);
		gridNaviView = (GridNaviTabCardView)itemView.findViewById(R.id.gridnavitabcardview);
		nameView.setTextSize(FontSizeManager.scale(15f));
		subscriberView.setTextSize(FontSizeManager.scale(10f));
		enterChannelView.setOnClickListener(this);
	}
	/**
	 * A null card is ignored, so the views and the stored interestCard keep whatever was bound
	 * before.
	 */
	public void bind(InterestGraphCard data, String sourceId){
		if (data != null) {
			this.interestCard = data;
			this.sourceId = sourceId;
			// The image is shown only when ProfileIconUtils.isLightMode() is true and the card has
			// an image. A URL starting with http: passes true as the third argument.
			if (!ProfileIconUtils.isLightMode()) {
				imageView.setVisibility(View.GONE);
			} else {
				if (!TextUtils.isEmpty(interestCard.image)) {
					imageView.setVisibility(View.VISIBLE);
					if (interestCard.image.startsWith("http:")) {
						imageView.setImageUrl(interestCard.image, 1, true);
					} else {
						imageView.setImageUrl(interestCard.image, 1, false);
					}
				} else {
					imageView.setVisibility(View.GONE);
				}
			}

			if (TextUtils.isEmpty(interestCard.name)){
				nameView.setVisibility(View.GONE);
			}else{
				nameView.setVisibility(View.VISIBLE);
				String nameStr = interestCard.name;
				final int maxChars_ChnName = 7;
				// Names longer than 7 characters are cut to 7 plus "...", so a 10-character name
				// displays as 10 characters.
				if (nameStr.length() > maxChars_ChnName) {
					nameStr = nameStr.substring(0, maxChars_ChnName) + "...";
				}
				nameView.setText(nameStr);
			}
			if (TextUtils.isEmpty(interestCard.bookcount)){
				subscriberView.setVisibility(View.GONE);
			}else{
				subscriberView.setVisibility(View.VISIBLE);
				subscriberView.setText(interestCard.bookcount);
			}

			// An empty channel list leaves the grid as it is; only a non-empty list reconfigures
			// and fills it.
			if(!interestCard.chnList.isEmpty()){
				gridNaviView.setInterestGraphContentCard();
				gridNaviView.setData(interestCard.chnList);
			}
		}
	}

	/**
	 * Relies on bind having set interestCard, and on the root view's context being an Activity for
	 * the casts below.
	 */
	@Override
	public void onClick(View v) {
		Channel channel = new Channel();
		channel.name = interestCard.name;
		channel.id = interestCard.from_id;
		channel.fromId = channel.id;
		// The channel opens only when from_id is non-empty. If the user's group is missing or not
		// docBookable, it opens as a normal channel; otherwise it goes through searchChannel.
		if(!TextUtils.isEmpty(channel.id)){
			Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getAccount().userId);
			if(group == null || !group.docBookable){
				ChannelLauncher.openNormalChannel((Activity)rootView.getContext(),channel,"");
			}else{
				ChannelLauncher.searchChannel((Activity)rootView.getContext(),channel);
			}
		}
		// Reporting runs whether or not a channel was opened. logmeta and impid are added only
		// when non-empty, while itemid is always added.
		ContentValues cv = new ContentValues();
		if(!TextUtils.isEmpty(interestCard.log_meta)){
			cv.put("logmeta",interestCard.log_meta);
		}

		if(!TextUtils.isEmpty(interestCard.impId)){
			cv.put("impid",interestCard.impId);
		}
		cv.put("itemid",interestCard.id);
		AnalyticsReporter.reportEvent((Context) null, "openNaviBanner");
		LogReporter.logChannelCardDetail(34, 109, channel, interestCard, "", sourceId, AppConfig.getAccount().userId, AppConfig.getAccount().userName, cv);
	}
}
