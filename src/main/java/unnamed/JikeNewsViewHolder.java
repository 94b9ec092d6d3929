/*
 * Binds a short-post card into a feed row. It fills the text first, then either a single large
 * image or video cover or a multi-picture grid, then an optional app-store block and, for feidian
 * posts only, a location line. setupContentView looks up the views, and bindContentView fills them
 * from the card for each bind. For a feidian post with exactly one picture or video, a tap opens
 * SlideViewDuanneirongActivity at position 0 with a one-item preview list and the card. The holder
 * also listens for font-size changes and rescales the text from a base size captured once in dp.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.widget.JikePicContainerInNews;
import com.wellatro.news.widget.JikeStoreInfoContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

public class JikeNewsViewHolder extends BaseJikeViewHolder implements FontSizeManager.FontSizeListener {
    public Context context;
    /**
     * Base text size in dp, taken from the content view on the first font-size change and then
     * kept. Later changes scale from this original size, so they do not compound.
     */
    @Dimension(unit = Dimension.DP)
    public float textSize;

    public YdTextView content;
    public ImageView playButton;
    public YdNetworkImageView videoImage;
    public JikePicContainerInNews picContainer;
    public JikeImageItemPresenter clickListener;
    public YdTextView location;
    //位置
    public YdRelativeLayout locationLayout;
    public JikeStoreInfoContainer storeContainer;
    public final JikePicBinder picLayoutHelper;

    public JikeNewsViewHolder(View itemView, Context context) {
        super(itemView, context);

        this.context = context;

        picLayoutHelper = new JikePicBinder(new JikeImageSizeCalculator2());

        // Registered as a listener and then applied once right away, so the first bind already
        // uses the current scale. content must already be set when this runs.
        FontSizeManager.addListener(this);
        onFontSizeChange();
    }

    @Override
    public void setupContentView(View itemView) {
        content = (YdTextView) itemView.findViewById(R.id.jike_content);
        picContainer = (JikePicContainerInNews) itemView.findViewById(R.id.jike_pic_container);
        locationLayout = (YdRelativeLayout) itemView.findViewById(R.id.location_layout);
        location = (YdTextView) itemView.findViewById(R.id.break_news_location_text);
        videoImage = (YdNetworkImageView) itemView.findViewById(R.id.break_news_video_single_view);
        playButton = (ImageView) itemView.findViewById(R.id.break_news_video_single_play_button);
        // One pic-click handler is made per holder and rebound to each card in bindContentView.
        clickListener = new JikePicClickHandler();
        picContainer.setOnChildClickListener(clickListener);
        
        storeContainer = (JikeStoreInfoContainer) itemView.findViewById(R.id.store_container);
    }

    @Override
    public void bindContentView() {


        // feidian posts show the title in bold, then a space, then the summary; other posts show
        // the summary alone. Both go through EmotionHelper at the current text size. Example:
        // title "Hi" and summary "there" give "Hi there" with characters 0 and 1 in bold.
        if (!TextUtils.isEmpty(card.summary)) {
            if (TextUtils.equals(card.from, "feidian")) {
                SpannableString str = new SpannableString(card.title + " " + card.summary);
                str.setSpan(new StyleSpan(Typeface.BOLD), 0, card.title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 设置属性s
                content.setText(EmotionHelper.replaceEmotionText(str, content.getTextSize()));
            } else {
                content.setText(EmotionHelper.replaceEmotionText(card.summary, content.getTextSize()));
            }
            content.setVisibility(View.VISIBLE);
            // Text clicks go to this holder. The listener is cleared when the text is hidden, so a
            // recycled row does not keep it.
            content.setOnClickListener(this);
        } else {
            content.setVisibility(View.GONE);
            content.setOnClickListener(null);
        }
        clickListener.bind(card, null, sourceType);
        // The single-media layout is used only for a feidian post whose images and videos add up
        // to exactly one, such as 1 image and 0 videos, or 0 images and 1 video. Any other total
        // uses the picture grid.
        if (TextUtils.equals(card.from, "feidian") && (card.imageUrls.size() + card.jikeVideoUrls.size()) == 1) {
            picContainer.setVisibility(View.GONE);
            videoImage.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            // Reset before a branch is chosen (empty URL, listeners cleared) so nothing from a
            // previously bound card stays on a recycled row.
            videoImage.setRequestUrl("").setRadius(4).build();
            videoImage.setOnClickListener(null);
            videoImage.setClickable(false);
            playButton.setOnClickListener(null);

            // With no video, the single item is an image: the play button is hidden and tapping
            // the image itself opens the viewer.
            if (card.jikeVideoUrls.size() == 0) {
                final ArrayList<PreviewData> previewList = new ArrayList<>();
                previewList.add(new PreviewData(card.imageUrls.get(0), null));
                playButton.setVisibility(View.GONE);
                videoImage.setRequestUrl(card.imageUrls.get(0)).setRadius(4).build();
                videoImage.setClickable(true);
                videoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when DateUtils.isFastClick reports a repeat tap within the
                        // 2000 ms window, so the viewer is not opened twice.
                        if (DateUtils.isFastClick(2000L)) return;
                        Intent intent = new Intent(context, SlideViewDuanneirongActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("previewDataList", previewList);
                        bundle.putSerializable("card", card);
                        bundle.putInt("position", 0);
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                });

            } else if (card.jikeVideoUrls.get(0).getImage_ids().size() > 0 && !TextUtils.isEmpty((CharSequence) card.jikeVideoUrls.get(0).getImage_ids().get(0))) {
                playButton.setVisibility(View.VISIBLE);
                videoImage.setRequestUrl((String) card.jikeVideoUrls.get(0).getImage_ids().get(0)).setRadius(4).build();
                videoImage.setClickable(false);
                final ArrayList<PreviewData> previewList = new ArrayList<>();
                // The preview entry carries the video with an empty image string, the reverse of
                // the image-only branch.
                previewList.add(new PreviewData("", card.jikeVideoUrls.get(0)));
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DateUtils.isFastClick(2000L)) return;
                        Intent intent = new Intent(context, SlideViewDuanneirongActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("previewDataList", previewList);
                        bundle.putInt("position", 0);
                        bundle.putSerializable("card", card);
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            picContainer.setVisibility(View.VISIBLE);
            videoImage.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            // For every other case, picLayoutHelper lays out the card's pictures in the grid.
            picLayoutHelper.bind(picContainer, this.card);
        }


        // The store block is shown only when the card has app-store info, and is bound with the
        // card id.
        if (card.appStoreInfo == null) {
            storeContainer.setVisibility(View.GONE);
        } else {
            storeContainer.setVisibility(View.VISIBLE);
            storeContainer.bindData(card.id, card.appStoreInfo);
        }
        if (TextUtils.equals(card.from, "feidian")) {
            StringBuffer string = new StringBuffer();
            // Each location part is followed by a space. An empty list leaves the buffer empty and
            // hides the row. Example: ["A", "B"] gives "A B ".
            for (int i = 0; i < card.jikeLocation.size(); i++) {
                string.append(card.jikeLocation.get(i) + " ");
            }
            if (!TextUtils.isEmpty(string)) {
                location.setText(string);
                locationLayout.setVisibility(View.VISIBLE);
            } else {
                locationLayout.setVisibility(View.GONE);
            }
        } else {
            locationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFontSizeChange() {
        // Captured only while textSize is still 0, by converting the view's current pixel size to
        // dp.
        if (textSize == 0) {
            textSize = ScreenUtil.pxToDp(content.getTextSize());
        }
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaleFontSize(textSize));
        // The text is re-rendered so emotion images match the new text size. card is null before
        // the first bind, so this is skipped then.
        if (null != card) {
            content.setText(EmotionHelper.replaceEmotionText(card.summary, content.getTextSize()));
        }
    }
}
