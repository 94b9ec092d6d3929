package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation.TwoLevelArticlePicHolder;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation.TwoLevelArticleTextHolder;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation.TwoLevelCombineHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the hot-news "daily paper" page (TwoLevelFragment): a head row with the paper's
 * title, date, weekday, description and share button, one row per card of the paper, and a
 * footer. A card with several items shows as a combined list (TwoLevelCombineHolder), a single
 * item with its picture (TwoLevelArticlePicHolder) or as text (TwoLevelArticleTextHolder).
 * Binding a card stores its exposure; hasPendingExposure tells the page that there is some to
 * report.
 */
public class TwoLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ARTICLE_PIC = 1;
    public static final int TYPE_ARTICLE_TEXT = 2;
    public static final int TYPE_COMBINE = 3;
    public static final int TYPE_FOOTER = 4;

    /** Told the page id (6060 morning paper, 6061 evening paper) when the head's share is tapped. */
    public interface ShareListener {
        void onShare(int pageId);
    }

    public final List<NewHeatTwoLevelResponse.TwoLevelCard> cards = new ArrayList<>();
    public NewHeatTwoLevelResponse response;
    public ShareListener shareListener;
    public View headView;
    public boolean pendingExposure;

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setData(NewHeatTwoLevelResponse response) {
        this.response = response;
        cards.clear();
        if (response != null && response.contentList != null) {
            cards.addAll(response.contentList);
        }
        notifyDataSetChanged();
    }

    /** Scroll distance past which the page shows its own title bar: the height of the head row. */
    public int getTitleOffset() {
        return headView != null ? headView.getHeight() : 0;
    }

    public boolean hasPendingExposure() {
        return pendingExposure;
    }

    public void setPendingExposure(boolean pendingExposure) {
        this.pendingExposure = pendingExposure;
    }

    @Override
    public int getItemCount() {
        return cards.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        if (position > cards.size()) {
            return TYPE_FOOTER;
        }
        NewHeatTwoLevelResponse.TwoLevelCard card = cards.get(position - 1);
        if (card.contentList != null && card.contentList.size() > 1) {
            return TYPE_COMBINE;
        }
        if (card.contentList != null && !card.contentList.isEmpty() && !TextUtils.isEmpty(card.contentList.get(0).image)) {
            return TYPE_ARTICLE_PIC;
        }
        return TYPE_ARTICLE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEAD:
                return new HeadHolder(inflater.inflate(R.layout.item_two_level_head, parent, false));
            case TYPE_ARTICLE_PIC:
                return new TwoLevelArticlePicHolder(inflater.inflate(R.layout.item_two_level_article_pic, parent, false));
            case TYPE_ARTICLE_TEXT:
                return new TwoLevelArticleTextHolder(inflater.inflate(R.layout.item_two_level_article_text, parent, false));
            case TYPE_COMBINE:
                return new TwoLevelCombineHolder(inflater.inflate(R.layout.item_two_level_combine, parent, false));
            default:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_two_level_footer, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).bind(response);
            return;
        }
        if (position < 1 || position > cards.size()) {
            return;
        }
        NewHeatTwoLevelResponse.TwoLevelCard card = cards.get(position - 1);
        if (holder instanceof TwoLevelArticlePicHolder) {
            ((TwoLevelArticlePicHolder) holder).bind(card, position - 1);
        } else if (holder instanceof TwoLevelArticleTextHolder) {
            ((TwoLevelArticleTextHolder) holder).bind(card, position - 1);
        } else if (holder instanceof TwoLevelCombineHolder) {
            ((TwoLevelCombineHolder) holder).bind(card, position - 1);
        }
        // The holders stored the card's exposure while binding.
        pendingExposure = true;
    }

    /** The head row: the paper's title, date, weekday and description, and its share button. */
    public class HeadHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView dateView;
        public final TextView weekView;
        public final TextView descView;

        public HeadHolder(View itemView) {
            super(itemView);
            headView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_new_heat_two_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_new_heat_two_date);
            weekView = (TextView) itemView.findViewById(R.id.tv_new_heat_two_week);
            descView = (TextView) itemView.findViewById(R.id.tv_new_heat_two_desc);
            itemView.findViewById(R.id.iv_two_level_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareListener != null) {
                        // The evening paper (duration 1) is page 6061, the morning paper 6060.
                        shareListener.onShare(response != null && response.duration != 0 ? 6061 : 6060);
                    }
                }
            });
        }

        public void bind(NewHeatTwoLevelResponse response) {
            NewHeatTwoLevelResponse.PaperInfo info = response != null ? response.paperInfo : null;
            titleView.setText(info != null ? info.title : "");
            dateView.setText(info != null ? info.date : "");
            weekView.setText(info != null ? info.week : "");
            descView.setText(info != null ? info.desc : "");
        }
    }
}
