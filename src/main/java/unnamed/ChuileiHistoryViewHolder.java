/*
 * Shows one history entry as a fixed-size cover with a title in a recycler list, and reports taps
 * on it. bind stores the item and page and sizes and loads the cover. It then either marks the
 * entry removed and drops the click listener, or hides the removed marks and installs this holder
 * as a throttled click listener. onClick acts only on the XIMA_AUDIO page, where it opens the
 * item's content and sends a click event.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei.NaviProfileChuileiHistoryPagerAdapter;

public class ChuileiHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public YdNetworkImageView cover;
    public ChuileiItem item;
    public ImageView removedBadge;
    public TextView removedText;
    public NaviProfileChuileiHistoryPagerAdapter.PageData pageData;
    public TextView title;

    public ChuileiHistoryViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the recycler view adds the item view itself; the
        // child views are looked up once here.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_chuilei_history_item, parent, false));
        bindViews(this.itemView);
    }

    public final void bindViews(View view) {
        this.cover = (YdNetworkImageView) view.findViewById(R.id.cover);
        this.title = (TextView) view.findViewById(R.id.title);
        this.removedBadge = (ImageView) view.findViewById(R.id.bg_removed);
        this.removedText = (TextView) view.findViewById(R.id.text_removed);
    }

    @Override
    public void onClick(View v) {
        // Taps on other pages are accepted but do nothing.
        switch (this.pageData) {
            case XIMA_AUDIO:
                reportClick(this.itemView.getContext(), this.item);
                return;
            default:
                return;
        }
    }

    public void bind(ChuileiItem item, NaviProfileChuileiHistoryPagerAdapter.PageData pageData) {
        this.item = item;
        this.pageData = pageData;
        // The cover is 75 dp tall and as wide as getCoverWidth gives; the same size is passed as
        // the image load size below, so the request matches the view.
        int coverHight = ScreenUtil.dpToPx(75.0f);
        int coverWidth = getCoverWidth(pageData);
        ViewGroup.LayoutParams layoutParams = this.cover.getLayoutParams();
        layoutParams.height = coverHight;
        layoutParams.width = coverWidth;
        this.cover.setLayoutParams(layoutParams);
        this.title.setText(item.getTitle());
        this.cover.setFallbackUrl2(item.getCoverUrl()).setDirectUrl(ImageUrlBuilder.isNonStandardImageUrl((CharSequence) item.getCoverUrl())).setImageSizeType(5).setLoadSize(getCoverWidth(pageData), ScreenUtil.dpToPx(75.0f)).build();
        // Removed entries keep their title and cover but show the removed badge and text and
        // become unclickable. The other path must reset all three because holders are reused for
        // other items.
        if (item.isRemoved()) {
            this.removedText.setVisibility(View.VISIBLE);
            this.removedBadge.setVisibility(View.VISIBLE);
            ClickThrottle2.setThrottledClickListener(this.itemView, null);
            return;
        }
        this.removedText.setVisibility(View.GONE);
        this.removedBadge.setVisibility(View.GONE);
        ClickThrottle2.setThrottledClickListener(this.itemView, this);
    }

    /**
     * Every page gets 75 dp, which makes the cover square.
     */
    public static int getCoverWidth(NaviProfileChuileiHistoryPagerAdapter.PageData page) {
        switch (page) {
            default:
                return ScreenUtil.dpToPx(75.0f);
        }
    }

    /**
     * Opens the item's content through ReportSender, then submits a click event tagged with tab
     * "audio".
     */
    public static void reportClick(Context context, ChuileiItem item) {
        MediaReportElement reportElement = MediaReportElement.newInstance();
        new ReportSender(reportElement).launch(context, ChuileiItem.getContent(item));
        EventReport.EventBuilder builder = new EventReport.EventBuilder(801);
        builder.setPageId(202);
        builder.setActionSrc(6512);
        builder.addParam("tab", "audio");
        builder.submit();
    }
}
