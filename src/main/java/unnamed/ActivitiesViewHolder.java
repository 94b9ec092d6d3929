/*
 * Holds a list row that opens activities on click and shows a count label and a red dot that a
 * presenter drives. The presenter calls back through the listener field, and its onUpdate sets the
 * label and the dot. The holder registers that listener when it is built, and again when an event
 * bus event arrives on the main thread.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitiesViewHolder extends RecyclerView.ViewHolder {
    public final YdTextView countView;
    /**
     * Null or empty text hides the label (8 is GONE, 0 is VISIBLE), and the dot shows only when
     * the flag is true: onUpdate("3", true) shows "3" and the dot, onUpdate(null, false) hides
     * both.
     */
    public final UpdateListener listener = new UpdateListener() {

        @Override // unnamed.ActivitiesViewHolder.UpdateListener
        public void onUpdate(String text, boolean z) {
            ActivitiesViewHolder.this.countView.setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
            ActivitiesViewHolder.this.countView.setText(text);
            ActivitiesViewHolder.this.redPoint.setVisibility(z ? 0 : 8);
        }
    };
    public ActivitiesPresenter presenter;
    public final View redPoint;

    public ActivitiesViewHolder(View view, ActivitiesPresenter activitiesPresenter) {
        super(view);
        this.presenter = activitiesPresenter;
        this.countView = (YdTextView) view.findViewById(R.id.activities_count);
        this.redPoint = view.findViewById(R.id.activities_red_point);
        this.redPoint.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ActivitiesViewHolder.this.presenter != null) {
                    ActivitiesViewHolder.this.presenter.openActivities();
                }
            }
        });
        // The listener is removed and then added, so the holder ends up registered; with no
        // presenter both steps are skipped and clicks do nothing.
        if (this.presenter != null) {
            this.presenter.removeListener(this.listener);
        }
        if (this.presenter != null) {
            this.presenter.addListener(this.listener);
        }
    }

    public interface UpdateListener {
        void onUpdate(String str, boolean z);
    }

    public interface ActivitiesPresenter {
        void addListener(UpdateListener updateListener);

        void openActivities();

        void removeListener(UpdateListener updateListener);
    }

    /**
     * Priority 100 runs this ahead of lower-priority subscribers in the same thread mode; it hides
     * the dot and registers the listener again, so a later onUpdate can show the dot again.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsBaseEvent event) {
        if (this.redPoint != null) {
            this.redPoint.setVisibility(View.GONE);
        }
        if (this.presenter != null) {
            this.presenter.addListener(this.listener);
        }
    }
}
