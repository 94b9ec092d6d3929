/*
 * Shows one programme card with channel, title, start time and a status taken from the current
 * clock. updateStatus sorts the programme into one of three cases and sets notStarted and whether
 * the container accepts taps. openProgram reads that flag and the bound card to open an h5 detail
 * page or native live playback through a new MiguPlayController. Status is computed only at bind
 * time, so it does not change while the card stays on screen.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DateUtils;
import unnamed.MiguPlayController;
import unnamed.SessionInfo;

/**
 * 底回首页节目单卡片
 */
public class MiguProgramViewHolder extends BaseViewHolder<Card> implements View.OnClickListener {

    //频道名称
    public TextView channelNameView;
    //当前节目名称
    public TextView currentProgramView;
    //节目时间
    public TextView programTimeView;
    //节目状态(进行中, 未开始)
    public TextView statusView;
    //节目进行中点
    public View playDotView;
    //节目容器，可点击打开直播
    public View containerView;
    //底回节目单card
    public MiguProgramCard programCard;
    //是否未开始
    public boolean notStarted;


    /**
     * This holder extends BaseViewHolder directly, so only the container, not the whole item,
     * listens for clicks.
     */
    public MiguProgramViewHolder(ViewGroup p) {
        super(p, R.layout.card_migu_program);
        initViews();
    }

    public final void initViews(){
        channelNameView = (TextView)itemView.findViewById(R.id.migu_program_channel);
        currentProgramView = (TextView)itemView.findViewById(R.id.migu_program_current);
        programTimeView = (TextView)itemView.findViewById(R.id.migu_program_time);
        statusView = (TextView)itemView.findViewById(R.id.migu_program_status);
        playDotView = itemView.findViewById(R.id.migu_play_dot);
        containerView = itemView.findViewById(R.id.migu_program_container);
        containerView.setOnClickListener(this);
    }

    @Override
    public void bindItem(Card card) {
        super.bindItem(card);
        if(card instanceof MiguProgramCard){
            MiguProgramCard programCard = (MiguProgramCard)card;
            this.programCard = programCard;
            currentProgramView.setText(card.title);
            channelNameView.setText(programCard.channelName);
            String time = DateUtils.formatter.format(programCard.startTime);
            programTimeView.setText(time);
            updateStatus(programCard);
        }
    }

   /**
    * Example with the clock at 10:00: a programme from 11:00 to 12:00 is not started, 08:00 to
    * 09:00 has ended, and 09:30 to 10:30 is live. A start or end exactly equal to now counts as
    * live.
    */
   public final void updateStatus(MiguProgramCard programCard){
       long currentTime = System.currentTimeMillis();
       long startTime = programCard.startTime;
       long endTime = programCard.endTime;
       if(startTime > currentTime){
           statusView.setText(R.string.migu_program_pre);
           // The disabled container blocks taps, and notStarted also guards openProgram.
           containerView.setEnabled(false);
           notStarted = true;
           playDotView.setVisibility(View.INVISIBLE);
       }else if(endTime < currentTime){
           statusView.setText(R.string.migu_program_end);
           notStarted = false;
           containerView.setEnabled(true);
           playDotView.setVisibility(View.INVISIBLE);
       }else{
           statusView.setText(R.string.migu_program_ing);
           containerView.setEnabled(true);
           notStarted = false;
           playDotView.setVisibility(View.VISIBLE);
       }
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.migu_program_container:
                openProgram();
            break;
            default:
                break;
        }
    }

    public final void openProgram(){
        // Nothing opens before a card is bound or while the bound programme has not started.
        if(programCard != null && !notStarted){
            // TextUtils.equals treats a null action type as not h5, so such cards go to native
            // playback.
            if(TextUtils.equals(programCard.actionType,"h5")){
                MiguPlayController playController = new MiguPlayController();
                playController.openDetailPage(getContext(),programCard.url,programCard.tvChannelId);
            }else{
                MiguBundleParams params = new MiguBundleParams();
                params.categoryId = SessionInfo.getInstance().sessionId;
                params.categoryName = SessionInfo.getInstance().token;
                params.tvName = programCard.channelName;
                params.prdCountId = programCard.tvChannelId;
                params.requestTime = programCard.startTime;
                MiguPlayController playController = new MiguPlayController();
                // The context is cast to Activity, so native playback needs the holder inside an
                // Activity-based hierarchy.
                playController.openMiguLive((Activity) getContext(), params);
            }
        }
    }
}
