/*
 * A news card with two equal-sized images. The constructor inflates the day or night layout and
 * sets the card as its own click listener. initViews runs the parent setup, then shows and loads
 * the first two URLs of doc, or hides both images. onClick passes the tap to the parent handler,
 * then sends a ClickLogger entry for the document.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.ClickLogger;
import unnamed.NetUtil;

public class News2EqualSizeImageCardView extends NewsBaseCardView {

    private static final String TAG = News2EqualSizeImageCardView.class.getSimpleName();
    private YdRoundedImageView firstImageView = null;
    private YdRoundedImageView secondImageView = null;

    public News2EqualSizeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public News2EqualSizeImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public News2EqualSizeImageCardView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode) {
            inflater.inflate(R.layout.card_news_2_images_equalsize_mode, this);
        } else {
            inflater.inflate(R.layout.card_news_2_images_equalsize, this);
        }

        // Makes the whole card tappable through the onClick override below.
        setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        firstImageView = (YdRoundedImageView) findViewById(R.id.first_image);
        secondImageView = (YdRoundedImageView) findViewById(R.id.second_image);

        // Both images are hidden together when the list is null, holds fewer than two URLs, or
        // images may not be loaded, so the card never shows just one. A third or later URL is
        // never used.
        if ((null == doc.imageUrls) || (doc.imageUrls.size() < 2) || (!NetUtil.canLoadImage())) {
            firstImageView.setVisibility(View.GONE);
            secondImageView.setVisibility(View.GONE);
            return;
        } else {
            firstImageView.setVisibility(View.VISIBLE);
            loadImage(firstImageView, doc.imageUrls.get(0),
                    8, false);

            secondImageView.setVisibility(View.VISIBLE);
            loadImage(secondImageView, doc.imageUrls.get(1),
                    8, false);
        }
    }

    /**
     * The parent handler runs first; the click log is sent only when a document is bound, using
     * its id, content type and log fields.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (doc != null) {
            ClickLogger logger = new ClickLogger(null);
            logger.setParams(doc.docId, doc.contentType,
                    doc.logTag, doc.logExtra);
            logger.dispatch();
        }
    }
}
