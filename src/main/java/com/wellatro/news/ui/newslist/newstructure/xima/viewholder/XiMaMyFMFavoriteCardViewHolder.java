/*
 * Shows one favorited album in the user's list with title, cover, a removed marker and a
 * right-side panel, and opens the album detail on tap. One XimaFavoriteController is created per
 * holder. bind gives it the params as its presenter and then hands it to the right panel, so the
 * panel and the card click go through the same controller. Sticky favorites get a background that
 * follows night mode; all others are transparent.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaMyFMFavoriteRightPanel;

import unnamed.BaseViewHolder5;
import unnamed.FavoriteParams;
import unnamed.NightModePrefs;
import unnamed.XimaFavoriteController;

public class XiMaMyFMFavoriteCardViewHolder extends BaseViewHolder5<XiMaFavoriteBean, FavoriteParams> implements View.OnClickListener {

    private TextView nameView;
    private YdNetworkImageView imageView;
    private TextView removeTag;
    private ViewGroup rightPanelContainer;
    private ViewGroup rootView;

    private XimaFavoriteController router;

    private XiMaMyFMFavoriteRightPanel rightPanel;
    private XiMaFavoriteBean favorite;

    public XiMaMyFMFavoriteCardViewHolder(ViewGroup group) {
        super(group, R.layout.card_xima_my_fm_card);

        router = new XimaFavoriteController();

        initViews();
    }

    private void initViews() {
        itemView.setOnClickListener(this);

        rootView = (ViewGroup) findView(R.id.root);

        nameView = (TextView) findView(R.id.name);
        imageView = (YdNetworkImageView) findView(R.id.ivImage);

        rightPanelContainer = (ViewGroup) findView(R.id.right_panel);
        removeTag = (TextView) findView(R.id.remove_tag);
        // Hidden until bind shows it for a removed favorite.
        removeTag.setVisibility(View.INVISIBLE);

        // The container is emptied so that the panel built here is its only child.
        rightPanelContainer.removeAllViews();
        rightPanel = new XiMaMyFMFavoriteRightPanel(getContext());
        rightPanelContainer.addView(rightPanel, 0);
    }

    @Override
    public void onClick(View v) {
        if (favorite != null) {
            router.openAlbumDetail(v.getContext(), favorite);
        }
    }

    @Override
    public void bind(XiMaFavoriteBean favorite, FavoriteParams params) {
        // A null favorite leaves the earlier binding in place, background included.
        if (favorite == null) {
            return;
        }
        // Only a sticky value of 1 gets the highlighted background; any other value resets it to
        // transparent, which matters when a holder is reused.
        if (favorite.sticky == 1) {
            rootView.setBackgroundColor(getResources()
                    .getColor(NightModePrefs.getInstance().isNightMode() ? R.color.black_222222 : R.color.white_f7f7f7));
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        this.favorite = favorite;
        // This is set before rightPanel.bind, so the panel receives a controller that already has
        // the current params.
        router.setPresenter(params);

        nameView.setText(favorite.favorite.mTitle);
        imageView.setImageUrl(favorite.favorite.mImage).setImageType(5).setImageSize(272, 272).setCropEnabled(false).build();
        removeTag.setVisibility(favorite.removed ? View.VISIBLE : View.INVISIBLE);

        rightPanel.bind(favorite, router);
    }
}
