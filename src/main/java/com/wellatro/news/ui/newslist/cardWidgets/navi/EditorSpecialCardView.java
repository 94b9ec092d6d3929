/*
 * Shows a card of three editor-picked channels, each as an image and a name. When a
 * FullContentNaviCard is set, it takes the first three content items and turns them into Channel
 * objects. It checks that all three have a name and an image before touching any view. Then it
 * fills the three image/text slots and gives each slot a click listener. The listener opens that
 * channel and sends a statistics event tagged with the card's impId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import unnamed.ChannelLauncher;
import unnamed.ListLayoutHelper;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;

public class EditorSpecialCardView extends NewsBaseCardView implements ListLayoutHelper.Callback {

    public YdNetworkImageView firstImage;
    public YdNetworkImageView secondImage;
    public YdNetworkImageView thirdImage;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public View firstItem;
    public View secondItem;
    public View thirdItem;

    public EditorSpecialCardView(Context context) {
        super(context);
        initViews(context);
    }

    public EditorSpecialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors call this after super, so every child view is looked up once. A missing id
     * leaves its field null, since findViewById returns null when nothing matches.
     */
    public final void initViews(Context context) {
        firstImage = (YdNetworkImageView) findViewById(R.id.first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.third_image);
        firstText = (TextView) findViewById(R.id.first_text);
        secondText = (TextView) findViewById(R.id.second_text);
        thirdText = (TextView) findViewById(R.id.third_text);
        firstItem = findViewById(R.id.first_item);
        secondItem = findViewById(R.id.second_item);
        thirdItem = findViewById(R.id.third_item);
    }

    /**
     * A channel counts as showable only if it is non-null and both its name and image are
     * non-empty. For example, a name of "" fails even when the image URL is set.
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

    /**
     * Any card that is not a FullContentNaviCard is ignored. The views then keep whatever text,
     * images and listeners they had from the previous bind.
     */
    @Override
    public void setItemData(Card card) {
        if (card instanceof FullContentNaviCard) {
            FullContentNaviCard naviCard = (FullContentNaviCard) card;
            // contentList must hold at least three items. With fewer, get throws
            // IndexOutOfBoundsException before any view changes. Items after index 2 are never
            // shown.
            FullContentNaviItem item1 = naviCard.contentList.get(0);
            FullContentNaviItem item2 = naviCard.contentList.get(1);
            FullContentNaviItem item3 = naviCard.contentList.get(2);
            final Channel firstChannel = item1.convertToChannel();
            // Every converted channel gets unshareFlag set before it is captured by its click
            // listener.
            firstChannel.unshareFlag = true;
            final Channel secondChannel = item2.convertToChannel();
            secondChannel.unshareFlag = true;
            final Channel thirdChannel = item3.convertToChannel();
            thirdChannel.unshareFlag = true;

            // Captured once here so all three click listeners report the same impression id.
            final String reportImpId = card != null ? card.impId : "";

            // Validation runs before any setText or setImageUrl. An invalid channel therefore
            // throws without leaving the card half-updated.
            if (!isValidChannel(firstChannel) || !isValidChannel(secondChannel) || !isValidChannel(thirdChannel)) {
                throw new IllegalStateException("some channels are invalidate");
            }
            firstText.setText(firstChannel.name);
            secondText.setText(secondChannel.name);
            thirdText.setText(thirdChannel.name);
            firstImage.setImageUrl(firstChannel.image, 8, false, true);
            secondImage.setImageUrl(secondChannel.image, 8, false, true);
            thirdImage.setImageUrl(thirdChannel.image, 8, false, true);
            // The listeners read the final channel locals, so each slot opens the channel it was
            // bound with. The cast requires this view's context to be an Activity. The event is
            // sent after the channel is opened, with fixed codes 300, 17 and 35.
            firstItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelLauncher.openChannel((Activity) getContext(), firstChannel);
                    StatisticsEvent.Builder builder = new StatisticsEvent.Builder(300);
                    builder.page(17);
                    builder.sourceType(35);
                    builder.fromId(firstChannel.fromId);
                    builder.impId(reportImpId);
                    builder.send();
                }
            });
            secondItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelLauncher.openChannel((Activity) getContext(), secondChannel);
                    StatisticsEvent.Builder builder = new StatisticsEvent.Builder(300);
                    builder.page(17);
                    builder.sourceType(35);
                    builder.fromId(secondChannel.fromId);
                    builder.impId(reportImpId);
                    builder.send();
                }
            });
            thirdItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelLauncher.openChannel((Activity) getContext(), thirdChannel);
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

    /**
     * This is the layout the holder-based FullContentNaviEditorSpecialCardViewHolder inflates, so
     * both expect the same child ids.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.card_editor_special;
    }

    /**
     * No work after inflation; views are already looked up in the constructors.
     */
    @Override
    public void onInflated() {
    }
}
