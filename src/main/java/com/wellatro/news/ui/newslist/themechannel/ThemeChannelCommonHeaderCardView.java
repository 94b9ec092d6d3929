/*
 * A list-item view that shows a theme channel's header: icon, name and a subscribe (book) button.
 * Construction inflates the layout through ListLayoutHelper and caches the child views; setData
 * then binds a ThemeChannelCard. Clicks go to the injected ThemeChannelCardHelper: the header line
 * launches the channel, and the book button starts a subscribe request. That request reports back
 * through listener, which drives the button's progress and toggle states. On success, the listener
 * copies the returned channel id into the card and posts a NamedEntry on the EventBus.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelTask;
import unnamed.ListLayoutHelper;
import unnamed.NamedEntry;
import unnamed.ThemeChannelCard;
import unnamed.ThemeChannelCardHelper;

public class ThemeChannelCommonHeaderCardView extends YdRelativeLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener, ListLayoutHelper.LayoutInflatedListener {
    /**
     * Set once initViews has run, so later calls skip the view lookups and listener wiring.
     */
    public boolean initialized;

    /**
     * Read by the listener, which shows progress only when this is an activity of the expected
     * type, and by updateChannelInfo, which returns early when it is null.
     */
    public Context context;

    public YdNetworkImageView headerIcon;
    public TextView headerName;
    public View headerLine;
    public YdProgressButton bookButton;
    /**
     * Null until setThemeChannelHeaderActionHelper is called. Until then, header and book clicks
     * do nothing and the book button stays hidden.
     */
    public ThemeChannelCardHelper actionHelper;

    public ThemeChannelCard card;

    public ThemeChannelCommonHeaderCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelCommonHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init(context);
    }

    public ThemeChannelCommonHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.init(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_item_common_header;
    }

    /**
     * Inflation has to come first, because initViews looks up children of the inflated layout.
     */
    public void init(Context context) {
        this.context = context;

        ListLayoutHelper.getInstance().inflateInto(this);

        this.initViews();
    }

    /**
     * Applies the shared edge padding once the layout has been inflated.
     */
    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public final void onHeaderClick() {
        if (this.actionHelper != null) {
            this.actionHelper.launchThemeChannel(card);
        }
    }

    public final void onBookClick() {
        if (this.actionHelper != null) {
            this.actionHelper.openThemeChannel(card, listener);
        }
    }

    /**
     * A click on the button in its selected state does nothing; only a click in the unselected
     * state starts a subscribe through onBookClick.
     */
    @Override
    public void onClickInSelectedState(View viewWithState) {

    }

    @Override
    public void onClickInUnSelectedState(View viewWithState) {
        onBookClick();
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;

        this.headerIcon = (YdNetworkImageView) this.findViewById(R.id.header_icon);
        this.headerName = (TextView) this.findViewById(R.id.headerName);
        this.headerLine = this.findViewById(R.id.headerLine);
        // Only the header line is given this click listener, and onClick checks for its id, so
        // tapping other parts of this view does not launch the channel.
        this.headerLine.setOnClickListener(this);

        this.bookButton = (YdProgressButton) this.findViewById(R.id.channel_book);
        this.bookButton.setOnButtonClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.headerLine) {
            onHeaderClick();
        }
    }

    /**
     * A card that does not implement ThemeChannelCard is ignored, and the view keeps its previous
     * binding.
     */
    public void setData(Card abstractCard, int position) {
        if (abstractCard instanceof ThemeChannelCard) {
            this.card = (ThemeChannelCard) abstractCard;
            this.bindHeader();
        }
    }

    public void setThemeChannelHeaderActionHelper(ThemeChannelCardHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * The button's visibility and selected state both follow the helper's answer; with no helper,
     * the button is hidden and unselected.
     */
    public final void updateBookButton() {
        boolean showBookButton = actionHelper != null && actionHelper.shouldShowBookButton(this.card);

        bookButton.setVisibility(showBookButton ? View.VISIBLE : View.GONE);
        bookButton.setSelected(showBookButton);
    }

    /**
     * The icon is requested at 81 by 81. For a ThemeChannelCommonHeaderCard, getThemeChannel
     * supplies an empty Channel rather than null.
     */
    public final void bindHeader() {
        headerIcon.setCustomizedImageSize(81, 81);
        headerIcon.setImageUrl(this.card.getThemeChannel().image, 5, false);
        headerName.setText(this.card.getThemeChannel().name);

        updateBookButton();
    }

    /**
     * Callback for the subscribe task started by onBookClick: it shows progress on start, toggles
     * the button and updates the channel on success, and restores the button's content on failure.
     */
    public ChannelTask.ChannelTaskListener listener = new ChannelTask.ChannelTaskListener() {
        @Override
        public void onStarted() {
            // Progress is shown only when the context is that activity type; otherwise the button
            // is left as it is while the task runs.
            if (!(context instanceof HipuBaseAppCompatActivity)) {
                return;
            }
            bookButton.showProgress();
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
        }

        @Override
        public void onChannelReady(Channel channel) {
            // The button is flipped first, then the card is updated from the returned channel.
            bookButton.toggle();
            updateChannelInfo(channel);
        }

        @Override
        public void onFailed() {
            bookButton.showContent();
        }
    };

    /**
     * Returns early when there is no context, no channel, or a channel with an empty id. The
     * card's id is always overwritten, but shareId is filled in only when the card has none, so an
     * existing share id is kept. The NamedEntry posted afterwards carries the id, the name and
     * true.
     */
    public final void updateChannelInfo(Channel c) {
        if (context == null || c == null || TextUtils.isEmpty(c.id)) {
            return;
        }
        card.getThemeChannel().id = c.id;
        if (card.getThemeChannel().shareId == null && c.shareId != null) {
            card.getThemeChannel().shareId = c.shareId;
        }
        EventBus.getDefault().post(new NamedEntry(c.id, c.name, true));
    }
}
