package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * One item of the hot-focus card's strip (ThemeCardAdapter row type 9, layout hot_focus_item):
 * cover, title and a play mark on videos. A tap opens the item the way its kind asks
 * (HotFocusCard keeps news, video_live, zhibo_video and hotevent items): a short video through
 * handleVideoLive, a live stream through the live plugin, a hot event as a web page, news in the
 * news page.
 */
public class HotFocusViewHolder extends ThemeBaseViewHolder {

    public final YdNetworkImageView coverView;
    public final YdTextView titleView;
    public final YdImageView playButton;
    public HotFocusActions actions;
    public Card card;

    public HotFocusViewHolder(View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) rootView.findViewById(R.id.cover);
        titleView = (YdTextView) rootView.findViewById(R.id.tvTitle);
        playButton = (YdImageView) rootView.findViewById(R.id.video_play_button);
    }

    public void bind(ListItem2 item, int position, HotFocusActions actions) {
        super.bind(item, position, actions);
        this.actions = actions;
        this.card = item.card;
        titleView.setText(card.title);
        if (!TextUtils.isEmpty(card.image)) {
            coverView.setImageUrl(card.image, 5, false);
        } else {
            coverView.setDefaultImageResId(R.drawable.card_icon_placeholder);
        }
        updateVisibility(card, playButton);
    }

    @Override
    public void onClick(View v) {
        if (actions == null || card == null) {
            return;
        }
        if (card.cTypeIs("video_live")) {
            actions.handleVideoLive(card);
        } else if (card.cTypeIs("zhibo_video")) {
            actions.openLivePlugin(card);
        } else if (card.cTypeIs("hotevent")) {
            actions.openWebCard(card);
        } else {
            actions.openCardDetail(card);
        }
    }
}
