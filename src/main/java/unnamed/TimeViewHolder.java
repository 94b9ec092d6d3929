/*
 * An image news holder that also shows the card's date, formatted by DateUtils against the stored
 * server time after the base binding runs.
 */
package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdTextView;

public class TimeViewHolder extends NewsImageViewHolder {
    public YdTextView timeView;
    public TimeViewHolder(View view) {
        super(view);
        this.timeView = (YdTextView) view.findViewById(R.id.time);
    }

    @Override
    public void bindData() {
        super.bindData();
        this.timeView.setText(DateUtils.formatTime(((Card)this.data).date, this.timeView.getContext(), UserDataStore.getInstance().serverTime));
    }
}
