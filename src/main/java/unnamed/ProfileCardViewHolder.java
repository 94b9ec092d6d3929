package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * One row of NaviProfileCardManagementActivity's two lists (ProfileCardAdapter): a profile card's
 * name and one action button. In the list of shown cards the button hides the card, in the list
 * of hidden cards ("editable" rows) it adds the card back; the page (an OnCardChangeListener)
 * moves the name between its two lists.
 */
public class ProfileCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * The management page: moves a card name from the shown to the hidden list or back.
     */
    public interface OnCardChangeListener {
        void onDataDetach(String cardName);

        void onDataAdd(String cardName);
    }

    public final TextView nameView;
    public final ImageView actionView;
    public String cardName;
    public boolean editable;

    public ProfileCardViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.title);
        actionView = (ImageView) itemView.findViewById(R.id.action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardName == null || !(v.getContext() instanceof OnCardChangeListener)) {
                    return;
                }
                OnCardChangeListener listener = (OnCardChangeListener) v.getContext();
                if (editable) {
                    listener.onDataAdd(cardName);
                } else {
                    listener.onDataDetach(cardName);
                }
            }
        });
    }

    /**
     * Shows a card name; editable rows (the hidden list) get the add button, the others the
     * remove button.
     */
    public void bind(String name, boolean editable) {
        this.cardName = name;
        this.editable = editable;
        nameView.setText(name);
        actionView.setImageResource(editable ? R.drawable.channels_edit_add : R.drawable.channels_edit_close);
    }
}
