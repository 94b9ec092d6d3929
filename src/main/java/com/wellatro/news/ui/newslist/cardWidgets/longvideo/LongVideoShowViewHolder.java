/*
 * Binds a long-video show card: cover, title, info summary, host and guest lines, an update-state
 * line and a short episode list. The info line joins its parts with " | ": the country up to its
 * first "$$", the vct string and the first keyword, with a second keyword after a space. Episodes
 * come from item.serial_infos. The first entry's sequence fills the update line, and up to two
 * rows are built by createSerialItemView. A look-more entry appears when there are three or more
 * entries. Clicks open either the whole item or one episode through the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.LongVideoCardActionHelper;
import unnamed.ScreenUtil;
import unnamed.TextFormatUtil;

public class LongVideoShowViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoCardActionHelper> {
    public YdTextView titleView;
    public YdRatioImageView imageView;
    public YdTextView infoView;
    public YdTextView updateStateView;

    public YdTextView hostView;
    public YdTextView guestsView;
    public YdTextView sourceView;
    public YdTextView watchNowView;

    public YdLinearLayout listLayout;
    public YdTextView lookMoreView;
    /**
     * Divider shown and hidden together with lookMoreView.
     */
    public YdView lineView;

    public LongVideoShowViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_long_video_show, new LongVideoCardActionHelper());
        titleView = (YdTextView) findView(R.id.long_video_show_name);
        imageView = (YdRatioImageView) findView(R.id.long_video_show_image);
        infoView = (YdTextView) findView(R.id.long_video_show_info);
        updateStateView = (YdTextView) findView(R.id.long_video_show_update_state);
        hostView = (YdTextView) findView(R.id.long_video_show_host);
        guestsView = (YdTextView) findView(R.id.long_video_show_actors);
        sourceView = (YdTextView) findView(R.id.long_video_show_source);
        watchNowView = (YdTextView) findView(R.id.long_video_show_watch_now);

        listLayout = (YdLinearLayout) findView(R.id.long_video_show_list);
        lookMoreView = (YdTextView) findView(R.id.long_video_look_more);
        lineView = (YdView) findView(R.id.long_video_line);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        imageView.setFallbackUrl2(item.image).build();
        if (!TextUtils.isEmpty(item.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(TextFormatUtil.formatText(item.title));
        } else {
            titleView.setVisibility(View.GONE);
        }
        LongVideoAlbumMeta longVideoAlbumMeta = item.longVideoAlbumMeta;
        StringBuilder infoBuilder = new StringBuilder();
        if (longVideoAlbumMeta != null) {
            String country = longVideoAlbumMeta.getCountry();
            if (!TextUtils.isEmpty(country)) {
                // Text before "$$" is kept only if it is non-empty; with the marker at index 0 or
                // absent, the whole string is used.
                int index = country.indexOf("$$");
                // Country is the first part here, so it never needs a leading separator; this card
                // shows no year.
                infoBuilder.append(index > 0 ? country.substring(0, index) : country);
            }

            if (longVideoAlbumMeta.getHost() != null && longVideoAlbumMeta.getHost().length > 0) {
                StringBuilder hostBuilder = new StringBuilder();
                for (String host : longVideoAlbumMeta.getHost()) {
                    // Each name ends with a trailing space: ["X","Y"] becomes "X Y ".
                    hostBuilder.append(host + " ");
                }
                hostView.setVisibility(View.VISIBLE);
                hostView.setText(getContext().getString(R.string.long_video_host_value, hostBuilder.toString()));
            } else {
                hostView.setVisibility(View.GONE);
            }

            if (longVideoAlbumMeta.getGuests() != null && longVideoAlbumMeta.getGuests().length > 0) {
                StringBuilder guestsBuilder = new StringBuilder();
                for (String guest : longVideoAlbumMeta.getGuests()) {
                    guestsBuilder.append(guest + " ");
                }
                guestsView.setVisibility(View.VISIBLE);
                guestsView.setText(getContext().getString(R.string.long_video_guest_value, guestsBuilder.toString()));
            } else {
                guestsView.setVisibility(View.GONE);
            }
        } else {
            // Without metadata the host and guest lines are hidden, while vct and keywords can
            // still fill the info line.
            hostView.setVisibility(View.GONE);
            guestsView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.vct)) {
            infoBuilder.append((infoBuilder.length() > 0 ? " | " : "") + item.vct);
        }
        if (item.keywords != null) {
            if (item.keywords.length > 0) {
                infoBuilder.append((infoBuilder.length() > 0 ? " | " : "") + item.keywords[0]);
            }
            if (item.keywords.length > 1) {
                infoBuilder.append(" " + item.keywords[1]);
            }
        }
        // Example: country "X", vct "V" and keywords ["K1","K2"] give "X | V | K1 K2"; if every
        // part is missing the view is hidden.
        if (infoBuilder.length() > 0) {
            infoView.setText(infoBuilder.toString());
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
        // Reads the holder's item field at click time, so it opens whatever item is bound then.
        watchNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openLongVideo(item);
            }
        });
        if (item.serial_infos != null && item.serial_infos.size() > 0) {
            // The update line uses the sequence of the first entry, which is also the row marked
            // with the new icon.
            updateStateView.setText(getContext().getString(R.string.long_video_show_update_value, String.valueOf(item.serial_infos.get(0).getSerial_sequence())));
            listLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps rows added by an earlier bind from stacking with the new ones.
            listLayout.removeAllViews();
            // At most two rows: 1 entry gives 1 row, 5 entries give 2.
            int size = (item.serial_infos.size() > 2 ? 2 : item.serial_infos.size());
            for (int i = 0; i < size; i++) {
                final LongVideoSerialInfo serialInfo = item.serial_infos.get(i);
                View view = createSerialItemView(getContext(), serialInfo, i, actionHelper);
                listLayout.addView(view);
            }
            // Look-more and its divider appear only when a third entry exists for them to open.
            if (item.serial_infos.size() < 3) {
                lineView.setVisibility(View.GONE);
                lookMoreView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
                lookMoreView.setVisibility(View.VISIBLE);
                lookMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at click time because item is read then and may have
                        // changed; with fewer than three entries the whole item opens instead.
                        if (item.serial_infos.size() >= 3) {
                            // Opens the third entry, the first one not shown as a row.
                            actionHelper.openSerial(item, item.serial_infos.get(2));
                        } else {
                            actionHelper.openLongVideo(item);
                        }
                    }
                });
            }
        } else {
            // With no episodes the update line is cleared and the list, look-more and divider are
            // hidden.
            updateStateView.setText("");
            listLayout.setVisibility(View.GONE);
            lookMoreView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        // The source label is the same string resource for every item.
        sourceView.setText(R.string.youku);
    }

    @Override
    public void onClick(View v) {
        // Same action as the watch-now button.
        actionHelper.openLongVideo(item);
    }

    public final View createSerialItemView(final Context context, final LongVideoSerialInfo serialInfo, final int position, final LongVideoCardActionHelper presenter) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated without a parent; bindExtras adds it to listLayout.
        View view = mInflater.inflate(R.layout.card_long_video_show_item_view, null);
        YdTextView titleView = (YdTextView) view.findViewById(R.id.long_video_show_item_title);
        titleView.setText(serialInfo.getTitle());
        YdTextView dateView = (YdTextView) view.findViewById(R.id.long_video_show_item_date);
        // The date view shows the sequence number as text.
        dateView.setText(String.valueOf(serialInfo.getSerial_sequence()));
        if (position == 0) {
            // Only the first row gets the new icon. setCompoundDrawables draws using the
            // drawable's bounds, so they are set to its minimum size first.
            Drawable icon = getResources().getDrawable(R.drawable.long_video_new_icon);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, icon, null);
            titleView.setCompoundDrawablePadding(ScreenUtil.dip2px(6f));
        } else {
            // Other rows clear the icon and padding explicitly.
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setCompoundDrawablePadding(0);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter argument handles the click; item is the holder's field read at
                // click time, while serialInfo is fixed for each row.
                presenter.openSerial(item, serialInfo);
            }
        });
        return view;
    }
}
