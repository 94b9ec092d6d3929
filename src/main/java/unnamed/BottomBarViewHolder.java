/*
 * Binds one bottom-bar action (icon, title and text color) and handles its tap. Some action codes
 * first change their own icon, and the night-mode code also flips the app theme. Every tap is then
 * forwarded to ActionListener with the item's code.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

public class BottomBarViewHolder extends BaseViewHolder2 {
    public final YdImageView imageView;
    public final YdTextView nameView;
    public final ActionListener listener;
    public final LinearLayout itemView;

    public BottomBarViewHolder(View v, ActionListener listener) {
        super(v);
        imageView = v.findViewById(R.id.imv_bg);
        nameView = v.findViewById(R.id.name);
        itemView = v.findViewById(R.id.item);
        this.listener = listener;
    }


    /**
     * A null item leaves the view as it was, including any click listener from an earlier bind.
     */
    public void bind(final ShareItem2 item, int colorRes) {
        if (item == null) {
            return;
        }

        nameView.setTextColor(colorRes);
        nameView.setText(item.getTitle());
        imageView.setBackgroundAttr(item.getIcon());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 31 and 30 swap in their favorite-transition selectors; other codes keep
                // their icon.
                switch (item.getCode()) {
                    case 31:
                        imageView.setBackgroundAttr(R.attr.selector_content_bottom_to_favorite);
                        break;
                    case 30:
                        imageView.setBackgroundAttr(R.attr.selector_content_bottom_from_favorite_to_cancel);
                        break;
                    case 36:
                        // The icon, label and theme event change only when toggleNightMode reports
                        // success; the mode is then read back to choose the icon and the label for
                        // switching back.
                        if (NightModeHelper.toggleNightMode()) {
                            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
                            imageView.setBackgroundAttr(isNightMode ? R.attr.selector_content_bottom_night_to_day:
                                    R.attr.selector_content_bottom_day_to_night);
                            nameView.setText(isNightMode ? "日间模式" : "夜间模式");
                            EventBus.getDefault().post(new EmptyEvent2());
                        }

                        break;
                }

                // Runs for every code, after any icon change above.
                listener.onActionSelected(item.getCode());
            }
        });
    }

    public interface ActionListener {
        void onActionSelected(int actionCode);
    }
}
