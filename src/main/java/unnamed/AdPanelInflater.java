/*
 * Chooses and inflates advertisement panel layouts. getPanelType reduces a card's UI type, gif
 * URL, bottom images and template to a TYPE constant. inflatePanel maps that type, plus whether
 * AdReporter.canDownload allows a download variant, to one layout, and inflateContent makes the
 * same download choice for the content area.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

public class AdPanelInflater {
	/**
	 * getPanelType returns only the other three constants; a null card yields TYPE_DEFAULT.
	 */
	public static int TYPE_UNKNOWN = -1;
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_VIDEO_BUTTON = 1;
	public static int TYPE_VIDEO_PANEL = 2;
	
	public static View inflatePanel(Context context, AdvertisementCard card) {
		LayoutInflater inflater = LayoutInflater.from(context);
		int type = getPanelType(card);
		View rootView;
		
		if (type == TYPE_VIDEO_BUTTON) {
			rootView = inflater.inflate(R.layout.ad_panel_video_btn, null);
		} else if (type == TYPE_VIDEO_PANEL) {
			if (!AdReporter.canDownload(card)) {
				rootView = inflater.inflate(R.layout.ad_video_panel, null);
			} else {
				rootView = inflater.inflate(R.layout.ad_video_panel_download, null);
			}
		} else if (!AdReporter.canDownload(card)) {
			rootView = inflater.inflate(R.layout.ad_panel, null);
		} else {
			rootView = inflater.inflate(R.layout.ad_panel_download, null);
		}
		
		return rootView;
	}
	
	public static int getPanelType(AdvertisementCard card) {
		if (card == null) {
			return TYPE_DEFAULT;
		}
		
		switch (card.UI_type) {
		case "video_addbutton1":
			// A gif URL, or fewer than four bottom images, gives the button layout.
			if (TextUtils.isEmpty(card.gifUrl) && hasBottomImages(card)) {
				if (isVideoChannelCard(card)) {
					return TYPE_VIDEO_PANEL;
				}
				return TYPE_DEFAULT;
			} else {
				return TYPE_VIDEO_BUTTON;
			}
		case "video_channel_2":
			if (isVideoChannelCard(card)) {
				return TYPE_VIDEO_PANEL;
			}
			return TYPE_DEFAULT;
		}
		
		return TYPE_DEFAULT;
	}
	
	public static boolean isVideoChannelCard(AdvertisementCard card) {
		return card != null && TextUtils.equals("video_channel_2", card.UI_type)
			&&  (card.getTemplate() == 203 || 
				 card.getTemplate() == 207 ||
				 card.getTemplate() == 220 ||
			     card.getTemplate() == 221 ||
			     card.getTemplate() == 241);
	}

	public static View inflateContent(Context context, ViewGroup contentBox, AdvertisementCard ad) {
		View rootView;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (!AdReporter.canDownload(ad)) {
			// Inflating with attachToRoot true adds the layout to contentBox, so the returned view
			// is contentBox itself, not the inflated root.
			rootView = inflater.inflate(R.layout.ad_panel_content, contentBox, true);
		} else {
			rootView = inflater.inflate(R.layout.ad_panel_content_download, contentBox, true);
		}
		
		return rootView;
	}
	
	public static boolean hasBottomImages(AdvertisementCard ad) {
		// A null array or fewer than four URLs counts as no bottom images; ad itself must not be
		// null.
		return ad.bottomImageUrls != null && ad.bottomImageUrls.length >= 4;
	}
}
