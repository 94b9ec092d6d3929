/*
 * Shows the summary and last-update time of a saved favorite and opens a more-actions menu from
 * its icon. bind stores the bean and the controller in fields. The more icon reads those fields
 * only when clicked, so the menu and its callbacks act on whatever bean is bound when they run.
 * Each callback step checks hasActionMenu again because it fires after user interaction, and every
 * action is passed to the controller with the favorite ID.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.MoreMenuHelper;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.XimaFavoriteController;

/**
 * 喜马拉雅收藏item页面
 */
public class XiMaMyFMFavoriteRightPanel extends YdFrameLayout implements View.OnClickListener {

    public YdTextView summary;
    public YdTextView updateTime;
    public YdImageView moreIcon;
    public XiMaFavoriteBean favoriteBean;
    public XimaFavoriteController actionMenu;

    public XiMaMyFMFavoriteRightPanel(@NonNull Context context) {
        super(context);
        initViews();
    }


    public XiMaMyFMFavoriteRightPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public XiMaMyFMFavoriteRightPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.card_xima_my_fm_favorite_panel, this);
        moreIcon = (YdImageView) findViewById(R.id.more_icon);
        // The tint is chosen once from the night-mode setting at inflation and is not reapplied
        // later in this class.
        moreIcon.setColorFilter(ResourceUtil.getColor(
                NightModePrefs.getInstance().isNightMode() ? R.color.gray_888888 : R.color.gray_999999
        ));
        summary = (YdTextView) findViewById(R.id.summary);
        updateTime = (YdTextView) findViewById(R.id.update_time);
        moreIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.more_icon)
            showMoreMenu(view);
    }

    public void bind(
            XiMaFavoriteBean favoriteBean,
            XimaFavoriteController actionMenu
    ) {

        // A null bean returns early and leaves the previous bean and controller in place.
        if (favoriteBean == null) {
            return;
        }
        this.favoriteBean = favoriteBean;
        //标题
        summary.setText(favoriteBean.favorite.mSummary);
        //上次更新时间
        updateTime.setText(String.format("%s更新", DateUtils.formatTimestamp(favoriteBean.favorite.mUpdateTs, ContextHolder4.getContext(), 0)));
        //初始化菜单
        this.actionMenu = actionMenu;

    }

    public final void showMoreMenu(View anchor) {
        // Without a controller the click does nothing.
        if (!hasActionMenu()) return;
        // The bean's sticky flag is passed so the menu can reflect it.
        actionMenu.showMenu(getContext(),
                favoriteBean.sticky,
                anchor,
                new MoreMenuHelper.OnActionListener() {
                    @Override
                    public void onAction(String action) {
                        if (!hasActionMenu()) return;
                        // Action names are compared case-insensitively. The cancel action first
                        // asks for confirmation in a dialog, while "update" and "cancel_stop" call
                        // the controller directly. Unknown actions are ignored.
                        if ("cancel_favorite".equalsIgnoreCase(action)) {
                            //取消收藏
                            MoreMenuHelper.showUnfavouriteDialog(getContext(), new MoreMenuHelper.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (hasActionMenu()) {
                                        // The ID is read when the user confirms, not when the menu
                                        // opened.
                                        actionMenu.followItem(favowriteIdOf(XiMaMyFMFavoriteRightPanel.this));
                                    }
                                }
                            });
                        } else if ("update".equalsIgnoreCase(action)) {
                            if (hasActionMenu())
                                actionMenu.removeFavorite(favowriteIdOf(XiMaMyFMFavoriteRightPanel.this));

                        } else if ("cancel_stop".equalsIgnoreCase(action)) {
                            if (hasActionMenu())
                                actionMenu.addFavorite(favowriteIdOf(XiMaMyFMFavoriteRightPanel.this));
                        }
                    }
                });
    }

    /**
     * Returns an empty string when no bean or favorite is bound, so the lookup does not fail on a
     * missing bean.
     */
    private String getFavouriteId() {
        if (favoriteBean != null && favoriteBean.favorite != null) {
            return favoriteBean.favorite.mFavoriteId;
        }
        return "";
    }

    /**
     * Static accessors expose the private ID lookup and the controller field to code outside the
     * instance.
     */
    public static String favowriteIdOf(XiMaMyFMFavoriteRightPanel panel) {
        return panel.getFavouriteId();
    }

    public static XimaFavoriteController actionMenuOf(XiMaMyFMFavoriteRightPanel panel) {
        return panel.actionMenu;
    }

    public boolean hasActionMenu() {
        return this.actionMenu != null;
    }
}
