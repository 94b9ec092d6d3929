package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DimensionUtils;
import unnamed.NightModePrefs;

/**
 * Binds a hot-tracking standpoint card: a coloured header label, a title, a row of circular
 * avatars, a caption and a text switcher showing one standpoint's opinion. bindItem sets up all
 * views starting from the card's current index. isScrollable lets ticking happen only when there
 * is more than one standpoint. Each onTick then shows the opinion at the card's current index and
 * advances the avatar row one step. The card field is set in bindItem and read by isScrollable and
 * onTick, so both need a prior bind.
 */
public class HotTrackingStandpointViewHolder extends HotTrackingViewHolder<HotTrackingStandpointCard> {
    public final TextView labelView;
    public final TextView titleView;
    public final CircularAvatarLayout avatarLayout;
    public final TextView avatarDescView;
    public final TextSwitcher opinionSwitcher;

    public HotTrackingStandpointViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_standpoint);

        labelView = findView(R.id.card_hot_tracking_standpoint_label_text_view);
        titleView = findView(R.id.card_hot_tracking_standpoint_title_text_view);
        avatarLayout = findView(R.id.card_hot_tracking_standpoint_circular_avatar_layout);
        avatarLayout.setNeedOutline(true);
        avatarLayout.setCircularEnabled(true);
        avatarDescView = findView(R.id.card_hot_tracking_standpoint_avatar_desc_text_view);
        opinionSwitcher = findView(R.id.card_hot_tracking_standpoint_standpoint_text_switcher);
        // The factory builds each text view the switcher swaps between: 14dip text, at most three
        // lines, ending in an ellipsis. The night-mode colour is chosen when the view is created,
        // so later theme changes do not recolour existing views.
        opinionSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new YdTextView(getContext4());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(NightModePrefs.getInstance().isNightMode() ?
                        ContextCompat.getColor(getContext4(), R.color.gray_a9b1be) :
                        ContextCompat.getColor(getContext4(), R.color.black_222222));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(3);
                return textView;
            }
        });
    }

    @Override
    public boolean isScrollable() {
        // A single standpoint has nothing to rotate to, so it reports not scrollable.
        return card.getStandpoints().size() > 1;
    }

    @Override
    public void onTick(Message msg) {
        // setText animates the switch to the opinion at the card's current index. This method
        // reads that index but does not change it.
        opinionSwitcher.setText(card.getStandpoints().get(card.getCurrentIndex()).getOpinion());
        avatarLayout.showNext();
    }

    @Override
    public void bindItem(HotTrackingStandpointCard card) {
        if (card == null) {
            return;
        }
        this.card = card;
        GradientDrawable drawable = (GradientDrawable) labelView.getBackground();
        // The drawable is mutated once before either branch, so recolouring the label does not
        // affect other views sharing the background.
        drawable.mutate();
        if (card.mDisplayInfo != null) {
            labelView.setText(card.mDisplayInfo.headerName);
            drawable.setColor(parseColorOrDefault(card.mDisplayInfo.headerNameBgColor, ContextCompat.getColor(getContext4(), R.color.red_fc4246)));
        } else {
            labelView.setText("");
            drawable.setColor(ContextCompat.getColor(getContext4(), R.color.red_fc4246));
        }

        if (card.getDocInfo() != null) {
            titleView.setText(card.getDocInfo().title);
        }

        // Avatars start at the current standpoint and wrap around to the beginning
        String profileUrls[] = new String[card.getStandpoints().size()];
        int j = 0;
        // For example, with 3 standpoints and current index 1, profileUrls holds the URLs of
        // standpoints 1, 2 and 0.
        for (int i = card.getCurrentIndex(); i < profileUrls.length; i++, j++) {
            profileUrls[j] = card.getStandpoints().get(i).getProfileUrl();
        }

        for (int i = 0; i < card.getCurrentIndex(); i++, j++) {
            profileUrls[j] = card.getStandpoints().get(i).getProfileUrl();
        }

        // Extra equals 12dp in pixels, plus 60, minus half the avatar side. For example, at 36px
        // for 12dp and a 90px side: 36 + 60 − 45 = 51.
        avatarLayout.setExtra(DimensionUtils.dipToPx(12) + 60 - avatarLayout.getAvatarSide() / 2f);

        avatarLayout.setImageSources(profileUrls);

        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) avatarDescView.getLayoutParams();
        // The caption's left margin is 32dp when there are more than three avatars, otherwise
        // 14dp. The first avatar's horizontal translation is added on top.
        int leftMargin = DimensionUtils.dipToPx(profileUrls.length > 3 ? 32 : 14);
        if (avatarLayout.getChildCount() > 0) {
            leftMargin += avatarLayout.getChildAt(0).getTranslationX();
        }

        // Layout params are reassigned only when the margin changed, which avoids a relayout on
        // every rebind.
        if (lp.leftMargin != leftMargin) {
            lp.leftMargin = leftMargin;
            avatarDescView.setLayoutParams(lp);
        }

        avatarDescView.setText(card.getPaster());
        // setCurrentText sets the opinion without the switch animation, so a bind shows the
        // current standpoint at once.
        opinionSwitcher.setCurrentText(card.getStandpoints().get(card.getCurrentIndex()).getOpinion());

        itemView.setOnClickListener(this);
    }
}
