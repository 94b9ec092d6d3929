package unnamed;

import android.app.Activity;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;

/**
 * Header of a GIF joke article (comment page, layout news_view_gif_header): the joke's text
 * (emotions replaced, scaled with the font size like JokeViewHolder) and its animated picture,
 * loaded as the original file so the GIF plays; a tap opens it in the slide viewer.
 */
public class GifHeaderViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, FontSizeManager.FontSizeListener {
    public final TextView contentText;
    public final YdRatioImageView gifView;
    public JokeCard jokeCard;
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;

    public GifHeaderViewHolder(View view) {
        super(view);
        contentText = (TextView) view.findViewById(R.id.tvContent);
        gifView = (YdRatioImageView) view.findViewById(R.id.large_image);
        gifView.setOnClickListener(this);
        FontSizeManager.addListener(this);
        onFontSizeChange();
    }

    /** A null card leaves the previous one in place. */
    public void bind(JokeCard card) {
        if (card == null) {
            return;
        }
        jokeCard = card;
        contentText.setText(EmotionHelper.replaceEmotionText(card.summary, contentText.getTextSize()));
        if (TextUtils.isEmpty(card.image)) {
            gifView.setVisibility(View.GONE);
        } else {
            gifView.setVisibility(View.VISIBLE);
            // direct: the original file, not a resized still.
            gifView.setImageUrl(card.image, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (jokeCard == null || TextUtils.isEmpty(jokeCard.image)) {
            return;
        }
        if (itemView.getContext() instanceof Activity && !((Activity) itemView.getContext()).isFinishing()) {
            SlideViewActivity.launchActivity(itemView.getContext(), jokeCard.image, jokeCard, 0, 1);
        }
    }

    @Override
    public void onFontSizeChange() {
        if (baseTextSize == 0.0F) {
            baseTextSize = ScreenUtil.getBaseSize(contentText.getTextSize());
        }
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaleFontSize(baseTextSize));
    }
}
