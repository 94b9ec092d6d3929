/*
 * Celebrity card variant that shows up to three pictures and a summary text, using
 * WeiboCelebrityBaseViewHolder's bind flow. updateContent first gives the picture container the
 * total image count and the gif mark, then its pictures, then sets the summary. A tap on the card
 * background or on a picture calls performAction("normal").
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontSizeManager;

public class WeiboCelebrityPicViewHolder extends WeiboCelebrityBaseViewHolder {
    private final WeiboPicContainer picContainer;
    private final YdRelativeLayout background;
    private final YdTextView textView;

    public WeiboCelebrityPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_weibo_celebrity_pic_ns);
        textView = (YdTextView) findViewById(R.id.weibo_text);
        background = (YdRelativeLayout) findViewById(R.id.weibo_bg);
        picContainer = (WeiboPicContainer) findViewById(R.id.weibo_pic_container);
        picContainer.setOnChildClickListener((context, child, position, objects) -> performAction("normal"));
        background.setOnClickListener(this);
    }

    @Override
    protected void updateContent() {
        Bundle extra = new Bundle();
        // The count is the full list size, while bindPics passes at most three pictures. For
        // example, 5 URLs give totalImageCount 5 but only the first three in the container.
        extra.putInt("totalImageCount", ((ContentCard) card).imageUrls == null ? 0 : ((ContentCard) card).imageUrls.size());
        extra.putString("gifMark", card.gifMark);
        picContainer.setExtraInfo(extra);
        bindPics();
        if (TextUtils.isEmpty(((ContentCard) card).summary)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(((ContentCard) card).summary);
            textView.setTextSize(FontSizeManager.getSummaryFontSize());
        }
    }

    private void bindPics() {
        if (card != null && ((ContentCard) card).imageUrls != null) {

            // Lists shorter than three go in whole; longer ones are cut to the first three with
            // subList.
            if (((ContentCard) card).imageUrls.size() < 3) {
                picContainer.setData(((ContentCard) card).imageUrls);
            } else {
                picContainer.setData(((ContentCard) card).imageUrls.subList(0, 3));
            }
        } else {
            // A missing card or image list clears the container with null.
            picContainer.setData(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles header, toggle and comment taps first; weibo_bg is handled only
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.weibo_bg:
                performAction("normal");
                break;
            default:
                break;
        }
    }
}
