/*
 * A smaller list card that shows a FunctionCard's description, bold time, bold bonus, a
 * participate label and one network image, and opens a web page when tapped for one display type.
 * Each constructor that takes attributes runs initViews. initViews registers the view with
 * ListLayoutHelper, looks up the children by id and makes the view its own click listener.
 * setItemData stores the card and binds it, and onClick relies on that stored card being set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

public class FuncRichSmallImgCardView extends YdRelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    public YdTextView titleView;
    public YdTextView bonusView;
    public YdTextView timeView;
    public YdTextView participateButtonView;
    public YdNetworkImageView smallImageView;
    /**
     * Becomes true after the first full initViews run; later calls return before registering or
     * looking up views again.
     */
    public boolean initialized;
    /**
     * Holds the last card given to setItemData and stays null before that; bindData and onClick
     * use it without a null check.
     */
    public FunctionCard functionCard;

    public FuncRichSmallImgCardView(Context context) {
        this(context, null);
    }

    public FuncRichSmallImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FuncRichSmallImgCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        // The view registers as a LayoutInflatedListener before its children are looked up.
        ListLayoutHelper.getInstance().registerListener(this);
        titleView = (YdTextView) findViewById(R.id.rich_title);
        bonusView = (YdTextView) findViewById(R.id.rich_bonus);
        timeView = (YdTextView) findViewById(R.id.rich_time);
        participateButtonView = (YdTextView) findViewById(R.id.rich_participate_btn);
        smallImageView = (YdNetworkImageView) findViewById(R.id.rich_small_img);
        this.setOnClickListener(this);

        initialized = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_func_rich_small_img;
    }

    @Override
    public void onInflated() {
        // Applies ListLayoutHelper's edge padding to the whole card after card_func_rich_small_img
        // is inflated.
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    public final void bindData() {
        titleView.setText(functionCard.millionaireDesc);
        // The typeface is set on every bind, so the time and bonus show in bold whatever style the
        // layout gives them.
        timeView.setTypeface(Typeface.DEFAULT_BOLD);
        timeView.setText(functionCard.millionaireTime);
        bonusView.setTypeface(Typeface.DEFAULT_BOLD);
        bonusView.setText(functionCard.millionaireBonus);
        // The participate label shows the card's actionName.
        participateButtonView.setText(functionCard.actionName);
        // Only the card's image is loaded here, with 0 and false as the extra arguments; the logo
        // is not used by this card.
        smallImageView.setImageUrl(functionCard.image, 0, false);
    }

    @Override
    public void onClick(View v) {
        // Returns early when there is no context to start an activity from.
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
        // Display type 19 is the only type that opens a page on tap; for example, a card of type
        // 14 does nothing in this view.
        if (functionCard.displayType == 19) {
            // open browser
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            // actionParam is handed to HipuWebViewActivity as its "url" extra.
            intent.putExtra("url", functionCard.actionParam);
            getContext().startActivity(intent);
        }
    }

    public void setItemData(Card card) {
        // A card of any other type leaves functionCard and the displayed data unchanged.
        if (!(card instanceof FunctionCard)) {
            return;
        }
        this.functionCard = (FunctionCard) card;
        bindData();
    }
}
