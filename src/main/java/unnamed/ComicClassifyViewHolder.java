/*
 * List row for a comic album on a classify screen. The constructor inflates the row and pairs it
 * with a ComicClassifyActionHelper. init looks up the child views and makes the whole row
 * clickable, and bind fills in tags, title, popularity and cover. A click goes to the action
 * helper and is then reported as a statistics event carrying the album id and the filter
 * selections from the helper's filter bean.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;

import java.util.Map;

public class ComicClassifyViewHolder extends BaseViewHolder4<ComicAlbum, ComicClassifyActionHelper> implements View.OnClickListener {

    public TextView tagsView;
    public TextView titleView;
    public ImageView heatIcon;
    public TextView heatView;
    public YdNetworkImageView coverView;

    public ComicClassifyViewHolder(ViewGroup parent) {
        super(parent, R.layout.comic_classify_comic_item, ComicClassifyActionHelper.create(parent.getContext()));
        init();
    }

    /**
     * Sends nothing when the helper has no filter bean; otherwise each selected filter entry
     * becomes an extra event parameter next to the bound item's album id.
     */
    public final void reportClick() {
        ComicAlbumFilterBean filterBean = actionHelper.getFilterBean();
        if (filterBean != null) {
            Map<String, String> map = ComicAlbumFilterBean.getSelectedItem(filterBean.getAdapterData());
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
            eventBuilder.setPageId(5024);
            eventBuilder.setContentType("comic");
            eventBuilder.setItemId(item.albumId);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                eventBuilder.addParam(entry.getKey(), entry.getValue());
            }
            eventBuilder.send();
        }
    }

    public void bind(ComicAlbum album, @Nullable AdvertisementCardDelegate reporter) {
        super.bind(album, reporter);

        // Tags are joined with single spaces and the trailing space is dropped, so tags "A" and
        // "B" build "A B " and display "A B". With no tags the builder stays empty, nothing is
        // deleted and the tag view is hidden.
        StringBuilder sbTags = new StringBuilder();
        for (String s : album.albumTags) {
            sbTags.append(s).append(" ");
        }
        if (!TextUtil.isEmpty(sbTags)) {
            sbTags.deleteCharAt(sbTags.length() - 1);
            tagsView.setVisibility(View.VISIBLE);
            tagsView.setText(sbTags.toString());
        } else {
            tagsView.setVisibility(View.GONE);
        }

        titleView.setText(album.title);
        heatView.setText(album.popularity);
        coverView.setFallbackUrl2(album.coverH)
                .setLoadSize(ScreenUtil.dpToPx(174F), ScreenUtil.dpToPx(98F))
                .setRadius(5).setRoundedEnabled(false)
                .build();
        // Adapter positions 0 through 3 get the colored heat icon and later rows the gray one.
        heatIcon.setImageDrawable(getResources2().getDrawable(getAdapterPosition() <= 3 ? R.drawable.comic_classify_heat :
                R.drawable.comic_classify_heat_gray));
    }

    public final void init() {
        tagsView = (TextView) findViewById2(R.id.comic_classify_tags);
        titleView = (TextView) findViewById2(R.id.comic_classify_title);
        heatIcon = (ImageView) findViewById2(R.id.comic_classify_heat_icon);
        heatView = (TextView) findViewById2(R.id.comic_classify_heat);
        coverView = (YdNetworkImageView) findViewById2(R.id.comic_classify_image);
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The click is handled before reporting, and reportClick reads item, so the bound data
        // must still be set.
        actionHelper.handleItemClick(item, getAdapterPosition(), false);
        reportClick();
    }
}
