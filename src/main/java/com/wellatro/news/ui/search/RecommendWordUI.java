/*
 * Shows a header with a row of recommended search words. setData either hides the word list, or
 * logs one impression event for the whole batch and passes the words to the list view. Each word
 * becomes a logged entity through buildEntity, so the log order matches the list order.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.search.widget.ReBangSearchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionLogger;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class RecommendWordUI extends LinearLayout{
    public ReBangSearchView hotSearchView;
    public View headerView;

    public RecommendWordUI(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Each constructor calls this. The inflate call attaches the layout to this view and uses it
     * as root, so it returns this view itself: headerView is the same object as this, and
     * hotSearchView is looked up inside the newly added header.
     */
    public final void initView(Context context){
        headerView = LayoutInflater.from(context).inflate(R.layout.search_recommend_header, this, true);
        hotSearchView = (ReBangSearchView) findViewById(R.id.hot_search_view);
    }

    public void setData(List<ReBangCard> recommendWords, boolean isOnline, ReBangSearchView.ItemClickListener listener) {
        // Fewer than two words hides the list and logs nothing; a null or empty list falls under
        // the same check.
        if(recommendWords == null || recommendWords.isEmpty() || recommendWords.size() < 2){
            hotSearchView.setVisibility(View.GONE);
        }else {
            hotSearchView.setVisibility(View.VISIBLE);
            ArrayList<OnlineEntity> onlineEntities = new ArrayList<>();
            String channelId = "";
            String listId = "";
            // An entity is built for every word, including null ones, so entity i stays at
            // position i. The channel and list ids come only from the first word and stay empty
            // when it is null.
            for (int i = 0; i < recommendWords.size(); i++){
                OnlineEntity onlineEntity = buildEntity(i, recommendWords.get(i));
                onlineEntities.add(onlineEntity);
                if(i == 0 && recommendWords.get(0) != null){
                    channelId = recommendWords.get(0).channelFromId;
                    listId = recommendWords.get(0).groupFromId;
                }
            }
            // The view's context must be a HipuBaseAppCompatActivity, or this cast throws
            // ClassCastException.
            int pageEnumId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
            ActionLogger.ActionEventBuilder actionEventBuilder = new ActionLogger.ActionEventBuilder(2);
            actionEventBuilder.setCard(13);
            actionEventBuilder.setPage(pageEnumId);
            actionEventBuilder.setOnlineEntities(onlineEntities);
            actionEventBuilder.setGroupFromId(listId);
            actionEventBuilder.setChannelFromId(channelId);
            actionEventBuilder.setIndex(0);
            actionEventBuilder.setSource(8);
            actionEventBuilder.send();
            hotSearchView.setItemClickListener(listener);
            // The list shows at most five cards and drops untitled ones, while the event above
            // logs every word passed in.
            hotSearchView.setData(recommendWords, 5);
        }
    }

    public void setHint(String hint){
        TextView titleView = (TextView) headerView.findViewById(R.id.txv_recommend_title);
        titleView.setText(hint);
    }

    /**
     * A null word yields an entity holding only its position and a null algo meta. Algo meta is
     * attached only when transInfo is non-empty, stored under the key "jsonstring".
     */
    public OnlineEntity buildEntity(int index, Card recommendWord){
        OnlineAlgoMeta algoMeta = null;
        if (recommendWord != null && !TextUtils.isEmpty(recommendWord.transInfo)) {
            ActionLogger.AlgoMetaBuilder metaBuilder = new ActionLogger.AlgoMetaBuilder();
            metaBuilder.put("jsonstring", recommendWord.transInfo);
            algoMeta = metaBuilder.build();
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setPosition(index, -1, -1);
        if (recommendWord != null) {
            entityBuilder.setCType(recommendWord.cType);
            entityBuilder.setImpId(recommendWord.impId);
            entityBuilder.setDocId(1, recommendWord.docid);
            entityBuilder.setPageId(recommendWord.pageId);
            entityBuilder.setDisplayType(String.valueOf(recommendWord.displayType));
            entityBuilder.setCardId(recommendWord.id);
        }
        entityBuilder.setAlgoMeta(algoMeta);
        return entityBuilder.build();
    }

    public RecommendWordUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendWordUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
