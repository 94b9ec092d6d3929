/*
 * Renders a category card with its name, its tags joined by slashes and up to three cover images,
 * and on tap opens the album list for that category. bindItem stores the card and then
 * refreshViews fills the views from it. onClick reads the same stored card for its id and name.
 * The three cover slots are fixed in the constructor and filled in the order large, middle, small.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ComicAlbumLauncher;

public class XiMaFMCategoryCardViewHolder extends BaseViewHolder<XiMaFMCategoryCard> implements View.OnClickListener {

    private TextView tagView;
    private TextView nameView;
    private YdNetworkImageView[] coverViews;
    private ComicAlbumLauncher router;
    private XiMaFMCategoryCard category;

    public XiMaFMCategoryCardViewHolder(ViewGroup group) {
        super(group, R.layout.card_xima_fm_category);
        // There are three slots, matching the three image views found in initViews; any covers
        // beyond three are ignored.
        coverViews = new YdNetworkImageView[3];
        initViews();
        router = new ComicAlbumLauncher();
        itemView.setOnClickListener(this);
    }

    private void initViews() {
        tagView = (TextView) findView(R.id.category_tag);
        nameView = (TextView) findView(R.id.category_name);

        coverViews[0] = (YdNetworkImageView) findView(R.id.large_image);
        coverViews[1] = (YdNetworkImageView) findView(R.id.middle_image);
        coverViews[2] = (YdNetworkImageView) findView(R.id.small_image);
    }

    private void refreshViews() {
        if (category == null) {
            return;
        }

        nameView.setText(category.categoryName);
        // Tags are joined with "/" and no trailing separator, so [a, b, c] becomes "a/b/c"; null
        // or empty tags give an empty label.
        StringBuilder sb = new StringBuilder();
        if (category.tags != null) {
            int num = category.tags.size();
            for (int idx = 0; idx < num; ++idx) {
                sb.append(category.tags.get(idx));
                if (idx != num - 1) {
                    sb.append("/");
                }
            }
        }

        tagView.setText(sb.toString());

        // num counts the slots filled. It stays 0 when coverImages is null, so the loop below
        // hides all three slots.
        int num = 0;
        if (category.coverImages != null) {
            // With fewer covers than slots, the remaining slots are hidden by this bind.
            num = Math.min(category.coverImages.size(), coverViews.length);
            for (int idx = 0; idx < num; ++idx) {
                coverViews[idx].setVisibility(View.VISIBLE);
                coverViews[idx]
                        .setImageUrl(category.coverImages.get(idx))
                        .setCropEnabled(true)
                        .build();
            }
        }
        for (int idx = num; idx < coverViews.length; ++idx) {
            // INVISIBLE rather than GONE keeps each empty slot's space. For example, with two
            // covers, slots 0 and 1 show images and slot 2 stays blank.
            coverViews[idx].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (category == null) {
            return;
        }
        router.openAlbumListPage(v.getContext(), category.categoryId, category.categoryName);
    }

    @Override
    public void bindItem(XiMaFMCategoryCard card) {
        super.bindItem(card);
        category = card;
        refreshViews();
    }
}
