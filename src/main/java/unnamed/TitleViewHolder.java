/*
 * Holds a title row's text and icon views and fills them from a TitleData in bind, which sets the
 * text and an icon resource id.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView titleIcon;

    public TitleViewHolder(View itemView) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(R.id.title_text);
        this.titleIcon = (ImageView) itemView.findViewById(R.id.title_icon);
    }

    public void bind(TitleData data) {
        titleText.setText(data.text);
        titleIcon.setImageResource(data.iconRes);
    }
}
