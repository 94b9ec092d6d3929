/*
 * Shows an app card styled as a news item. A single-image view with a dynamic bottom panel
 * displays the item, and a tap opens the app's group page. bindExtras gives that view the item,
 * its image, and the action helper as both the template action handler and the event handler.
 * Clicks from the news item or the image view mark the title as read and call openApp. openApp
 * records the related document as visited, then launches the group page when the context is an
 * Activity, or shows a toast otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;

import unnamed.BottomPanelFactory;
import unnamed.CardActionHelper;
import unnamed.UserDataStore;
import unnamed.TemplateActionHandler;
import unnamed.TemplateEventHandler;
import unnamed.ToastUtils;

public class AppCardLikeNewsViewHolder extends NewsBaseViewHolder<AppCardLikeNews, CardActionHelper<AppCardLikeNews>> {

    public SingleImageWithDynamicBottomPanelView<AppCardLikeNews, CardActionHelper<AppCardLikeNews>,
            CardActionHelper<AppCardLikeNews>> singleImageView;

    public AppCardLikeNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new CardActionHelper<AppCardLikeNews>());
        singleImageView = (SingleImageWithDynamicBottomPanelView<AppCardLikeNews, CardActionHelper<AppCardLikeNews>,
                CardActionHelper<AppCardLikeNews>>) findView(R.id.single_image_view);
        // The holder listens to this view's clicks; onClick then filters them by source.
        singleImageView.setOnClickListener(this);
        // Each holder gets its own panel factory.
        singleImageView.setBottomPanelFactory(new BottomPanelFactory<>());
    }

    @Override
    public void bindExtras() {
        // Base binding runs first, then the single-image view receives the item, its image and the
        // helper in both handler roles.
        super.bindExtras();
        ((SingleImageWithDynamicBottomPanelView) singleImageView).bindCard(item, item.image,
                (TemplateActionHandler) actionHelper, (TemplateEventHandler) actionHelper);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from these views are handled; all other clicks are ignored.
        if (v.getId() == R.id.channel_news_normal_item || v == singleImageView) {
            // item is null before the first bind, so a click at that point does nothing.
            if (item == null) {
                return;
            }

            // The title is marked read before the app is opened.
            singleImageView.getTitleView().setRead(true);
            openApp();
        }
    }

    public void openApp() {
        Context context;
        boolean isRecommendedGroupCard;
        boolean isOriginalNewsCard;

        if (item == null) {
            return;
        }
        isRecommendedGroupCard = item.cType.equalsIgnoreCase("recommend_appcard_view_newslike") ? true : false;
        isOriginalNewsCard = item.cType.equalsIgnoreCase("recommend_appcard_add_newslike") ? true : false;

        // The related document is marked visited only when its id is not empty.
        if (!TextUtils.isEmpty(item.relevant_docId)) {
            UserDataStore.getInstance().markDocVisited(item.relevant_docId, null);
        }
        context = getContext();

        // launchToGroup needs an Activity; with any other context only the toast is shown.
        if (context instanceof Activity) {
            NavibarHomeActivity.launchToGroup((Activity) context, item.app_id, null, false);
        } else {
            ToastUtils.showToastIfNotEmpty(context.getString(R.string.app_recommend_goto_homepage), true);
        }

    }
}
