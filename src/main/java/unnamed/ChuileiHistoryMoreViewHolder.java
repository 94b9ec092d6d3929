package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei.NaviProfileChuileiHistoryPagerAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

/**
 * The "more" cell at the end of the "me" tab's history row (HistoryAdapter shows it after ten
 * entries). It uses the history item layout with only the title and, for the audio page, opens
 * the full listening history (tab 2 of the "my audio" pager, as the recently-listened card's
 * "more" button does).
 */
public class ChuileiHistoryMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final NaviProfileChuileiHistoryPagerAdapter.PageData pageData;

    public ChuileiHistoryMoreViewHolder(ViewGroup parent, NaviProfileChuileiHistoryPagerAdapter.PageData pageData) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_chuilei_history_item, parent, false));
        this.pageData = pageData;
        TextView title = (TextView) itemView.findViewById(R.id.title);
        title.setText("更多");
        itemView.findViewById(R.id.bg_removed).setVisibility(View.GONE);
        itemView.findViewById(R.id.text_removed).setVisibility(View.GONE);
        ClickThrottle2.setThrottledClickListener(itemView, this);
    }

    @Override
    public void onClick(View v) {
        if (pageData == NaviProfileChuileiHistoryPagerAdapter.PageData.XIMA_AUDIO) {
            XimaRouterActivity.launchToMyAudioPage(v.getContext(), 2, MediaReportElement.newInstance());
        }
    }
}
