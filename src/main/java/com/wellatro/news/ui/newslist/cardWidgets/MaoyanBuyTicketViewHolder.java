/*
 * Binds a ticket purchase card in the news list. The constructor inflates the layout with a new
 * handler and finds the views, and bindExtras fills logo, title, three summary lines and up to two
 * bottom buttons from item. Each button passes its index, 0 or 1, to actionHelper.openButton, and
 * a card tap goes to actionHelper.onCardClick.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.MaoyanBuyTicketHandler;

public class MaoyanBuyTicketViewHolder extends
        NewsBaseViewHolder<MaoyanBuyTicketCard, MaoyanBuyTicketHandler> {

    public YdNetworkImageView image;
    public YdTextView title;
    public YdTextView summary1;
    public YdTextView summary2;
    public YdTextView summary3;
    public YdTextView button1;
    public YdTextView button2;

    public MaoyanBuyTicketViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.card_maoyan_buy_ticket_ns, new MaoyanBuyTicketHandler());

        image = (YdNetworkImageView) findView(R.id.image);
        title = (YdTextView) findView(R.id.title);
        summary1 = (YdTextView) findView(R.id.summary1);
        summary2 = (YdTextView) findView(R.id.summary2);
        summary3 = (YdTextView) findView(R.id.summary3);
        button1 = (YdTextView) findView(R.id.button1);
        button2 = (YdTextView) findView(R.id.button2);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();

        image.withImageUrl(item.getLogoUrl())
                .build();
        title.setText(item.title);

        // splitSummary returns three entries on every path, so indexes 0 to 2 always exist.
        String[] summaries = splitSummary(item.summary);
        summary1.setText(summaries[0]);
        summary2.setText(summaries[1]);
        summary3.setText(summaries[2]);

        if (item.getBottomButtons() == null || item.getBottomButtons().size() == 0) {
            findView(R.id.button_area).setVisibility(View.GONE);
            return;
        }

        findView(R.id.button_area).setVisibility(View.VISIBLE);

        button1.setText(item.getBottomButtons().get(0).name);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openButton(item, 0);
            }
        });

        // One button hides button2; with three or more buttons, only the first two are shown.
        if (item.getBottomButtons().size() < 2) {
            button2.setVisibility(View.GONE);
        } else {
            button2.setVisibility(View.VISIBLE);
            button2.setText(item.getBottomButtons().get(1).name);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.openButton(item, 1);
                }
            });
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onClick(View v) {
        actionHelper.onCardClick(item);
    }

    /**
     * Returns the three parts of summary split on "|", each trimmed, or the three fixed default
     * labels when the input is empty, does not yield exactly three parts, or has a part that is
     * blank after trimming. For example, "a | b | c" gives {"a","b","c"}, while "a|b", "a|b|c|d"
     * and "a| |c" give the defaults. The pipe is escaped because split takes a regex.
     */
    public final String[] splitSummary(String summary) {
        String[] defaults = {
                "官方平台",
                "在线购票",
                "提前选座"
        };
        if (TextUtils.isEmpty(summary)) {
            return defaults;
        }
        // String.split drops trailing empty strings, so "a|b|" yields two parts and falls back to
        // the defaults.
        String[] array = summary.split("\\|");
        if (array.length != 3) {
            return defaults;
        }
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.isEmpty(array[i])) {
                return defaults;
            }
            array[i] = array[i].trim();
            if (TextUtils.isEmpty(array[i])) {
                return defaults;
            }
        }
        return array;
    }

}
