/*
 * A single goods row. It inflates its layout into itself, caches the text views and the divider,
 * and exposes setters that return this so a caller can chain them. Text setters normalise input
 * through trimOrDash and truncate, and setChangeType recolours the price and change views.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class DaZongGoodsContentView extends LinearLayout {

    public final Context context;
    public YdTextView typeView;
    public YdTextView nameView;
    public YdTextView areaView;
    public YdTextView priceView;
    public YdTextView changeView;
    public YdView dividerView;


    public DaZongGoodsContentView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public final void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_dazong_goods_content, this);
        typeView = (YdTextView) rootView.findViewById(R.id.tvType);
        nameView = (YdTextView) rootView.findViewById(R.id.tvName);
        areaView = (YdTextView) rootView.findViewById(R.id.tvArea);
        priceView = (YdTextView) rootView.findViewById(R.id.tvPrice);
        changeView = (YdTextView) rootView.findViewById(R.id.tvChange);
        dividerView = (YdView) rootView.findViewById(R.id.dividerLine);

    }

    /**
     * @param visibility View.VISIBLE or View.INVISIBLE or View.GONE
     */
    public DaZongGoodsContentView setDividerVisibility(int visibility){
        dividerView.setVisibility(visibility);
        return this;
    }

    public DaZongGoodsContentView setArea(String area) {
        areaView.setText(truncate(area));
        return this;
    }

    public DaZongGoodsContentView setChange(String Change) {
        // Null or empty input shows "-" here. setPrice, by contrast, passes its value straight to
        // trimOrDash.
        changeView.setText(TextUtils.isEmpty(Change)?"-":Change.trim());
        return this;
    }

    public DaZongGoodsContentView setName(String name) {
        nameView.setText(truncate(name));
        return this;
    }

    public DaZongGoodsContentView setPrice(String price) {
        priceView.setText(trimOrDash(price));
        return this;
    }

    public DaZongGoodsContentView setType(String type) {
        // Only the two known type values get a one-character label. Any other value, including
        // null, hides the label with INVISIBLE so the row layout keeps its space.
        if("index".equals(type))
            typeView.setText("指");
        else if("price".equals(type))
            typeView.setText("基");
        else
            typeView.setVisibility(INVISIBLE);
        return this;
    }

    /**
     * 截取4位加...
     */
    public final String truncate(String str){
        // Worked example: " abcdefg " trims to "abcdefg" and returns "abcd...". A plain "-"
        // becomes "   -", whose length is exactly 4, so it is returned without shortening.
        str = trimOrDash(str);
        return str.length()>4?str.substring(0,4)+"...":str;
    }

    public final String trimOrDash(String str) {
        // A lone dash is padded with three leading spaces. Any other value is trimmed, so callers
        // must pass a non-null string.
        return "-".equals(str)? ("   -"):str.trim();
    }

    /**
     *设置涨跌
     * @param changeType   1为涨
     *                      -1跌
     *                      0平
     */
    public DaZongGoodsContentView setChangeType(int changeType) {
        // Rising and falling both set the change view's text colour and rounded background. A
        // value of 0, or any other value, changes nothing, so colours set earlier on this view
        // stay as they were.
        switch (changeType){
            case 1:
                priceView.setTextColor(context.getResources().getColor(R.color.red_ff5b5f));
                changeView.setTextColor(context.getResources().getColor(R.color.fenda_play_btn));
                changeView.setBackgroundResource(R.drawable.btn_corner9_ff5b5f);
                break;
            case 0:
                break;
            case -1:
                priceView.setTextColor(context.getResources().getColor(R.color.green_00be7b));
                changeView.setBackgroundResource(R.drawable.btn_corner9_00be7b);
                changeView.setTextColor(context.getResources().getColor(R.color.fenda_play_btn));
                break;
        }
        return this;
    }
}
