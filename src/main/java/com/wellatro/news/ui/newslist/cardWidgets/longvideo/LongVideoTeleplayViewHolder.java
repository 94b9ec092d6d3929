/*
 * Renders a long-video series card in the news list. bindExtras fills the cover, title, an info
 * line, actors, an update-state line and a source label from the bound LongVideoCard, then calls
 * bindSerials to build a fixed grid of up to six episode cells. SerialAdapter labels those cells:
 * it counts up from episode 1 when is_finished is 2, and counts down from current_episode
 * otherwise. Taps on a cell go back through SerialClickListener to actionHelper.openSerial, while
 * the watch-now button and card-level clicks call actionHelper.openLongVideoCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.LongVideoCardHelper;
import unnamed.RecyclerHolder;
import unnamed.TitleFormatter;

public class LongVideoTeleplayViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoCardHelper> {
    public YdTextView actorsView;
    public YdRatioImageView imageView;
    public YdTextView infoView;
    public YdTextView nameView;
    public YdRecyclerView teleplayList;
    public YdTextView updateStateView;
    public YdTextView watchNowView;
    public YdTextView sourceView;

    /**
     * Looks up every child view once from card_long_video_teleplay, so each later bind only
     * changes content and visibility.
     */
    public LongVideoTeleplayViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_long_video_teleplay, new LongVideoCardHelper());
        nameView = (YdTextView) findView(R.id.long_video_teleplay_name);
        imageView = (YdRatioImageView) findView(R.id.long_video_teleplay_image);
        infoView = (YdTextView) findView(R.id.long_video_teleplay_info);
        updateStateView = (YdTextView) findView(R.id.long_video_teleplay_update_state);
        actorsView = (YdTextView) findView(R.id.long_video_teleplay_actors);
        sourceView = (YdTextView) findView(R.id.long_video_teleplay_source);
        watchNowView = (YdTextView) findView(R.id.long_video_teleplay_watch_now);
        teleplayList = (YdRecyclerView) findView(R.id.long_video_teleplay_list);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        imageView.setFallbackUrl2(((LongVideoCard)this.item).image).build();
        if(!TextUtils.isEmpty(((LongVideoCard)this.item).title)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(TitleFormatter.format(((LongVideoCard)this.item).title));
        } else {
            nameView.setVisibility(View.GONE);
        }
        LongVideoAlbumMeta longVideoAlbumMeta = ((LongVideoCard)this.item).longVideoAlbumMeta;
        // sb collects the info line, and each part checks sb.length() so " | " goes only between
        // parts, never before the first.
        StringBuilder sb = new StringBuilder();
        // With no album meta, neither the year nor the country is added and actorsView is hidden.
        if(longVideoAlbumMeta != null) {
            // A year of zero or less is treated as absent and adds nothing.
            if(longVideoAlbumMeta.getYear() > 0)
                sb.append(longVideoAlbumMeta.getYear());
            String country = longVideoAlbumMeta.getCountry();
            if(!TextUtils.isEmpty(country)) {
                // Only the text before the first "$$" is kept, so "A$$B" shows as "A"; a "$$" at
                // index 0 fails the firstIndex > 0 test and the whole string is kept.
                int firstIndex = country.indexOf("$$");
                country = firstIndex > 0? country.substring(0, firstIndex):country;
                sb.append((sb.length()>0? " | ":"") + country);
            }
            if(longVideoAlbumMeta.getActors() != null && longVideoAlbumMeta.getActors().length > 0) {
                // Each actor is followed by a space, so the joined text ends with one trailing
                // space before it fills the long_video_actors_value format.
                StringBuilder builder = new StringBuilder();
                for(String actor:longVideoAlbumMeta.getActors()) {
                    builder.append(actor + " ");
                }
                actorsView.setVisibility(View.VISIBLE);
                actorsView.setText(getContext().getString(R.string.long_video_actors_value, builder.toString()));
            } else {
                actorsView.setVisibility(View.GONE);
            }
        } else {
            actorsView.setVisibility(View.GONE);
        }

        int finish_flag = ((LongVideoCard)item).is_finished;
        // When is_finished is 2 the finish strings are used, with the episode count only if
        // include_video_count is positive; otherwise the update string shows current/total only
        // when both numbers are positive, else the plain update text.
        if(finish_flag == 2) {
            if(((LongVideoCard)item).include_video_count > 0) {
                updateStateView.setText(getContext().getString(R.string.long_video_teleplay_finish_value, ((LongVideoCard)item).include_video_count));
            } else {
                updateStateView.setText(getContext().getString(R.string.long_video_teleplay_finish));
            }
        } else {
            if(((LongVideoCard)item).current_episode > 0 && ((LongVideoCard)item).include_video_count > 0) {
                updateStateView.setText(getContext().getString(R.string.long_video_teleplay_update_value, ((LongVideoCard)this.item).current_episode, ((LongVideoCard)this.item).include_video_count));
            } else {
                updateStateView.setText(getContext().getString(R.string.long_video_teleplay_update));
            }
        }

        // vct comes after year and country in the info line.
        if(!TextUtils.isEmpty(((LongVideoCard)this.item).vct))
            sb.append((sb.length()>0? " | ":"") + ((LongVideoCard)this.item).vct);

        // The first keyword gets the usual separator and the second is joined by a single space;
        // any further keywords are ignored. Example: year 2018, country "A$$B", vct "V" and
        // keywords {"k1","k2","k3"} give "2018 | A | V | k1 k2".
        if(((LongVideoCard)this.item).keywords!= null) {
            if(((LongVideoCard)this.item).keywords.length > 0)
                sb.append(((sb.length()>0? " | ":"") + ((LongVideoCard)this.item).keywords[0]));
            if(((LongVideoCard)this.item).keywords.length > 1)
                sb.append((" " + ((LongVideoCard)this.item).keywords[1]));
        }

        // An info line with no parts hides the view instead of showing an empty row.
        if(sb.length() > 0) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(sb.toString());
        } else {
            infoView.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, and it reads the item field when tapped, so it
        // opens whatever card is bound at that moment.
        watchNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionHelper.openLongVideoCard(item);
            }
        });
        sourceView.setText(R.string.youku);
        // Runs last, after all the text fields are filled.
        bindSerials(item);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onClick(View view) {
        // Card-level clicks go to the same target as the watch-now button.
        actionHelper.openLongVideoCard(item);
    }

    public final void bindSerials(final LongVideoCard card) {
        List<LongVideoSerialInfo> serials = card.serial_infos;
        // The grid is hidden when there are no serial entries or current_episode is zero or
        // negative.
        if(serials == null || serials.size() == 0 || card.current_episode <= 0) {
            teleplayList.setVisibility(View.GONE);
            return;
        }
        int size = serials.size();
        // The grid is also hidden when there are more serial entries than current_episode. For
        // example, 8 entries with current_episode 5 hide the grid.
        if(size > card.current_episode) {
            teleplayList.setVisibility(View.GONE);
            return;
        }
        List<LongVideoSerialInfo> sinfos = null;
        // At most the first six entries are shown, and subList returns a view backed by
        // card.serial_infos, not a copy.
        if(size <= 6) {
            sinfos = serials;
        } else {
            sinfos = card.serial_infos.subList(0, 6);
        }

        teleplayList.setVisibility(View.VISIBLE);
        boolean isFinish = false;
        if(card.is_finished == 2) {
            isFinish = true;
        }
        // A new adapter is built on every bind. It gets the finish flag, and current_episode
        // becomes its totalCount for numbering.
        SerialAdapter serialAdapter = new SerialAdapter(getContext(), sinfos, isFinish, card.current_episode);

        // Six columns put the six possible cells in one row, and scrolling is turned off in both
        // directions so the grid stays a fixed row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        teleplayList.setLayoutManager(gridLayoutManager);

        // A cell tap passes the card together with the tapped episode's info to openSerial.
        serialAdapter.setClickListener(new SerialClickListener() {
            @Override
            public void onSerialClick(View view, int position, LongVideoSerialInfo longVideoSerialInfo) {
                actionHelper.openSerial(card, longVideoSerialInfo);
            }
        });
        teleplayList.setAdapter(serialAdapter);
        serialAdapter.notifyDataSetChanged();
    }

    /**
     * Callback that SerialAdapter uses to report which episode cell was tapped, with its position
     * and data.
     */
    public static interface SerialClickListener {
        void onSerialClick(View view, int position, LongVideoSerialInfo longVideoSerialInfo);
    }

    /**
     * finished picks whether labels count up from 1 or down from totalCount, and totalCount is the
     * card's current_episode, not the list size.
     */
    public static class SerialAdapter extends BaseListAdapter<LongVideoSerialInfo> {
        public SerialClickListener clickListener;
        public boolean finished;
        public int totalCount;

        public SerialAdapter(Context context, List<LongVideoSerialInfo> m, boolean isFinish, int total) {
            super(context, m, R.layout.card_long_video_teleplay_item_view);
            finished = isFinish;
            totalCount = total;
        }

        public void setClickListener(SerialClickListener clickListener) {
            this.clickListener = clickListener;
        }

        // With six or more items, the first two episodes and the last ones are numbered and index 2 shows an ellipsis.
        @Override
        public void bindItem(RecyclerHolder holder, final LongVideoSerialInfo longVideoSerialInfo, final int position) {
            // Because bindSerials caps the list at six, the six-or-more branches always see
            // exactly six items.
            int dataSize = items.size();
            TextView seqTxt = (YdTextView) holder.getView(R.id.long_video_teleplay_item_title);
            if(finished) {
                if(dataSize < 6) {
                    seqTxt.setText(String.valueOf(position+1));
                } else {
                    String disTxt = "•••";
                    if (position < 2) {
                        disTxt = String.valueOf(position + 1);
                    } else if (position > 2) {
                        // posShow is how many cells follow this one. With totalCount 40, positions
                        // 3, 4 and 5 give 40-2, 40-1 and 40-0, so the row reads 1 2 ••• 38 39 40.
                        int posShow =  items.size() - (position+1);
                        disTxt = String.valueOf(totalCount - posShow);
                    }
                    seqTxt.setText(disTxt);
                }
            } else {
                // While the series is still updating, the first cell is the newest episode, so it
                // shows the new badge.
                if (position == 0) {
                    holder.getView(R.id.long_video_teleplay_item_new).setVisibility(View.VISIBLE);
                }
                if (dataSize < 6) {
                    // Fewer than six cells count down to 1; four cells read 4 3 2 1.
                    seqTxt.setText(String.valueOf(dataSize - position));
                } else {
                    String disTxt = "•••";
                    // With totalCount 40 the first cells read 40 and 39, and positions 3 to 5 give
                    // 6 minus the position, so the row reads 40 39 ••• 3 2 1.
                    if (position < 2) {
                        disTxt = String.valueOf(totalCount - position);
                    } else if (position > 2) {
                        disTxt = String.valueOf(dataSize - position);
                    }
                    seqTxt.setText(disTxt);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the entry again by the captured position and passes it to the listener
                    // with the tapped view.
                    LongVideoSerialInfo d = (LongVideoSerialInfo) items.get(position);
                    clickListener.onSerialClick(view, position, d);
                }
            });
        }
    }

}
