/*
 * Binds one Migu TV classify card, made of a category name text and an optional logo image.
 * bindCard stores the model holder, then sets the text size from the tab type, sets the name and
 * updates the checked state. A card is checked when the ChannelClassifyAdapter held by the model
 * holder has a selected index equal to this holder's adapter position. Checked cards use the theme
 * color for text and logo; unchecked ones use the summary text color and a day or night logo.
 * Clicks are ignored.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget.MiguCategoryImageView;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget.MiguCategoryTextView;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.BaseMiguTvChannelViewHolder;

import unnamed.ChannelClassifyAdapter;
import unnamed.ModelHolder;
import unnamed.NightModePrefs;
import unnamed.ThemeManager;

/**
 * ViewHolder of Migu TV classify card.
 */

public class MiguChannelClassifyViewHolder extends BaseMiguTvChannelViewHolder<ModelHolder> {

    public ModelHolder data;
    public MiguCategoryTextView classifyNameView;
    public MiguCategoryImageView classifyLogoView;

    public MiguChannelClassifyViewHolder(ViewGroup parent) {
        // The empty ModelHolder is only the initial value; bindCard replaces it through data.
        super(parent, R.layout.card_migutv_channel_classify, new ModelHolder());
        classifyNameView = (MiguCategoryTextView) findView(R.id.migu_channel_classify_name);
        classifyLogoView = (MiguCategoryImageView) findView(R.id.migu_classify_logo);
    }

    public void bindCard(Card model, ModelHolder modelHolder) {
        super.bindCard(model, modelHolder);
        // data must be set before updateCheckedState runs, because that method reads the adapter
        // from it.
        this.data = modelHolder;
        // Cards that are not MiguClassify leave the name, size and logo as they were.
        if (model instanceof MiguClassify) {
            MiguClassify classifyModel = (MiguClassify) model;
            updateTextSize(classifyModel);
            classifyNameView.setText(classifyModel.channelClassifyName);
            updateCheckedState(classifyModel);
        }
    }

    public final void updateTextSize(MiguClassify model) {
        // tabType must not be null, since a switch on a null String throws NullPointerException.
        switch (model.tabType) {
            case "channel":
                classifyNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case "all_program":
            case "program":
            case "movie":
            case "tvserie":
            case "show":
            case "documentary":
            case "anime":
                // For example, "movie" gets 12sp, while "channel" or an unknown tab type gets
                // 15sp.
                classifyNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            default:
                classifyNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    public final void updateCheckedState(MiguClassify model) {
        // If the holder's model is not a ChannelClassifyAdapter, neither the logo nor the text is
        // changed.
        if (data.getModel() instanceof ChannelClassifyAdapter) {
            boolean isChecked = false;
            // For example, with selected index 2 the holder at adapter position 2 is checked and
            // all others are not.
            if (((ChannelClassifyAdapter) data.getModel()).getSelectedIndex() == getAdapterPosition()) {
                isChecked = true;
            }
            updateLogo(model, isChecked);

            classifyNameView.setChecked(isChecked);
            if (isChecked) {
                classifyNameView.setTextColor(ThemeManager.getInstance().getThemeColor());
            } else {
                classifyNameView.setTextColorAttr(R.attr.summary_text);
            }
        }
    }

    public final void updateLogo(MiguClassify model, boolean isChecked) {
        // Only the program and listing tab types show a logo; "channel" and unknown types hide it.
        switch (model.tabType) {
            case "all_program":
            case "program":
                classifyLogoView.setVisibility(View.VISIBLE);
                classifyLogoView.setChecked(isChecked);
                if (isChecked) {
                    classifyLogoView.setImageResource(R.drawable.migu_programlist_classify_press);
                    classifyLogoView.setColorFilter(ThemeManager.getInstance().getThemeColor());
                } else {
                    // Removing the tint keeps a logo that was themed while checked from keeping
                    // that color once unchecked.
                    classifyLogoView.setColorFilter(Color.TRANSPARENT);
                    // Night mode picks the night drawable for the unchecked logo, while the
                    // checked logo always uses the pressed drawable.
                    if (NightModePrefs.getInstance().isNightMode()) {
                        classifyLogoView.setImageResource(R.drawable.migu_programlist_classify_nt);
                    } else {
                        classifyLogoView.setImageResource(R.drawable.migu_programlist_classify_logo);
                    }
                }
                break;
            case "movie":
            case "tvserie":
            case "show":
            case "documentary":
            case "anime":
                classifyLogoView.setVisibility(View.VISIBLE);
                classifyLogoView.setChecked(isChecked);
                if (isChecked) {
                    classifyLogoView.setImageResource(R.drawable.migu_programlist_classify_movie_press);
                    classifyLogoView.setColorFilter(ThemeManager.getInstance().getThemeColor());
                } else {
                    // Same tint reset as the program logo, applied to the movie-style drawables.
                    classifyLogoView.setColorFilter(Color.TRANSPARENT);
                    if (NightModePrefs.getInstance().isNightMode()) {
                        classifyLogoView.setImageResource(R.drawable.migu_programlist_classify_movie_nt);
                    } else {
                        classifyLogoView.setImageResource(R.drawable.migu_programlist_classify_movie);
                    }
                }
                break;
            case "channel":
                classifyLogoView.setVisibility(View.GONE);
                break;
            default:
                classifyLogoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
