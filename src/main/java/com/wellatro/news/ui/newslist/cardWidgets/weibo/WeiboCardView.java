/*
 * Custom list layout that renders a WeiboCard post. On construction it asks ListLayoutHelper to
 * inflate the layout named by getLayoutResId into itself, and onInflated then applies edge
 * padding. Data arrives through setItemData, which looks up the child views on the first call only
 * and then copies the card into them. A tap on the view sends a statistics event, opens the post
 * URL in HipuWebViewActivity and reports an analytics event, in that order.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeiboCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

public class WeiboCardView extends YdLinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    /**
     * Ids of the three thumbnail slots, kept index-aligned with imageViews so the loop can pair
     * imageIds[i] with imageViews[i].
     */
    private final int[] imageIds = new int[]{R.id.news_img1, R.id.news_img2, R.id.news_img3};
    private final YdNetworkImageView[] imageViews = new YdNetworkImageView[imageIds.length];
    /**
     * Set by the first initViews call, so child lookups and listener registration happen once per
     * view instance.
     */
    private boolean bound;
    private TextView contentView;
    private View imageLine;
    private TextView personName;
    private YdNetworkImageView profileImage;
    private TextView dateView;

    private WeiboCard weiboCard;

    public WeiboCardView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here and the three-argument one calls
     * registerListener itself, so inflation is requested whichever constructor runs.
     */
    public WeiboCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public WeiboCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        registerListener();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.weibo_card;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    private void registerListener() {
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    private void initViews() {
        if (bound) {
            return;
        }
        bound = true;
        TextView headerTitle = (TextView) findViewById(R.id.weibo_title);
        // The header size is the title size minus 3, scaled by FontSizeManager and applied in sp;
        // for example a title size of 18 gives 15 before scaling.
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(FontSizeManager.getTitleSize() - 3.0f));
        contentView = (TextView) findViewById(R.id.txt_content);
        dateView = (TextView) findViewById(R.id.date);
        personName = (TextView) findViewById(R.id.person_name);
        imageLine = findViewById(R.id.img_line);
        profileImage = (YdNetworkImageView) findViewById(R.id.profile_img);
        RelativeLayout seeDetailLayout = (RelativeLayout) findViewById(R.id.seemore);

        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (YdNetworkImageView) findViewById(imageIds[i]);
        }

        // The listener is set on the card view itself, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    private void updateViews() {
        // If no card has been set, nothing is bound.
        if (weiboCard == null) {
            return;
        }

        if (TextUtils.isEmpty(weiboCard.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(weiboCard.content);
            contentView.setTextSize(FontSizeManager.getTextSize());
        }

        personName.setText(weiboCard.userName);
        dateView.setText(weiboCard.date);
        profileImage.setDefaultImageResId(R.drawable.weibo_card_default_profile);

        // The default profile drawable is set just before this, so it shows when the URL is empty
        // or the load has not finished.
        if (!TextUtils.isEmpty(weiboCard.profileImage)) {
            profileImage.setImageUrl(weiboCard.profileImage, 4, false);
        }

        int imageCount = weiboCard.imageUrls.size();

        // With no images, the image row is hidden and the loop stops on its first pass. Otherwise
        // the first imageCount slots load their URLs and the rest turn INVISIBLE. For example, 2
        // URLs fill slots 0 and 1 and hide slot 2, and more than three URLs show only the first
        // three.
        for (int i = 0; i < imageViews.length; i++) {
            if (imageCount == 0) {
                imageLine.setVisibility(View.GONE);
                break;
            } else {
                imageLine.setVisibility(View.VISIBLE);
                if (i < imageCount) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    // The placeholder follows the night-mode setting at bind time.
                    if (NightModePrefs.getInstance().isNightMode()) {
                        imageViews[i].setDefaultImageResId(R.drawable.article_placeholder_nt);
                    } else {
                        imageViews[i].setDefaultImageResId(R.drawable.article_placeholder);
                    }
                    imageViews[i].setImageUrl(weiboCard.imageUrls.get(i), 3, false);
                } else {
                    imageViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A card without a URL ignores the tap completely, including the statistics and analytics
        // reports.
        if (TextUtils.isEmpty(weiboCard.url)) {
            return;
        }
        // report click
        Context context = view.getContext();
        // Statistics event 701 for card id 39 carries the activity's page id, so it is sent only
        // from a HipuBaseAppCompatActivity. The cast requires that activity to be a
        // PageEnumProvider as well.
        if (context instanceof HipuBaseAppCompatActivity) {
            StatisticsEvent.Builder e = new StatisticsEvent.Builder(701);
            e.setPageEnumId(((PageEnumProvider) context).getPageEnumId());
            e.setCardId(39);
            e.setImpId(weiboCard.impId);
            e.send();
        }

        // The launch intent is built from this view's own context and carries the bound card's
        // url, impId and log_meta.
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
        builder.setUrl(weiboCard.url);
        builder.setImpId(weiboCard.impId);
        builder.setLogMeta(weiboCard.log_meta);
        HipuWebViewActivity.launch(builder);

        ContentValues values = new ContentValues();
        values.put("docId", weiboCard.id);
        values.put("userName", weiboCard.userName);
        values.put("logmeta", weiboCard.log_meta);
        values.put("impid", weiboCard.impId);
        values.put("itemid", weiboCard.id);

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickWeiboCard");
    }

    /**
     * The cast requires a WeiboCard. Views are looked up before updateViews reads them.
     */
    public void setItemData(Card card) {
        weiboCard = (WeiboCard) card;
        initViews();
        updateViews();
    }
}
