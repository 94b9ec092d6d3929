/*
 * Caches the views of one programme row in an album detail list, so a RecyclerView adapter can
 * bind them without repeated view lookups. bindPlayLabel switches the row's label image between a
 * pay drawable and a listen drawable.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

public class ProgrammeViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView playCountView;
    public TextView lengthView;
    public TextView updateTimeView;
    public final ImageView playLabelView;

    public ProgrammeViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_title);
        playCountView = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_playcount);
        lengthView = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_length);
        updateTimeView = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_updatetime);
        playLabelView = (ImageView) itemView.findViewById(R.id.img_item_album_detail_programme_playlabel);
    }

    /**
     * Returns the row root view held by the base ViewHolder.
     */
    public View getItemView(){
        return itemView;
    }

    /**
     * true selects programme_pay, false selects programme_listen.
     */
    public void bindPlayLabel(boolean is) {
        playLabelView.setImageResource(is ? R.drawable.programme_pay : R.drawable.programme_listen);
    }

}
