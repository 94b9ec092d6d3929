/*
 * List view holder that renders a WeiboCard post. It uses the same weibo_card layout and binding
 * steps as WeiboCardView, but inside the BaseViewHolder lifecycle. The constructor finds every
 * child view once, and bindItem stores the card and fills the views. A tap on the weibo_parent
 * view sends a statistics event, opens the post URL in HipuWebViewActivity and reports an
 * analytics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeiboCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

public class WeiboViewHolder extends BaseViewHolder<WeiboCard> implements View.OnClickListener {
    /**
     * Thumbnail slot ids, kept index-aligned with imageViews.
     */
    private final int[] imageIds = new int[]{R.id.news_img1, R.id.news_img2, R.id.news_img3};
    private final YdNetworkImageView[] imageViews = new YdNetworkImageView[imageIds.length];
    private TextView contentView;
    private View imageLine;
    private TextView personName;
    private YdNetworkImageView profileImage;
    private TextView dateView;

    private WeiboCard weiboCard;

    public WeiboViewHolder(ViewGroup parent) {
        super(parent, R.layout.weibo_card);
        // Views are found once here, so bindItem can be called many times as the holder is reused.
        initViews();
    }

    private void initViews() {
        TextView headerTitle = (TextView) findViewById(R.id.weibo_title);
        // The header size is the title size minus 3, scaled and applied in sp; for example a title
        // size of 18 gives 15 before scaling.
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(FontSizeManager.getTitleSize() - 3.0f));
        contentView = (TextView) findViewById(R.id.txt_content);
        dateView = (TextView) findViewById(R.id.date);
        personName = (TextView) findViewById(R.id.person_name);
        imageLine = findViewById(R.id.img_line);
        profileImage = (YdNetworkImageView) findViewById(R.id.profile_img);

        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (YdNetworkImageView) findViewById(imageIds[i]);
        }

        // Only weibo_parent gets the listener, so taps reach onClick through that view.
        findViewById(R.id.weibo_parent).setOnClickListener(this);
    }

    private void bindData() {
        // bindItem with null leaves the views as they were.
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

        // The default profile drawable set just before covers an empty URL or a pending load.
        if (!TextUtils.isEmpty(weiboCard.profileImage)) {
            profileImage.setImageUrl(weiboCard.profileImage, 4, false);
        }

        int imageCount = weiboCard.imageUrls.size();

        // With no images, the image row is hidden and the loop exits on its first pass. Otherwise
        // slots below imageCount get a night-mode-aware placeholder and their URL, and the rest
        // turn INVISIBLE. For example, one URL fills slot 0 and hides slots 1 and 2.
        for (int i = 0; i < imageViews.length; i++) {
            if (imageCount == 0) {
                imageLine.setVisibility(View.GONE);
                break;
            } else {
                imageLine.setVisibility(View.VISIBLE);
                if (i < imageCount) {
                    imageViews[i].setVisibility(View.VISIBLE);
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
        // Without a URL the tap does nothing, not even the reports.
        if (TextUtils.isEmpty(weiboCard.url)) {
            return;
        }
        // report click
        Context context = view.getContext();
        // Statistics event 701 for card id 39 is sent only from a HipuBaseAppCompatActivity, whose
        // page id it carries. The cast requires that activity to be a PageEnumProvider.
        if (context instanceof HipuBaseAppCompatActivity) {
            StatisticsEvent.Builder e = new StatisticsEvent.Builder(701);
            e.setPageEnumId(((PageEnumProvider) context).getPageEnumId());
            e.setCardId(39);
            e.setImpId(weiboCard.impId);
            e.send();
        }

        // The launch intent carries the bound card's url, impId and log_meta.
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

    @Override
    public void bindItem(WeiboCard card) {
        weiboCard = card;
        bindData();
    }
}
