/*
 * Shows one FM content entry with its title, source and comment count, plus a date and a time
 * split from a single date string, and highlights the entry opened last. The opened docid is kept
 * in SessionState. A click records it and posts an FMContentClickEvent on EventBus. Every holder
 * registered between onAttach and onDetach then recolours its title by comparing its own docid
 * with the stored one, which clears the previous highlight.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioCardAction;
import unnamed.FMContentClickEvent;
import unnamed.NightModePrefs;
import unnamed.SessionState;

public class FMContentViewHolder extends NewsBaseViewHolder<AudioCard, AudioCardAction> {

    public final YdTextView titleView;
    public final YdTextView sourceView;
    public final YdTextView commentCountView;
    public final YdTextView dateView;
    public final YdTextView timeView;
    public final Resources resources;

    public FMContentViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_content, AudioCardAction.create());
        titleView = (YdTextView) findView(R.id.title);
        sourceView = (YdTextView) findView(R.id.source);
        commentCountView = (YdTextView) findView(R.id.commentCount);
        dateView = (YdTextView) findView(R.id.date);
        timeView = (YdTextView) findView(R.id.time);
        resources = itemView.getResources();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();

        updateTitleColor(TextUtils.equals(SessionState.getLastUrl(), item.docid));

        titleView.setText(item.title);
        sourceView.setText(item.source);
        commentCountView.setText(item.commentCount + "评");
        // item.date must match this pattern. On a ParseException the stack trace is printed and
        // both the date and time views show empty text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String datestr = "";
        String timestr = "";
        try {
            Date datetime = format.parse(item.date);
            // %tF yields year-month-day joined by dashes, which are replaced with dots. %tR yields
            // the hours and minutes on a 24-hour clock.
            datestr = String.format("%tF", datetime).replaceAll("-", ".");
            timestr = String.format("%tR", datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateView.setText(datestr);
        timeView.setText(timestr);
    }

    public final void updateTitleColor(boolean isClicked) {
        if (isClicked) {
            titleView.setTextColor(resources.getColor(R.color.red_fd4246));
        } else {
            titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ? resources.getColor(R.color.title_text_nt) : resources.getColor(R.color.title_text));
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The isRegistered checks make attach and detach safe to repeat, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The title's current color stands for the selected state. An entry already shown in red
        // skips the save and the broadcast and goes straight to super.onClick.
        if (titleView.getCurrentTextColor() != resources.getColor(R.color.red_fd4246)) {
            SessionState.setLastUrl(item.docid);
            updateTitleColor(true);
            EventBus.getDefault().post(new FMContentClickEvent());
        }
        super.onClick(v);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(FMContentClickEvent event) {
        updateTitleColor(TextUtils.equals(SessionState.getLastUrl(), item.docid));
    }
}
