/*
 * Binds a live video card into a list row and handles taps on it. bind() stores the card's ids and
 * URLs in fields, fills the views and sends an exposure statistic once per holder. onClick() later
 * reads those fields to open the video in the matching installed app or an in-app web page, then
 * reports the click. bind must run before any click, since onClick dereferences liveCard.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.YoukuVideoCard;

public class VideoLiveViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    public YdNetworkImageView coverImage;
    public TextView tagView;
    public TextView titleView;
    public TextView sourceView;
    public VideoLiveCard liveCard;
    public String videoId;
    public boolean exposureReported;
    public String cardId;
    public String h5Url;
    public String androidUrl;

    public VideoLiveViewHolder(View itemView) {
        super(itemView);
        coverImage = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        tagView = (TextView) itemView.findViewById(R.id.news_tag);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        TextView countView = (TextView) itemView.findViewById(R.id.txtCount);
        sourceView = (TextView) itemView.findViewById(R.id.news_source);
        View imageContainer = itemView.findViewById(R.id.video_image_container);
        // Sizes the cover as a grid image at creation; bind later sets its height from the width.
        CardImageHelper.applyGridImageSize(coverImage, coverImage.getLayoutParams());
        itemView.setOnClickListener(this);
    }

    public void bind(VideoLiveCard card, int pos) {
        this.liveCard = card;
        YoukuVideoCard v = card.youkuCard;
        // The source label depends on the card kind, and the last branch is the fallback for any
        // other card.
        if (card.is1905Card()) {
            sourceView.setText(R.string.jump_1905);
        } else if (card.isKeepCard()) {
            sourceView.setText(R.string.jump_keep);
        } else {
            sourceView.setText(R.string.jump_youku);
        }

        // These fields are kept for onClick, which reads them rather than the card's video data.
        videoId = card.mSdkVideoId;
        h5Url = v.h5;
        androidUrl = v.urlAndroid;
        coverImage.setImageUrl(v.cover, 3, true);
        titleView.setText(v.title);
        titleView.setTextSize(FontSizeManager.scaleFontSize(16f));
        cardId = card.id;
        String videoDuration = null;
        try {
            // A duration such as "125.7" is truncated to 125 before formatting; a null or
            // non-numeric value is logged and leaves the tag hidden.
            videoDuration = NumberAndTouchUtil.formatDuration((int) Float.parseFloat(v.duration));
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        if (TextUtils.isEmpty(videoDuration)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(videoDuration);
        }
        // Exposure is reported only on the first bind of this holder, since the flag is only ever
        // set to true in this class; the event id is picked by card kind, with the last branch as
        // fallback.
        if (!exposureReported) {
            exposureReported = true;
            if (liveCard.isYoukuCard()) {
                new PingbackReporter().reportDetail(videoId, "" + UserDataStore.getInstance().getUserDataCache().userid, "exposure");
            }
            ContentValues values = new ContentValues(1);
            values.put("title", v.title);
            int eventID = 0;
            if (liveCard.is1905Card()) {
                eventID = 3281;
            } else if (liveCard.isYoukuCard()) {
                eventID = 3186;
            } else {
                eventID = 3283;
            }
            StatisticsEvent.EventBuilder stats = new StatisticsEvent.EventBuilder(eventID);
            stats.page(34);
            stats.docId(cardId);
            stats.extras(values);
            stats.send();
        }

        // make the height of the image 10/16 of the width
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // Integer math keeps a 10:16 ratio, e.g. width 320 gives height 200.
        params.height = params.width * 10 / 16;
        coverImage.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {

        // With neither URL there is nothing to open, and no click statistic is sent either.
        if (TextUtils.isEmpty(h5Url) && TextUtils.isEmpty(androidUrl)) {
            //we cannot open this video
            return;
        }

        // The app is used only when the package matching the card kind is installed; any other
        // card kind goes to the web page.
        boolean installApp = false;
        if (liveCard.is1905Card()) {
            if (InstalledAppScanner.isInstalled("com.m1905.mobilefree")) {
                installApp = true;
            }
        } else if (liveCard.isYoukuCard()) {
            if (InstalledAppScanner.isInstalled("com.youku.phone")) {
                installApp = true;
            }
        } else if (liveCard.isKeepCard()) {
            if (InstalledAppScanner.isInstalled("com.gotokeep.keep")) {
                installApp = true;
            }
        }
        String videoTitle = titleView.getText().toString();
        if (installApp) {
            try {
                Intent playVideo = new Intent(Intent.ACTION_VIEW, Uri.parse(androidUrl));
                playVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity handles the app URL, the exception is ignored and the click
                // statistics below are still sent.
                itemView.getContext().startActivity(playVideo);
            } catch (ActivityNotFoundException ee) {
            }
        } else if (h5Url != null) {
            if (h5Url.indexOf("http") != 0) {
                h5Url = "https://" + h5Url;
            }
            if (v.getContext() instanceof BaseActivity) {
                YdWebViewActivity.launchActivity((Activity) v.getContext(),
                        videoTitle, true, h5Url);
            }
        }

        if (liveCard.isYoukuCard()) {
            new PingbackReporter().reportDetail(videoId, "" + UserDataStore.getInstance().getUserDataCache().userid, installApp ? "openyouku_app" : "openyouku_h5");
        }

        // Records the title and open_detail as "app" when installApp is true, else "h5".
        ContentValues values = new ContentValues(2);
        values.put("title", videoTitle);
        values.put("open_detail", installApp ? "app" : "h5");
        int eventID;
        if (liveCard.is1905Card()) {
            eventID = 3282;
        } else if (liveCard.isYoukuCard()) {
            eventID = 3187;
        } else {
            eventID = 3284;
        }
        StatisticsEvent.EventBuilder stats = new StatisticsEvent.EventBuilder(eventID);
        stats.page(34);
        stats.docId(cardId);
        stats.extras(values);
        stats.send();
    }
}
