package unnamed;

import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * Match item of template 3006: the match card of template 2008 (MatchCardViewHolder: teams, time,
 * reserve button) with the item's sub title under its title and the row's header title above it.
 */
public class Template3006ViewHolder extends MatchCardViewHolder {
    public final TextView subTitleView;
    public final TextView headerTitleView;

    public Template3006ViewHolder(View itemView) {
        super(itemView);
        subTitleView = (TextView) rootView.findViewById(R.id.item_sub_title);
        headerTitleView = (TextView) rootView.findViewById(R.id.item_header_title);
        // Exposure reports read the template type from this tag.
        rootView.setTag(R.id.template_id, 3006);
    }

    @Override
    public void onBindContent() {
        super.onBindContent();
        subTitleView.setText(template.subTitle);
        if (headerTitleView != null && templateLayer != null) {
            headerTitleView.setText(templateLayer.headerTitle);
        }
    }
}
