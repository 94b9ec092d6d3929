package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

/**
 * One theme in the theme-center card's strip (ThemeCardAdapter row type 6, layout
 * item_theme_center_big): the theme's cover, name and how many articles it holds, with its first
 * article's title below. A tap opens the theme's channel (ThemeBaseViewHolder.onClick with the
 * card's TextClickAction).
 */
public class CenterBigViewHolder extends ThemeBaseViewHolder {

    public final YdNetworkImageView coverView;
    public final YdTextView nameView;
    public final YdTextView countView;
    public final YdTextView titleView;

    public CenterBigViewHolder(View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) rootView.findViewById(R.id.cover);
        nameView = (YdTextView) rootView.findViewById(R.id.tvName);
        countView = (YdTextView) rootView.findViewById(R.id.tvLabel);
        titleView = (YdTextView) rootView.findViewById(R.id.tvTitle);
    }

    public void bind(ListItem2 item, int position, TextClickAction action) {
        super.bind(item, position, action);
        Card card = item.card;
        ThemeInfo themeInfo = card instanceof ThemeInfoProvider ? ((ThemeInfoProvider) card).getThemeInfo() : null;
        if (themeInfo != null) {
            nameView.setText(themeInfo.themeName);
            countView.setText(themeInfo.themeDocCount > 0 ? String.valueOf(themeInfo.themeDocCount) : "");
            if (!TextUtils.isEmpty(themeInfo.themeCoverUrl)) {
                coverView.setImageUrl(themeInfo.themeCoverUrl, 5, false);
            } else {
                coverView.setDefaultImageResId(R.drawable.card_icon_placeholder);
            }
        }
        List<? extends Card> documents = ListItemFactory.childrenOf(card);
        titleView.setText(documents != null && !documents.isEmpty() ? documents.get(0).title : "");
    }
}
