/*
 * Binds a hot-event card with a large picture, a bottom panel and a title that may contain in-text
 * hyperlinks. When the card has links, the title records where it was touched. On click, that
 * point is mapped to a character offset to decide whether a link was hit. Taps past the end of the
 * line or off any link go to the parent view's click handling instead.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.CardPresenter7;
import unnamed.HyperLinkText;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;

public class HotEventCardLargePicViewHolder extends HotEventBaseViewHolder {
    public TextView titleTextView;
    public YdRatioImageView imageView;
    public HotEventBottomPanel bottomPanel;
    /**
     * Last touch point on the title, in the title's own coordinates; the touch listener writes it
     * and the click listener that follows reads it.
     */
    public float touchX;
    public float touchY;

    public HotEventCardLargePicViewHolder(ViewGroup root) {
        super(root, R.layout.card_hot_event_large_pic, CardPresenter7.create());
        this.titleTextView = (TextView) this.findView(R.id.card_hot_event_large_pic_title_text_view);
        this.imageView = (YdRatioImageView) this.findView(R.id.card_hot_event_large_pic_image_view);
        // 0.5625 is 9/16, the same fixed shape used by the big-picture card.
        this.imageView.setLengthWidthRatio(0.5625F);
        this.bottomPanel = (HotEventBottomPanel) this.findView(R.id.card_hot_event_large_pic_bottom_panel);
    }

    @Override
    public void bindExtras() {
        // Link handling is installed only when the card has at least one hyperlink; otherwise the
        // title is set as plain text.
        if (this.item.getHyperLinks() != null && this.item.getHyperLinks().size() != 0) {
            // The highlight colour follows the night-mode setting at bind time.
            int colorRes = NightModePrefs.getInstance().isNightMode() ? R.color.divider_bg_nt : R.color.divider_bg;
            int highlightColor = ResourceUtil.getColor(colorRes);
            this.titleTextView.setText(HyperLinkText.buildHighlightedTitle(this.item, highlightColor, false));
            // Remember the touch position so the click handler can find the tapped link
            this.titleTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    HotEventCardLargePicViewHolder.this.touchX = event.getX();
                    HotEventCardLargePicViewHolder.this.touchY = event.getY();
                    // Returning false leaves the event unconsumed, so the TextView still fires its
                    // click afterwards.
                    return false;
                }
            });
            this.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Layout layout = HotEventCardLargePicViewHolder.this.titleTextView.getLayout();
                    // Finds the line under the stored touch point, then the character offset
                    // nearest the touch on that line.
                    int line = layout.getLineForVertical((int) HotEventCardLargePicViewHolder.this.touchY);
                    int off = layout.getOffsetForHorizontal(line, (int) HotEventCardLargePicViewHolder.this.touchX);
                    // A tap more than 20 pixels right of a line's text counts as a tap on the
                    // card. For example, if a line ends at x=300, a tap at 330 goes to the parent,
                    // while a tap at 310 is checked for a link.
                    if (HotEventCardLargePicViewHolder.this.touchX > layout.getLineRight(line) + 20.0F) {
                        ((View) v.getParent()).callOnClick();
                    } else {
                        HyperLink link = HyperLinkText.findLinkAt(off, HotEventCardLargePicViewHolder.this.item, false);
                        if (link != null) {
                            HyperLinkText.reportLinkClick(HotEventCardLargePicViewHolder.this.getContext4(), HotEventCardLargePicViewHolder.this.item, link, "", RefreshData.emptyData(HotEventCardLargePicViewHolder.this.item.id));
                        } else {
                            ((View) v.getParent()).callOnClick();
                        }

                    }
                }
            });
        } else {
            this.titleTextView.setText(this.item.title);
        }
        // Loads from getImageUrl, so an empty image falls back to the first imageUrls entry.
        this.imageView.setFallbackUrl2(this.getImageUrl()).setImageSize(1).setDirectUrl(false).build();
        this.bottomPanel.bindCard(this.item, true);
    }
}
