/*
 * Builds a RecyclerView view holder for a content ad from its template number. Each known template
 * inflates its own layout into a matching holder class; templates 101 and 103 share one layout,
 * and 174 and 175 share another. The checks run top to bottom and the first matching template
 * wins, while an unknown template gets a plain fallback holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.R;

public class ContentAdViewHolderFactory {
  public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
      @NonNull ViewGroup container, @NonNull ContentAdType type) {
    // Every branch assigns holder, including the fallback, so the method never returns null.
    RecyclerView.ViewHolder holder;

    // Matching compares the template field only, so any ContentAdType carrying template 101 or 103
    // gets this holder no matter which constant it is.
    if (ContentAdType.AD_TP_101.template == type.template
        || ContentAdType.AD_TP_103.template == type.template) {
      // Every layout is inflated with attachToRoot false because the RecyclerView attaches item
      // views itself; the container only supplies layout parameters.
      View itemView =
          inflater.inflate(R.layout.ad_content_view_101_103, container, false);
      holder = new AdContentViewHolder101(itemView);
    } else if (ContentAdType.AD_TP_104.template == type.template) {
      View itemView;
      // The narrow or regular 104 layout is picked from AdConfig when the holder is created, so a
      // later change of that setting only affects holders created afterwards.
      itemView = inflater.inflate(
          AdConfig.getInstance().isNarrowLayout() ? R.layout.ad_content_view_104_narrow
              : R.layout.ad_content_view_104, container, false);
      holder = new AdPanelViewHolder(itemView);
    } else if (ContentAdType.AD_TP_105.template == type.template) {
      // Template 105 pairs its own layout with AdCardViewHolder12, while 126 and 136 use the other
      // card holders.
      View itemView = inflater.inflate(R.layout.ad_content_view_105, container, false);
      holder = new AdCardViewHolder12(itemView);
    } else if (ContentAdType.AD_TP_107.template == type.template) {
      View itemView = inflater.inflate(R.layout.ad_content_view_107, container, false);
      holder = new AdViewHolder107(itemView);
    } else if (ContentAdType.AD_TP_111.template == type.template) {
      View itemView = inflater.inflate(R.layout.ad_content_view_111, container, false);
      holder = new AdActivityViewHolder(itemView);
    } else if (ContentAdType.AD_TP_116.template == type.template) {
      View itemView = inflater.inflate(R.layout.ad_content_view_116, container, false);
      holder = new AdSignUpViewHolder(itemView);
    } else if (ContentAdType.AD_TP_117.template == type.template) {
      // Templates 117, 113 and 120 each use a distinct large image layout and holder class.
      View itemView = inflater.inflate(R.layout.ad_content_view_117, container, false);
      holder = new LargeImageViewHolder2(itemView);
    } else if (ContentAdType.AD_TP_113.template == type.template) {
      View itemView = inflater.inflate(R.layout.ad_content_view_113, container, false);
      holder = new LargeImageViewHolder(itemView);
    } else if (ContentAdType.AD_TP_120.template == type.template) {
      View itemView = inflater.inflate(R.layout.ad_content_view_120, container, false);
      holder = new LargeImageViewHolder3(itemView);
    } else if (ContentAdType.AD_TP_121.template == type.template) {
      View itemView = inflater.inflate(R.layout.ad_content_view_121, container, false);
      holder = new AdDownloadViewHolder(itemView);
    } else if (ContentAdType.AD_TP_122.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_122, container, false);
      holder = new VineAdViewHolder(view);
    } else if (ContentAdType.AD_TP_124.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_124, container, false);
      holder = new AdViewHolder124(view);
    } else if (ContentAdType.AD_TP_125.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_125, container, false);
      holder = new AdDownloadViewHolder2(view);
    } else if (ContentAdType.AD_TP_126.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_126, container, false);
      holder = new AdCardViewHolder(view);
    } else if (ContentAdType.AD_TP_127.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_127, container, false);
      holder = new AdVideoViewHolder(view);
    } else if (ContentAdType.AD_TP_131.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_131, container, false);
      holder = new AdDownloadViewHolder3(view);
    } else if (ContentAdType.AD_TP_135.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_135, container, false);
      holder = new AdDownloadViewHolder4(view);
    } else if (ContentAdType.AD_TP_136.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_136, container, false);
      holder = new AdCardViewHolder2(view);
    } else if (ContentAdType.AD_TP_140.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_140, container, false);
      holder = new NewsThreeImageViewHolder(view);
    } else if (ContentAdType.AD_TP_141.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_141, container, false);
      holder = new VideoAdViewHolder(view);
    } else if (ContentAdType.AD_TP_145.template == type.template) {

      View itemView = inflater.inflate(R.layout.ad_content_view_145, container, false);
      holder = new AdImagePagerHolder(itemView);
    } else if (ContentAdType.AD_TP_146.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_146, container, false);
      holder = new AdCallViewHolder(view);
    } else if (ContentAdType.AD_TP_156.template == type.template) {
      View view = inflater.inflate(R.layout.ad_content_view_156, container, false);
      holder = new CallAdViewHolder(view);
    } else if (174 == type.template || 175 == type.template) {
      View toutiaoItemView = inflater.inflate(R.layout.ad_content_view_toutiao, container, false);
      holder = new TouTiaoFeedViewHolder(toutiaoItemView);
    }else {
      // Any other template gets a holder built from the container's context without inflating a
      // layout.
      holder = new BaseViewHolder2(container.getContext());
    }
    return holder;
  }
}
