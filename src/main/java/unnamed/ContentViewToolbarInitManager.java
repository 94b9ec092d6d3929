package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Sets up the article's toolbar part for one card and shows the push bubble there: when an
 * article was opened from a push, the server may send a short text (PushBubbleConfig) that is
 * shown for a while over the top of the article, if the bubble experiment is on.
 */
public class ContentViewToolbarInitManager {

    /** How long a bubble stays when the config gives no duration, in ms. */
    public static final int DEFAULT_BUBBLE_MS = 3000;

    public final NewsActivity activity;
    public NewsContentView contentView;
    public Card card;
    public PushBubbleConfig bubbleConfig;
    public PushMeta pushMeta;
    public PopupWindow bubbleWindow;

    public ContentViewToolbarInitManager(NewsActivity activity) {
        this.activity = activity;
    }

    public void init(NewsContentView contentView, Card card, PushBubbleConfig bubbleConfig, PushMeta pushMeta) {
        this.contentView = contentView;
        this.card = card;
        this.bubbleConfig = bubbleConfig;
        this.pushMeta = pushMeta;
    }

    /** Ready once it has an article view to show the bubble on. */
    public boolean isReady() {
        return contentView != null && activity != null && !activity.isFinishing();
    }

    /**
     * Shows the bubble text for the card when the experiment allows it and the config asks for
     * it; it goes away by itself after the config's duration.
     */
    public void showBubble(ContentCard card, PabtBubbleExperiment experiment, PushMeta pushMeta) {
        if (!isReady() || card == null || experiment == null || !experiment.isBubbleEnabled()
                || bubbleConfig == null || !bubbleConfig.isShowBubble()) {
            return;
        }
        String text = bubbleConfig.getBubbleContent();
        if (TextUtils.isEmpty(text) || contentView.getWindowToken() == null) {
            return;
        }
        dismissBubble();
        TextView bubble = new TextView(activity);
        bubble.setText(text);
        int padding = ScreenUtil.dpToPx(10.0F);
        bubble.setPadding(padding, padding / 2, padding, padding / 2);
        bubbleWindow = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleWindow.setOutsideTouchable(true);
        bubbleWindow.showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        int duration = bubbleConfig.duration > 0 ? bubbleConfig.duration * 1000 : DEFAULT_BUBBLE_MS;
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissBubble();
            }
        }, duration);
    }

    public final void dismissBubble() {
        if (bubbleWindow != null && bubbleWindow.isShowing()) {
            try {
                bubbleWindow.dismiss();
            } catch (Exception ignored) {
            }
        }
        bubbleWindow = null;
    }
}
