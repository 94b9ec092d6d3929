/*
 * Shows a programme list card: the current time in a bundled DIN font above a vertical list filled
 * from the card's content list. The More button opens the full programme list activity, passing
 * the card's time in milliseconds, its display time and the session id as category.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguFullProgramListActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.nightmode.widget.YdRecyclerView;

import unnamed.MiguPlayController;
import unnamed.MiguProgramAdapter;
import unnamed.SessionInfo;

/**
 * 首页详细节目单卡片
 */
public class MiguProgramListViewHolder extends BaseMiguTvChannelViewHolder<MiguPlayController> {

    //当前时间
    public TextView timeView;
    //时间字体
    public Typeface timeTypeface;
    //节目列表
    public YdRecyclerView programRecyclerView;
    //list bottom更多按钮
    public View moreButton;
    // 节目列表适配器
    public MiguProgramAdapter programAdapter;

    public MiguProgramListViewHolder(ViewGroup p) {
        super(p, R.layout.card_migu_programlist, new MiguPlayController());
        initViews();
    }

    public final void initViews(){
        Context context = itemView.getContext();
        // The font is loaded from assets once per holder rather than on each bind;
        // Typeface.createFromAsset throws if the asset is missing, which would fail construction.
        timeTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        timeView = (TextView) findView(R.id.migu_programlist_time);
        programRecyclerView = (YdRecyclerView) findView(R.id.migu_program_list_rv);
        moreButton = findView(R.id.migu_moreprogram);
        moreButton.setOnClickListener(this);
        // The layout manager and adapter are set up once; each bind only replaces the adapter's
        // items.
        programRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        programAdapter = new MiguProgramAdapter(getContext());
        programRecyclerView.setAdapter(programAdapter);
    }

    @Override
    public void bindCard(Card card, MiguPlayController cardBinder) {
        super.bindCard(card, cardBinder);
        // Other card types leave the list and time showing whatever the last bind set.
        if(card instanceof MiguProgramListCard) {
            programAdapter.setItems(((MiguProgramListCard) card).contentList);
            timeView.setText(((MiguProgramListCard) card).currentTime);
            timeView.setTypeface(timeTypeface);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler is empty, and only the More button is handled here; taps elsewhere on
        // the item do nothing.
        super.onClick(v);
        switch(v.getId()){
            case R.id.migu_moreprogram:
                MiguFullProgramData.Builder builder = MiguFullProgramData.newBuilder();
                // The card is cast without a type check, so pressing More on a holder bound to
                // another card type throws.
                builder.setProgramListTime(((MiguProgramListCard)card).currentMillsTime);
                builder.setCategoryId(SessionInfo.getInstance().sessionId);
                builder.setDescription(((MiguProgramListCard)card).currentTime);
                MiguFullProgramData bundleParams = builder.build();
                MiguFullProgramListActivity.launch(getContext(), bundleParams);
            break;
        }
    }
}
