/*
 * Binds one filter tree node to a checkable text row. It shows the node's title, stores the node
 * as the view tag and attaches the shared click listener. It picks the selected state and the text
 * color from the node's expanded, selected and enabled flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.common.R;
import com.wellatro.customwidgets.filter.view.FilterCheckedTextView;

public class FilterViewHolder<DATA extends TreeNode> extends RecyclerView.ViewHolder {
    public final FilterCheckedTextView textView;
    public final View.OnClickListener clickListener;
    public Context context;

    public FilterViewHolder(Context context, View itemView, View.OnClickListener clickListener) {
        super(itemView);
        textView = (FilterCheckedTextView) itemView.findViewById(R.id.tv_item);
        this.clickListener = clickListener;
        this.context = context;
    }

    public void bind(DATA data) {
        textView.setText(data.getTitle());
        // Keeping the node as the tag lets a listener shared by all rows recover the node from the
        // clicked view.
        textView.setTag(data);
        // Only expanded nodes show as selected and get a highlight color. A collapsed node uses
        // the theme title color whatever its selected or enabled flags are.
        if (data.expanded) {
            textView.setSelected(true);
            if (data.selected) {  //指定节点被选中
                textView.setTextColor(context.getResources().getColor(R.color.red_ed2626));
            } else if (data.enabled) {//节点可用
                textView.setTextColor(Color.parseColor("#FFBE43"));
            } else {//节点不可用
                textView.setTextColorAttr(R.attr.title_text);
            }
        } else {
            textView.setSelected(false);
            textView.setTextColorAttr(R.attr.title_text);
        }
        textView.setOnClickListener(clickListener);
    }
}
