/*
 * Holder version of the three-channel editor card. On bind it turns the card's first three content
 * items into Channel objects and requires each to have a name and an image. It then shows them in
 * three image/text slots. Each slot's click opens its channel and sends a statistics event with
 * the card's impId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ChannelLauncher;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;

public class FullContentNaviEditorSpecialCardViewHolder extends BaseViewHolder<FullContentNaviCard> {
    /**
     * Field initialisers run after the super constructor, so these lookups search the view built
     * from card_editor_special. The ids must exist in that layout.
     */
    public final YdNetworkImageView firstImage = (YdNetworkImageView) findView(R.id.first_image);
    public final YdNetworkImageView secondImage = (YdNetworkImageView) findView(R.id.second_image);
    public final YdNetworkImageView thirdImage = (YdNetworkImageView) findView(R.id.third_image);
    public final TextView firstText = (TextView) findView(R.id.first_text);
    public final TextView secondText = (TextView) findView(R.id.second_text);
    public final TextView thirdText = (TextView) findView(R.id.third_text);
    public final View firstItem = findView(R.id.first_item);
    public final View secondItem = findView(R.id.second_item);
    public final View thirdItem = findView(R.id.third_item);

    public FullContentNaviEditorSpecialCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_editor_special);
    }

    /**
     * True only for a non-null channel whose name and image are both non-empty.
     */
    public final boolean isValidChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        if (TextUtils.isEmpty(channel.name) || TextUtils.isEmpty(channel.image)) {
            return false;
        }
        return true;
    }

    @Override
    public void bindItem(FullContentNaviCard item) {
        // The card must carry at least three items, or get throws before any view changes. Any
        // extra items are ignored.
        FullContentNaviItem item1 = item.contentList.get(0);
        FullContentNaviItem item2 = item.contentList.get(1);
        FullContentNaviItem item3 = item.contentList.get(2);
        // Each channel is marked with unshareFlag before it is captured by its listener.
        final Channel firstChannel = item1.convertToChannel();
        firstChannel.unshareFlag = true;
        final Channel secondChannel = item2.convertToChannel();
        secondChannel.unshareFlag = true;
        final Channel thirdChannel = item3.convertToChannel();
        thirdChannel.unshareFlag = true;

        // Read straight from the card, so one impression id is shared by all three listeners.
        final String reportImpId = item.impId;

        // Checked before any view is written, so an invalid channel throws and the previous
        // binding stays untouched.
        if (!isValidChannel(firstChannel) || !isValidChannel(secondChannel) || !isValidChannel(thirdChannel)) {
            throw new IllegalStateException("some channels are invalidate");
        }
        firstText.setText(firstChannel.name);
        secondText.setText(secondChannel.name);
        thirdText.setText(thirdChannel.name);
        firstImage.setImageUrl(firstChannel.image, 8, false, true);
        secondImage.setImageUrl(secondChannel.image, 8, false, true);
        thirdImage.setImageUrl(thirdChannel.image, 8, false, true);
        // Listeners are replaced on each bind and capture that bind's channel. The cast requires
        // getContext4 to be an Activity. The statistics event uses fixed codes 300, 17 and 35 and
        // is sent after the channel opens.
        firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelLauncher.openChannel((Activity) getContext4(), firstChannel);
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(300);
                builder.page(17);
                builder.sourceType(35);
                builder.fromId(firstChannel.fromId);
                builder.impId(reportImpId);
                builder.send();
            }
        });
        secondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelLauncher.openChannel((Activity) getContext4(), secondChannel);
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(300);
                builder.page(17);
                builder.sourceType(35);
                builder.fromId(secondChannel.fromId);
                builder.impId(reportImpId);
                builder.send();
            }
        });
        thirdItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelLauncher.openChannel((Activity) getContext4(), thirdChannel);
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(300);
                builder.page(17);
                builder.sourceType(35);
                builder.fromId(thirdChannel.fromId);
                builder.impId(reportImpId);
                builder.send();
            }
        });
    }
}
