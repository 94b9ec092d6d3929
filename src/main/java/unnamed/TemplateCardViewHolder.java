/*
 * Shows a Template3001 card. init runs from the constructor: it looks up the views, sizes the
 * image for the grid and creates the bottom bar helper. bind then fills the title, image, tag and
 * bottom bar from the bound item. The tag shows the media-type icon when one exists and the text
 * tag otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3001;
import com.wellatro.nightmode.widget.YdRelativeLayout;

public class TemplateCardViewHolder extends BaseCardViewHolder {
    public YdNetworkImageView imageView;
    public View imageContainer;
    public View titleFrame;
    public YdRelativeLayout relatedNewsLayout;
    public TextView textTagView;
    public YdNetworkImageView imageTagView;
    public TextView titleView;
    public Template3001 template;
    public TemplateViewHolder2 bottomBarAdapter;

    public TemplateCardViewHolder(View itemView) {
        super(itemView);
        init();
    }

    public final void init() {
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        imageContainer = itemView.findViewById(R.id.image_container);
        titleFrame = itemView.findViewById(R.id.titleFrame);
        relatedNewsLayout = (YdRelativeLayout) itemView.findViewById(R.id.relatedNews);
        CardImageHelper.applyGridImageSize(imageView, imageView.getLayoutParams());
        textTagView = (TextView) itemView.findViewById(R.id.text_tag);
        imageTagView = (YdNetworkImageView) itemView.findViewById(R.id.image_tag);

        titleView = (TextView) itemView.findViewById(R.id.title);
        // The bottom bar is built over the left_bottom group with the shared callbackHolder. It is
        // bound with the same template at the end of bind.
        bottomBarAdapter = new TemplateViewHolder2<>(callbackHolder, (ViewGroup) itemView.findViewById(R.id.left_bottom));
    }

    @Override
    public void bind() {
        // Items whose data is not a Template3001 leave every view untouched, so the views keep
        // showing the previously bound card.
        if (item == null || !(item.data instanceof Template3001)) {
            return;
        }
        template = (Template3001) this.item.data;
        relatedNewsLayout.setBackgroundColor(Color.TRANSPARENT);
        relatedNewsLayout.addStableAttrs(new long[]{1L});

        // The image shows only when the card has an image URL and ProfileIconUtils reports light
        // mode. The title frame then gets a minimum of 46 times density (92 pixels at density 2);
        // when the image is hidden, that minimum drops to 0.
        if (!TextUtils.isEmpty(((Card) template).image) && ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);

            imageView.setFallbackUrl2(((Card) template).image).setFadeIn(false).build();
            titleFrame.setMinimumHeight((int) (46 * density));
        } else {
            imageView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            titleFrame.setMinimumHeight(0);
        }


        titleView.setText(((Card) template).title);

        // An icon for ctypeIcon takes precedence. Without one, the text tag is shown only when
        // picBottomRText is non-empty.
        Drawable iconDrawable = ProfileIconUtils.getMediaTypeIcon(template.ctypeIcon);
        if (iconDrawable != null) {
            textTagView.setVisibility(View.GONE);
            imageTagView.setVisibility(View.VISIBLE);
            imageTagView.setImageDrawable(iconDrawable);
        } else {
            imageTagView.setVisibility(View.GONE);
            textTagView.setVisibility(TextUtils.isEmpty(template.picBottomRText) ? View.GONE : View.VISIBLE);
            textTagView.setText(template.picBottomRText);
        }
        bottomBarAdapter.bind(template);
    }
}
