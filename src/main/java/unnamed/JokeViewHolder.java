/*
 * RecyclerView row that shows a joke card's summary, with emoticons replaced, in a text view whose
 * size follows the app's font-size setting. The constructor registers with FontSizeManager and
 * applies the current size at once. bindData stores the card that onClick and openUrl later read
 * to open its URL in a web view activity with its log metadata and impression id. copySelection
 * hands the currently selected text to a Handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;

public class JokeViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, FontSizeManager.FontSizeListener {
    /**
     * Null until the first bindData with a non-null card; after that a null argument keeps the
     * previous card.
     */
    public JokeCard jokeCard;
    /**
     * Unscaled size in dp; 0 means it has not been captured yet.
     */
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;
    public final TextView contentText;

    public JokeViewHolder(View view) {
        super(view);
        contentText = (TextView) view.findViewById(R.id.tvContent);
        FontSizeManager.addListener(this);
        // Applying the size now makes a new row match the current setting before any change event
        // arrives.
        onFontSizeChange();
    }

    public void bindData(JokeCard jokecard) {
        if (jokecard != null) {
            jokeCard = jokecard;
            // Emoticons are sized from the current, already scaled text size.
            contentText.setText(EmotionHelper.replaceEmotionText(jokecard.summary, contentText.getTextSize()));
        }
    }

    public final void openUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        } else {
            Context context = itemView.getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", str);
            // Reads the bound card, so a non-empty URL needs bindData to have run first.
            intent.putExtra("logmeta", jokeCard.log_meta);
            intent.putExtra("impid", jokeCard.impId);
            context.startActivity(intent);
            return;
        }
    }

    @Override
    public void onClick(View view) {
        Card card = jokeCard;
        if (card != null) {
            openUrl(card.url);
        }
    }

    @Override
    public void onFontSizeChange() {
        // The base size is captured once from the inflated text size, and every later change
        // scales from it, so repeated changes do not compound.
        if (baseTextSize == 0.0F) {
            baseTextSize = ScreenUtil.getBaseSize(contentText.getTextSize());
        }
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaleFontSize(baseTextSize));
    }

    public void copySelection(Handler handler) {
        // -1 from either selection end means there is no selection, and nothing is sent.
        if (contentText.getSelectionStart() == -1 || contentText.getSelectionEnd() == -1) {
            return;
        } else {
            // Min and max order the range, because a selection made backwards has its start after
            // its end; for example, start 10 and end 4 copies characters 4 to 9.
            String s = contentText.getText().subSequence(Math.min(contentText.getSelectionStart(), contentText.getSelectionEnd()), Math.max(contentText.getSelectionStart(), contentText.getSelectionEnd())).toString();
            Message message = handler.obtainMessage();
            message.obj = s;
            // dispatchMessage handles the message at once on the calling thread rather than
            // queueing it.
            handler.dispatchMessage(message);
            return;
        }
    }
}
