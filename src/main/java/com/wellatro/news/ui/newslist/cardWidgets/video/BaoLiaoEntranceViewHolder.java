/*
 * Builds a fixed feed card whose one text view shows a formatted prompt. One keyword in that
 * prompt is underlined and clickable, and tapping it opens the video upload activity. All text
 * setup happens in the constructor, so binding adds nothing beyond the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.paikeupload.ui.PaiKeUploadActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.BoilPointEntranceCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import android.text.style.ClickableSpan;
import unnamed.HighlightSpanBuilder;
import unnamed.NewsListCardPresenter;
import unnamed.ResourceUtil;

public class BaoLiaoEntranceViewHolder extends BaseItemViewHolderWithExtraData<BoilPointEntranceCard, NewsListCardPresenter<BoilPointEntranceCard>> {

    public YdTextView entranceText;

    public BaoLiaoEntranceViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.bao_liao_entrance, new NewsListCardPresenter<>());
        entranceText = (YdTextView) findView(R.id.tv_entrance);
        // The sub-entrance string fills the placeholder in the entrance pattern, and the combined
        // text is what gets highlighted below.
        String rawText = String.format(ResourceUtil.getString(R.string.pai_ke_entrance), ResourceUtil.getString(R.string.pai_ke_sub_entrance));

        // Highlight the keyword and make it open the upload page
        CharSequence ss = HighlightSpanBuilder.highlight(rawText, "\u7206\u65b0\u6599", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Starts the upload screen from the holder's own context with no extras, so the
                // activity opens in its default state.
                Intent intent = new Intent(getContext(), PaiKeUploadActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Super is not called, so this span does not apply the paint's default link color;
                // it only turns the underline on.
                ds.setUnderlineText(true);
            }
        }, ResourceUtil.getColor(R.color.c_6A85A9), 0);

        entranceText.setText(ss);
        // ClickableSpan taps only reach onClick when the text view has a LinkMovementMethod;
        // without it the span is drawn but does nothing.
        entranceText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bind(BoilPointEntranceCard card, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
        // Only delegates to the base class, so every bound card shows the same prompt that was
        // built at construction.
        super.bind(card, advertisementCardDelegate);
    }
}
