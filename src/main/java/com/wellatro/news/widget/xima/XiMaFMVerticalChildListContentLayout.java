/*
 * Compound view that inflates the FM list-item layout into itself and keeps references to its
 * child views. Each setter returns this so calls can be chained while a card is bound. Text fields
 * hide themselves when given empty text.
 */
package com.wellatro.news.widget.xima;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.StringUtils3;

public class XiMaFMVerticalChildListContentLayout extends YdFrameLayout{

    public View titleContentLayout;
    public TextView titleView;
    public TextView contentView;
    public TextView listenersView;
    public TextView episodesView;
    public View bottomLayout;
    public LinearLayout.LayoutParams bottomLayoutParams;

    public XiMaFMVerticalChildListContentLayout(Context context) {
        super(context);
        initViews();
    }

    public XiMaFMVerticalChildListContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public XiMaFMVerticalChildListContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor, so the cached views are never null after construction.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.card_xima_fm_vertical_child_content_layout, this);
        titleContentLayout = findViewById(R.id.title_content_layout);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        listenersView = findViewById(R.id.listeners);
        episodesView = findViewById(R.id.episodes);
        bottomLayout = findViewById(R.id.bottom_layout);
        // The cast requires bottom_layout's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        bottomLayoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
    }

    /**
     * Changes only the top margin on the cached params object; the left, right and bottom margins
     * stay as they were.
     */
    public XiMaFMVerticalChildListContentLayout setTopMargin(@Px int size){
        bottomLayoutParams.setMargins(bottomLayoutParams.leftMargin, size, bottomLayoutParams.rightMargin, bottomLayoutParams.bottomMargin);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setTitle(String title){
        titleView.setText(title);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setContent(String content, int maxLines) {
        contentView.setText(content);
        contentView.setMaxLines(maxLines);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setTitleMinHeight(int titleMinHeight) {
        titleContentLayout.setMinimumHeight(titleMinHeight);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setListeners(String listeners) {
        // Empty listeners text uses GONE, which frees its space, while episodes below uses
        // INVISIBLE, which keeps its slot in the row.
        listenersView.setVisibility(StringUtils3.isEmpty(listeners) ? GONE : VISIBLE);
        listenersView.setText(listeners);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setEpisodes(String episodes) {
        // INVISIBLE keeps the row height and the alignment of its neighbours when there is no
        // episode text.
        episodesView.setVisibility(StringUtils3.isEmpty(episodes) ? INVISIBLE : VISIBLE);
        episodesView.setText(episodes);
        return this;
    }
}
