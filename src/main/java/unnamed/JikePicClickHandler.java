/*
 * Handles a tap on one picture in a card's image grid. It opens a full-screen slide viewer and
 * then reports a statistics event. Cards of display type 222 with a valid index open a viewer
 * listing the card's videos followed by its images. Any other card opens the standard slide viewer
 * at the tapped image. The card and position fields come from the presenter base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.JikeVideoItemInfo;

import java.util.ArrayList;
import java.util.List;

public class JikePicClickHandler extends JikeImageItemPresenter<NewsCardPresenter> {
    /**
     * Set once any video entry is added to the preview list. While it is true, the shared-image
     * transition is not prepared.
     */
    public boolean hasVideo;

    @Override
    public void onChildClick(Context context, JikePicItemView itemView, int index, List<JikeImgItemInfo> imgItems) {
        // Acts only for a live Activity, and only when this tap isn't a rapid repeat.
        if (context instanceof Activity && !((Activity) context).isFinishing() && !isFastClick()) {
            int eventId;
            Intent launchIntent = null;
            Bundle extra = new Bundle();
            extra.putIntArray("extra_info", this.card.picTypeArray);

            // The fallback path is taken when the list or index is invalid or the card is not type
            // 222. If the card's own image list is shorter than index + 1, no intent is built and
            // nothing is launched.
            if (imgItems == null || index < 0 || index >= imgItems.size() || ((Card) this.card).displayType != 222) {
                if (this.card != null) {
                    if (this.card.jikeImgItemInfos != null && this.card.jikeImgItemInfos.size() > index) {
                        launchIntent = SlideViewActivity.getLaunchIntent(context, this.card.jikeImgItemInfos.get(index).originalUrl, this.card, index, this.card.jikeImgItemInfos.size() , extra, 17);
                    }
                }
            } else {
                // Preview order is all videos, each with an empty url, then the image urls. For
                // example, 1 video and 3 images give 4 entries, and "position" is still the tapped
                // index.
                ArrayList arrayList = new ArrayList();
                for (JikeVideoItemInfo jikeVideoItemInfo : this.card.jikeVideoUrls) {
                    arrayList.add(new PreviewData("", jikeVideoItemInfo));
                    hasVideo = true;
                }
                for (String str : ((ContentCard) this.card).imageUrls) {
                    arrayList.add(new PreviewData(str, null));
                }
                launchIntent = new Intent(context, SlideViewDuanneirongActivity.class);
                extra.putSerializable("previewDataList", arrayList);
                extra.putSerializable("card", this.card);
                extra.putInt("position", index);
                launchIntent.putExtra("bundle", extra);
            }
            // A second fast-click check using a 1000 ms window. Both checks must pass before the
            // viewer starts.
            if (!DateUtils.isFastClick(1000) && launchIntent != null) {
                // A null type array, or a type of 1 at the tapped index, starts the viewer with no
                // transition animation.
                if (this.card.picTypeArray == null || this.card.picTypeArray[index] == 1) {
                    launchIntent.putExtra("use_trans_anim", false);
                    context.startActivity(launchIntent);
                } else {
                    YdNetworkImageView itemImageView = itemView.getItemImageView();
                    // The flag reports whether the transition was prepared. When it is true, the
                    // default activity animation is suppressed so that only the shared-image
                    // transition shows.
                    boolean flag = !hasVideo ? ImageTransitionManager.getInstance().prepareUrlTransition(launchIntent, itemImageView, imgItems.get(index).originalUrl) : false;
                    launchIntent.putExtra("use_trans_anim", flag);
                    context.startActivity(launchIntent);
                    if (flag) {
                        ((Activity) context).overridePendingTransition(0, 0);
                    }
                }
                // The event id depends on the tapped item's type: type 1 reports 1000, and any
                // other type reports 3121.
                if (imgItems.get(index).type == 1) {
                    eventId = 1000;
                } else {
                    eventId = 3121;
                }
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(eventId);
                eventBuilder.setPosition(this.position);
                eventBuilder.setCardType(CardTypes.getCardViewType(this.card));
                eventBuilder.setCardId(((Card) this.card).id);
                // The page id falls back to an empty string when the card is null.
                eventBuilder.setPageId(this.card != null ? this.card.pageId : "");
                eventBuilder.addParam("display_scope", this.card.displayScope);
                eventBuilder.setImpId(this.card.impId);
                eventBuilder.report();
            }
        }
    }
}
