/*
 * View holder for a menu row with four buttons; each button's click goes to the matching
 * ActionListener method. The views are looked up and wired once, in the constructor, so the layout
 * passed in must contain all four ids.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;

public class ChannelMenuViewHolder extends RecyclerView.ViewHolder {
    /**
     * May be null; every click handler checks it and then does nothing.
     */
    public final ActionListener listener;
    public final View appButton;
    public final View stockButton;
    public final View booksButton;
    public final View topicButton;

    public ChannelMenuViewHolder(final View itemView, final ActionListener listener) {
        super(itemView);
        this.listener = listener;
        this.appButton = itemView.findViewById(R.id.yingyonghao);
        this.appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onAppClick();
                }
            }
        });
        this.stockButton = itemView.findViewById(R.id.mystock);
        this.stockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onStockClick();
                }
            }
        });
        this.booksButton = itemView.findViewById(R.id.books);
        this.booksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onBooksClick();
                }
            }
        });
        this.topicButton = itemView.findViewById(R.id.topic);
        this.topicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onTopicClick();
                }
            }
        });
    }

    /**
     * One callback per button, each called with no arguments: app, stock, books and topic, in the
     * order the constructor wires them.
     */
    public interface ActionListener {
        void onAppClick();

        void onStockClick();

        void onBooksClick();

        void onTopicClick();
    }
}
