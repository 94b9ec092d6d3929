/*
 * Shows one stock search result with its name, code, market icon and an add control, and lets the
 * user book the stock's channel or open it. The hosting screen is reached through a weak
 * reference, and all booking and navigation work is passed to it when it is a
 * SearchStockChannelActivity. A single static flag, shared by every holder, blocks further add
 * clicks while a booking is pending. The flag is cleared on bind, on a matching booking event, or
 * by resetBookingInProgress.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * Held weakly so a holder does not keep the screen alive; once the reference is cleared, every
     * instanceof check fails and clicks do nothing.
     */
    public final WeakReference<Context> contextRef;
    public final TextView nameView;
    public final TextView codeView;
    public final TextView addView;
    public final TextView addedView;
    public final ProgressBar progressBar;
    public final YdNetworkImageView marketIconView;
    /**
     * Static: one value for all holders in the process, so a booking started from one row blocks
     * add clicks on every row.
     */
    public static boolean bookingInProgress;
    public Channel channel;

    public StockSearchViewHolder(View itemView, Context context) {
        super(itemView);

        contextRef = new WeakReference<>(context);
        nameView = (TextView) itemView.findViewById(R.id.stock_name);
        codeView = (TextView) itemView.findViewById(R.id.stock_id);
        marketIconView = (YdNetworkImageView) itemView.findViewById(R.id.market_icon);
        addView = (TextView) itemView.findViewById(R.id.stock_add);
        addedView = (TextView) itemView.findViewById(R.id.stock_added);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        // Field initializers run before this constructor body, so itemClickListener is already set
        // here even though it is declared further down.
        itemView.setOnClickListener(itemClickListener);
    }

    public final void bindMarketIcon() {
        // Market codes match case-insensitively; an unmatched or null code leaves the icon view as
        // it was.
        if ("sz".equalsIgnoreCase(channel.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_sz);
        } else if ("hk".equalsIgnoreCase(channel.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_hk);
        } else if ("sh".equalsIgnoreCase(channel.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_sh);
        } else if ("uk".equalsIgnoreCase(channel.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_uk);
        } else if ("us".equalsIgnoreCase(channel.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_us);
        }
    }

    public final void bindAddState() {
        // Selected channels show the added label with no click handler on add; others show add
        // wired to bookClickListener. Both states hide the progress bar.
        if (channel.bSelected) {
            //是否选中
            addView.setVisibility(View.GONE);
            addView.setOnClickListener(null);
            addedView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.VISIBLE);
            addView.setOnClickListener(bookClickListener);
            addedView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public static boolean isBookingInProgress() {
        return bookingInProgress;
    }

    public static void resetBookingInProgress() {
        bookingInProgress = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only NamedEntry events whose fromId equals this channel's fromId apply; the selection is
        // re-read from ChannelManager rather than assumed.
        if (event instanceof NamedEntry && TextUtils.equals(((NamedEntry) event).getFromId(), channel.fromId)) {
            bookingInProgress = false;
            channel.bSelected = ChannelManager.getInstance().isSelected(channel);
            bindAddState();
        }
    }

    public void bind(Channel channel, int position, String keyword) {
        // The flag is cleared before rebinding and set again below only if the screen says this
        // channel is still being booked, which shows the progress bar in place of the add control.
        bookingInProgress = false;

        this.channel = channel;

        // channel must be non-null, since bindMarketIcon and bindAddState read it directly.
        this.nameView.setText(this.channel.name);
        this.codeView.setText(this.channel.stockCode);

        bindMarketIcon();
        bindAddState();

        if (contextRef.get() instanceof SearchStockChannelActivity &&
                ((SearchStockChannelActivity) contextRef.get()).isChannelInBookingProcess(this.channel)) {
            bookingInProgress = true;
            progressBar.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
        }
    }

    public final View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (bookingInProgress) {
                return;
            }

            if (contextRef.get() instanceof SearchStockChannelActivity) {
                // The screen's return value becomes the shared flag, so a booking that fails to
                // start leaves add visible and clickable.
                bookingInProgress = ((SearchStockChannelActivity) contextRef.get()).bookStockChannel(channel);
            }

            if (bookingInProgress) {
                //show progress(anim)
                progressBar.setVisibility(View.VISIBLE);
                addView.setVisibility(View.GONE);
            }
        }
    };

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // While the screen reports any booking in progress, row taps are ignored; otherwise
            // the channel opens and is then added to search history.
            if (contextRef.get() instanceof SearchStockChannelActivity && ((SearchStockChannelActivity) contextRef.get()).isInBookingProcess()) {
                return;
            }

            if (contextRef.get() instanceof SearchStockChannelActivity) {
                ((SearchStockChannelActivity) contextRef.get()).toNextActivity(channel, true);
                ((SearchStockChannelActivity) contextRef.get()).addSearchWordInHistory(channel);
            }
        }
    };

}
