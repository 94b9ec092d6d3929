/*
 * Shows a store card (image, name, category and area tag, rating, average price). It logs a view
 * event on bind and a click event on tap. Every constructor inflates the layout and finds the
 * child views before any bind. bindData must run before a click does anything, since onClick acts
 * only on the stored info and reuses the source tag from the last non-null bind. A tap tries the
 * deeplink first and falls back to an in-app web page.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.JikeAppStoreInfo;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.StatisticsEvent;

public class JikeStoreInfoContainer extends YdFrameLayout implements View.OnClickListener {
    public TextView avgPriceView;
    public RatingBar ratingBar;
    public String sourceTag;
    public YdNetworkImageView storeImage;
    public JikeAppStoreInfo storeInfo;
    public TextView storeNameView;
    public TextView storeTagView;

    public JikeStoreInfoContainer(Context context) {
        super(context);
        initViews();
    }

    public JikeStoreInfoContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public JikeStoreInfoContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.jike_store_info_layout, this, true);
        this.storeImage = (YdNetworkImageView) findViewById(R.id.image);
        this.storeNameView = (TextView) findViewById(R.id.store_name);
        this.storeTagView = (TextView) findViewById(R.id.store_tag);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.star);
        this.ratingBar = ratingBar;
        // the rating bar is display-only, so it swallows all touches
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        this.avgPriceView = (TextView) findViewById(R.id.avgprice);
        setOnClickListener(this);
    }

    /**
     * A null info clears the stored info, so clicks are ignored, but the views and the source tag
     * from the previous bind stay as they were.
     */
    public void bindData(String str, JikeAppStoreInfo jikeAppStoreInfo) {
        this.storeInfo = jikeAppStoreInfo;
        if (jikeAppStoreInfo != null) {
            this.sourceTag = str;
            // Event 2501 is sent on every non-null bind, so rebinding the same store logs it
            // again. Page 34 and module 139 match the click event in onClick.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
            eventBuilder.setPageId(34);
            eventBuilder.setModuleId(139);
            eventBuilder.setSource(this.sourceTag);
            eventBuilder.send();
            this.storeImage.setFallbackUrl2(jikeAppStoreInfo.frontImage).setFadeIn(false).build();
            this.storeNameView.setText(jikeAppStoreInfo.name);
            // Builds the tag from the category, then a slash only when both a category and a place
            // exist, then the area, or else the district. For example, category "Hotpot" with an
            // empty area and district "East" gives "Hotpot/East"; a category alone gives "Hotpot"
            // with no slash.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(jikeAppStoreInfo.thirdpartySubcatClassContent)) {
                sb.append(jikeAppStoreInfo.thirdpartySubcatClassContent);
            }
            if (!TextUtils.isEmpty(sb) && (!TextUtils.isEmpty(jikeAppStoreInfo.area) || !TextUtils.isEmpty(jikeAppStoreInfo.district))) {
                sb.append('/');
            }
            if (!TextUtils.isEmpty(jikeAppStoreInfo.area)) {
                sb.append(jikeAppStoreInfo.area);
            } else if (!TextUtils.isEmpty(jikeAppStoreInfo.district)) {
                sb.append(jikeAppStoreInfo.district);
            }
            this.storeTagView.setText(sb);
            this.ratingBar.setRating((float) jikeAppStoreInfo.targetScore);
            // The price is printed in its String.valueOf form with a fixed suffix, with no
            // rounding or currency formatting.
            this.avgPriceView.setText(String.valueOf(jikeAppStoreInfo.avgPrice) + "/人");
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.storeInfo != null) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setPageId(34);
            eventBuilder.setModuleId(139);
            eventBuilder.setSource(this.sourceTag);
            eventBuilder.send();
            // The web page opens only when the deeplink can't be opened and a web URL exists. With
            // neither, the tap only logs the event.
            if (!SchemeUtil.openUrlIfResolvable(getContext(), this.storeInfo.deeplink) && !TextUtils.isEmpty(this.storeInfo.url)) {
                HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                webViewIntentBuilder.setUrl(this.storeInfo.url);
                HipuWebViewActivity.launch(webViewIntentBuilder);
            }
        }
    }
}
