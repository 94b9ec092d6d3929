package unnamed;

import android.app.Activity;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;

/**
 * Header of a joke article with one picture (comment page, layout news_view_joke_header_with_pic):
 * the joke's text (emotions replaced, scaled with the font size like JokeViewHolder) and its
 * picture; a tap on the picture opens it in the slide viewer of the activity set by setActivity.
 */
public class JokeWithPicViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, FontSizeManager.FontSizeListener {
    public final TextView contentText;
    public final YdNetworkImageView imageView;
    public Activity activity;
    public JokeCard jokeCard;
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;

    public JokeWithPicViewHolder(View view) {
        super(view);
        contentText = (TextView) view.findViewById(R.id.main_text);
        imageView = (YdNetworkImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(this);
        FontSizeManager.addListener(this);
        onFontSizeChange();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** A null card leaves the previous one in place. */
    public void bind(JokeCard card) {
        if (card == null) {
            return;
        }
        jokeCard = card;
        contentText.setText(EmotionHelper.replaceEmotionText(card.summary, contentText.getTextSize()));
        if (TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(card.image, 7, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (jokeCard == null || TextUtils.isEmpty(jokeCard.image) || activity == null || activity.isFinishing()) {
            return;
        }
        SlideViewActivity.launchActivity(activity, jokeCard.image, jokeCard, 0, 1);
    }

    @Override
    public void onFontSizeChange() {
        if (baseTextSize == 0.0F) {
            baseTextSize = ScreenUtil.getBaseSize(contentText.getTextSize());
        }
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaleFontSize(baseTextSize));
    }
}
