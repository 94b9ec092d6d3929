/*
 * Inflates a row layout without attaching it to the parent, then binds a CompositeKey2 to it: key
 * becomes the title text, firstValue the icon resource, secondValue the color resource for the
 * lower divider, and flag shows or hides the top divider.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

public class TitleIconViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public View divideLine;
    public final View topDivider;

    public TitleIconViewHolder(ViewGroup parent, @LayoutRes int layoutResource) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false));
        // The layout must contain views with the ids title, icon, divide_line and topDivider; a
        // missing one leaves a null field, and bind then fails.
        title = (TextView) itemView.findViewById(R.id.title);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        divideLine = itemView.findViewById(R.id.divide_line);
        topDivider = itemView.findViewById(R.id.topDivider);
    }

    public void bind(CompositeKey2 item) {
        title.setText(item.key);
        icon.setImageResource(item.firstValue);
        divideLine.setBackgroundColor(divideLine.getResources().getColor(item.secondValue));
        // GONE rather than INVISIBLE, so a hidden top divider takes up no space.
        topDivider.setVisibility(item.flag ? View.VISIBLE : View.GONE);
    }
}
