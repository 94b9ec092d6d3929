/*
 * Shows a joke card in a RecyclerView: its summary text with emotion markup replaced, and up to
 * nine pictures. It keeps the text size in step with the app-wide font scale. Tapping a picture
 * opens a slide viewer at that image and sends a statistics event.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicItemView;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;
import com.wellatro.news.widget.JokeMultiPicContainer;

import java.util.List;

public class JokeViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, FontSizeManager.FontSizeListener {

    public final Context context;

    public final TextView contentView;

    public final JokeMultiPicContainer multiPicContainer;

    /**
     * Text size in dp captured once on the first font change; each later scaling starts from it
     * rather than from the already-scaled size.
     */
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;

    public JokeViewHolder2(View itemView, Context context) {
        super(itemView);
        this.context = context;
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        contentView.setTextSize(FontSizeManager.getTextSize());

        multiPicContainer = (JokeMultiPicContainer) itemView.findViewById(R.id.joke_multi_pic_container);

        // Registering here means this holder gets every later font-size change; the immediate call
        // applies the current scale at once.
        FontSizeManager.addListener(this);
        onFontSizeChange();
    }

    public static Context getContext(JokeViewHolder2 holder) {
        return holder.context;
    }

    /**
     * Lets the picture container rebind its cached child views when this holder is released.
     */
    public void release(){
        if (multiPicContainer != null){
            multiPicContainer.rebindCachedViews();
        }
    }

    public void bind(final JokeCard card) {
        if (card == null) {
            return;
        }

        // Emotion images are sized from the current text size in pixels, so a font change after
        // binding does not resize emotions already on screen.
        contentView.setText(EmotionHelper.replaceEmotionText(card.summary, contentView.getTextSize()));


        bindPictures(card);
        multiPicContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<JokeImgItemInfo, JokeMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, JokeMultiPicItemView view, int position, List<JokeImgItemInfo> dataList) {
                // Only a live Activity can launch the viewer; any other context, or an Activity
                // that is finishing, makes the tap do nothing.
                if (getContext(JokeViewHolder2.this) instanceof Activity && !((Activity) getContext(JokeViewHolder2.this)).isFinishing()) {
                    SlideViewActivity.launchActivity(getContext(JokeViewHolder2.this), ((ContentCard) card).imageUrls.get(position), card, position, 0,
                            34);

                    Channel channel = ChannelManager.getInstance().getChannelById(((Card) card).channelFromId);
                    // If the channel lookup finds nothing, an empty channel id is sent instead of
                    // null.
                    String channelId = channel != null ? channel.id : "";
                    ContentValues cv = new ContentValues();
                    cv.put("dtype", String.valueOf(((Card) card).displayType));

                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3121);
                    builder.setPage(34);
                    builder.setCard(41);
                    builder.setDocId(((Card) card).id);
                    builder.setFromId(((Card) card).channelFromId);
                    builder.setChannelId(channelId);
                    builder.setExtras(cv);
                    builder.send();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFontSizeChange() {
        // Zero means the base has not been captured yet; the size set in the constructor is
        // converted from px to dp and kept as the base.
        if (baseTextSize == 0) {
            baseTextSize = ScreenUtil.pxToDp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledSize(baseTextSize));
    }

    public final void bindPictures(JokeCard card) {
        List<JokeImgItemInfo> jokeImgItemInfos = card.jokeImgItemInfos;
        // A null list clears the container so a recycled holder shows no stale pictures.
        if (jokeImgItemInfos == null) {
            multiPicContainer.setData(null);
            return;
        }
        // The cap is nine pictures: a list of 9 is shown whole, and a list of 12 is cut to indices
        // 0 through 8.
        if (jokeImgItemInfos.size() < 10) {
            multiPicContainer.setData(card.jokeImgItemInfos);
        } else {
            multiPicContainer.setData(card.jokeImgItemInfos.subList(0, 9));
        }
    }
}
