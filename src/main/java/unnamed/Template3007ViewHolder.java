package unnamed;

import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * Match item of template 3007: the match card of template 2008 (MatchCardViewHolder: teams, time,
 * reserve button) with the item's sub title under its title.
 */
public class Template3007ViewHolder extends MatchCardViewHolder {
    public final TextView subTitleView;

    public Template3007ViewHolder(View itemView) {
        super(itemView);
        subTitleView = (TextView) rootView.findViewById(R.id.item_sub_title);
        // Exposure reports read the template type from this tag.
        rootView.setTag(R.id.template_id, 3007);
    }

    @Override
    public void onBindContent() {
        super.onBindContent();
        subTitleView.setText(template.subTitle);
    }
}
