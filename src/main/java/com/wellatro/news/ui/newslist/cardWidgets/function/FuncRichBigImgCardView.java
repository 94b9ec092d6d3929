/*
 * A list card that shows a FunctionCard's description, bonus name, bonus, date and time as text,
 * with a background image and a foreground image, and opens a web page when tapped for one display
 * type. Each constructor that takes attributes runs initViews. initViews registers the view with
 * ListLayoutHelper as a LayoutInflatedListener, looks up the children by id and makes the view its
 * own click listener. setItemData stores the card and binds it. onClick reads that stored card, so
 * setItemData must have received a FunctionCard before the first tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ListLayoutHelper;

public class FuncRichBigImgCardView extends YdRelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    public YdTextView titleView;
    public YdTextView bonusNameView;
    public YdTextView bonusView;
    public YdTextView dateView;
    public YdTextView timeView;
    public YdNetworkImageView bigBackgroundImageView;
    public YdNetworkImageView bigImageView;
    /**
     * Set at the end of initViews, so a second call returns early without registering again or
     * repeating the lookups.
     */
    public boolean initialized;
    /**
     * Holds the card from the last setItemData call and stays null until then; bindData and
     * onClick both dereference it.
     */
    public FunctionCard functionCard;

    public FuncRichBigImgCardView(Context context) {
        this(context, null);
    }

    public FuncRichBigImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FuncRichBigImgCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        // Registration comes before the lookups, so the inflation callback is in place even when
        // the children are not found yet.
        ListLayoutHelper.getInstance().registerListener(this);
        titleView = (YdTextView) findViewById(R.id.rich_title);
        bonusNameView = (YdTextView) findViewById(R.id.rich_bonus_name);
        bonusView = (YdTextView) findViewById(R.id.rich_bonus);
        dateView = (YdTextView) findViewById(R.id.rich_date);
        timeView = (YdTextView) findViewById(R.id.rich_time);
        bigBackgroundImageView = (YdNetworkImageView) findViewById(R.id.rich_big_img_bg);
        bigImageView = (YdNetworkImageView) findViewById(R.id.rich_big_img);
        this.setOnClickListener(this);

        initialized = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_func_rich_big_img;
    }

    @Override
    public void onInflated() {
        // Once the layout named by getLayoutResId is inflated, the padding comes from
        // ListLayoutHelper rather than from the layout file.
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    public final void bindData() {
        titleView.setText(functionCard.millionaireDesc);
        bonusNameView.setText(functionCard.millionaireBonusName);
        bonusView.setText(functionCard.millionaireBonus);
        dateView.setText(functionCard.millionaireDate);
        timeView.setText(functionCard.millionaireTime);
        // The background takes the card's image and the foreground takes its logo; both load with
        // the same extra arguments, 0 and false.
        bigBackgroundImageView.setImageUrl(functionCard.image, 0, false);
        bigImageView.setImageUrl(functionCard.logo, 0, false);
    }

    @Override
    public void onClick(View v) {
        // Without a context no activity can be started, so the tap is dropped.
        if (getContext() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(functionCard.log_meta)) {
            values.put("logMeta", functionCard.log_meta);
        }
        if (!TextUtils.isEmpty(functionCard.impId)) {
            values.put("impid", functionCard.impId);
        }
        values.put("itemid", functionCard.id);
        // Only display type 14 opens a page; for every other type a tap has no visible effect.
        if (functionCard.displayType == 14) {
            // open browser
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            // The page address is the card's actionParam, passed to HipuWebViewActivity as the
            // "url" extra.
            intent.putExtra("url", functionCard.actionParam);
            getContext().startActivity(intent);
        }
    }

    public void setItemData(Card card) {
        // Items that are not FunctionCards are ignored, so the previous card and its bound text
        // and images stay as they were.
        if (!(card instanceof FunctionCard)) {
            return;
        }
        this.functionCard = (FunctionCard) card;
        bindData();
    }
}
