/*
 * Shows a card's image, title and summary with a bottom bar for items whose data is a
 * Template3002And3003. init runs once from the constructor: it finds the views and sizes the image
 * by a 1.32 ratio. bind fills the views from the current item each time it is called, and shows
 * the image only in light mode when the card has one.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3002And3003;

public class Template3002ViewHolder extends BaseCardViewHolder {
    public YdNetworkImageView imageView;
    public TextView titleView;
    public TextView summaryView;
    public TemplateViewHolder2 bottomBar;

    public Template3002And3003 template;

    public Template3002ViewHolder(View itemView) {
        super(itemView);
        init();
    }

    @Override
    public void bind() {
        // Items with any other data type are skipped, so the views keep whatever an earlier bind
        // set.
        if (item != null && item.data instanceof Template3002And3003) {
            template = (Template3002And3003) item.data;
            if (!TextUtils.isEmpty(((Card) template).image) && ProfileIconUtils.isLightMode()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setFallbackUrl2(((Card) template).image).setFadeIn(false).build();
                // 73 scaled by density keeps the summary at least as tall as the shown image.
                summaryView.setMinimumHeight((int) (density * 73.0F));
            } else {
                // Clearing the minimum height stops a height set by an earlier bind with an image
                // from lingering.
                imageView.setVisibility(View.GONE);
                summaryView.setMinimumHeight(0);
            }
            titleView.setText(((Card) template).title);
            summaryView.setText(template.summary);

            bottomBar.bind(template);
        }
    }

    public final void init() {
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        summaryView = (TextView) itemView.findViewById(R.id.summary);
        bottomBar = new TemplateViewHolder2(callbackHolder, (ViewGroup) itemView.findViewById(R.id.left_bottom));
        CardImageHelper.applyGridImageSizeByRatio(this.imageView, this.imageView.getLayoutParams(), 1.32F);

    }
}
