/*
 * Shows one ad banner in a list row and reports when it is displayed and tapped. bind stores the
 * card's ad info, id and context, loads the banner picture and sends event 2501. A tap on the
 * image opens the banner link in HipuWebViewActivity and sends event 2502 with the same page, card
 * type, content type and doc id.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.AudioCard;

public class AdCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final YdRatioImageView adImage;
    public AudioCard.AdInfo adInfo;
    public String docId;
    public Context context;


    /**
     * onClick relies on adInfo, docId and context, so bind must run before the image can be
     * tapped.
     */
    public AdCardHolder(View itemView) {
        super(itemView);
        adImage = itemView.findViewById(R.id.ad_image);
        adImage.setRatioType(0);
        adImage.setOnClickListener(this);
    }

    /**
     * audioCard.mAdInfo must be non-null, because bannerPic is read from it straight away.
     */
    public void bind(CommentListAdapter adapter, AudioCard audioCard, Context context) {
        adInfo = audioCard.mAdInfo;
        docId = audioCard.id;
        this.context = context;
        adImage.setImageUrl(adInfo.bannerPic, 0, true);
        StatisticsEvent.EventBuilder report = new StatisticsEvent.EventBuilder(2501);
        report.setPage(34);
        report.setCardType(1055);
        report.setContentType("ActivityNews");
        report.setDocId(docId);
        report.send();
    }

    @Override
    public void onClick(View v) {
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(adInfo.bannerUrl);
        HipuWebViewActivity.launch(builder);
        StatisticsEvent.EventBuilder report = new StatisticsEvent.EventBuilder(2502);
        report.setPage(34);
        report.setCardType(1055);
        report.setContentType("ActivityNews");
        report.setDocId(docId);
        report.send();
    }
}
