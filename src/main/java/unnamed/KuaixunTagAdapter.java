/*
 * RecyclerView adapter that shows a row of clickable tag chips built in code. setTags fills the
 * shared tags list only when more than one tag is given. Binding shortens long names, wires clicks
 * to the listener plus a StatusEvent2 post, and highlights the current tag. A click re-renders
 * every row, so the current-tag styling is reapplied from each tag's isCurrentTag flag.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaixunContentNaviCardViewHolder;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KuaixunTagAdapter extends RecyclerView.Adapter<KuaixunContentNaviCardViewHolder.TagViewHolder> {
    public final List<KuaixunTagBean> tags = new ArrayList<>();
    public OnTagClickListener listener;

    public void setTags(List<KuaixunTagBean> tags) {
        // A null list leaves the current tags untouched. Any other list first clears them, and a
        // list of zero or one tag leaves the adapter empty without calling notifyDataSetChanged.
        if (tags == null) {
            return;
        }
        this.tags.clear();
        if (tags.size() > 1) {
            this.tags.addAll(tags);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Empties the list without notifying the view, so rows already shown stay until the next
     * refresh.
     */
    public void clearTags() {
        tags.clear();
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public KuaixunContentNaviCardViewHolder.TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each chip is a YdTextView sized in code: 28dp high, content-wide, with 15dp side padding
        // and 13dp text.
        YdTextView textView = new YdTextView(parent.getContext());
        textView.setLayoutParams(
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(28.0F)));
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int sidePadding = ScreenUtil.dpToPx(15.0F);
        textView.setPadding(sidePadding, 0, sidePadding, 0);
        textView.setTextColorAttr(R.attr.title_text);
        textView.setBackgroundAttr(R.attr.navigation_item_background);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        KuaixunContentNaviCardViewHolder.TagViewHolder holder = new KuaixunContentNaviCardViewHolder.TagViewHolder(textView);
        return holder;
    }

    @Override
    public void onBindViewHolder(KuaixunContentNaviCardViewHolder.TagViewHolder holder, final int position) {
        final KuaixunTagBean tag = tags.get(position);
        // Skips a null tag. The size check mirrors setTags, which never keeps a single tag.
        if (tag == null || tags.size() <= 1) {
            return;
        }
        YdTextView textView = (YdTextView) holder.itemView;
        // Names longer than five characters are cut. For example, "ABCDEFGH" shows as "ABCDE...".
        if (tag.getName().length() > 5) {
            textView.setText(tag.getName().substring(0, 5) + "...");
        } else {
            textView.setText(tag.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before a tag is clicked, since listener is used here
                // without a null check.
                listener.onClick(position);
                // Posts true with the tag's fromid and position, then rebinds all rows so the
                // highlight can follow the new current tag.
                EventBus.getDefault().post(new StatusEvent2(true, tag.getFromid(), position));
                notifyDataSetChanged();
            }
        });

        if (tag.isCurrentTag()) {
            textView.setBackgroundAttr(R.attr.kuaixun_navigation_item_background);
            textView.setTextColorAttr(R.attr.kuaixun_navigation_text_attr);
            // Posted on every bind of the current tag, so it repeats each time that row is
            // rebound.
            EventBus.getDefault().post(new StatusEvent2(false, tag.getFromid(), -1));
        } else {
            textView.setBackgroundAttr(R.attr.navigation_item_background);
            textView.setTextColorAttr(R.attr.title_text);
        }
    }

    public void onTagSelected(int position) {
    }

    public interface OnTagClickListener {
        void onClick(int position);
    }

}
