/*
 * Binds one item of the horizontal recommended-apps list: background picture, icon, name, status
 * text and description from a RecommendedAppsInHorizontalItemCard. bind works out whether the app
 * counts as installed by looking for a group with the card's appId in the user data cache, then
 * styles the button. Tapping the click area calls gotoHomepage, which records the card's channel
 * doc id as the session region. It then opens the app's group page when the context is an
 * Activity, or shows a toast otherwise.
 */
package com.wellatro.news.ui.newslist.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalItemCard;

import unnamed.SessionState;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * Card ViewHolder for Recommended-apps-in-horizontal list item.
 */
public class AppItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Context given at construction; gotoHomepage needs it to be an Activity to launch the group
     * page.
     */
    public final Context context;
    public View clickArea;
    public YdNetworkImageView imageView;
    public YdRoundedImageView iconView;
    public TextView nameView;
    public TextView statusView;
    public TextView descriptionView;
    public TextView buttonView;
    /**
     * Card from the latest bind; click handling reads it when tapped, not when bound.
     */
    public RecommendedAppsInHorizontalItemCard card;


    /**
     * Set during bind to INSTALLED or NOT_INSTALLED.
     */
    public AppStatus status = AppStatus.NOT_INSTALLED;

    public AppItemViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        imageView = (YdNetworkImageView) view.findViewById(R.id.app_item_image);
        iconView = (YdRoundedImageView) view.findViewById(R.id.app_icon);
        nameView = (TextView) view.findViewById(R.id.app_name);
        statusView = (TextView) view.findViewById(R.id.app_status);
        descriptionView = (TextView) view.findViewById(R.id.app_description);
        buttonView = (TextView) view.findViewById(R.id.app_btn);
        clickArea = view.findViewById(R.id.click_area);
    }

    public void bind(RecommendedAppsInHorizontalItemCard c) {
        card = c;
        // backgroundImage and appIconImage must be non-null because startsWith is called on them;
        // the flag passed is whether the URL starts with "http".
        imageView.setImageUrl(card.backgroundImage, 2, card.backgroundImage.startsWith("http"));
        iconView.setImageUrl(card.appIconImage, 4, card.appIconImage.startsWith("http"));
        nameView.setText(card.appName);
        statusView.setText(card.appStatus);
        descriptionView.setText(card.appDescription);
        status = AppStatus.NOT_INSTALLED;

        // Installed means the user data cache holds a group whose id equals the card's appId.
        boolean install = UserDataStore.getInstance().getUserDataCache().getGroupById(card.appId) != null;

        status = install ? AppStatus.INSTALLED : AppStatus.NOT_INSTALLED;
        updateStatus(status);
        // The listener is set again on each bind and reads holder.card at tap time, so a recycled
        // holder opens the current card.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleHomeClick(AppItemViewHolder.this);
            }
        });
    }

    public final void updateStatus(AppStatus s) {
        // The button gets the same look for every status: go-to-homepage text, 12sp size, gray
        // background and green text.
        buttonView.setText(R.string.app_recommend_goto_homepage);
        buttonView.setTextSize(12.0f);
        buttonView.setBackgroundResource(R.drawable.app_button_gray_h);
        buttonView.setTextColor(Color.parseColor("#00C853"));
    }

    /**
     * Static entry point used by the click listener.
     */
    public static void handleHomeClick(AppItemViewHolder holder) {
        holder.gotoHomepage();
    }

    public final void gotoHomepage() {
        // The region is set before navigation, so the next screen sees this card's doc id.
        SessionState.setRegion(card.docIdInChannel);
        if (context instanceof Activity) {
            // Opens the group page for the card's appId from the hosting Activity.
            NavibarHomeActivity.launchToGroup(((Activity) context), card.appId, null, false);
        } else {
            // Without an Activity context there is no navigation; a toast with the go-to-homepage
            // text is shown instead.
            ToastUtil.showToastIfNotEmpty(context.getString(R.string.app_recommend_goto_homepage), true);
        }
    }

    public enum AppStatus {
        NOT_INSTALLED,
        BEING_INSTALLED,
        INSTALLED,
    }
}
