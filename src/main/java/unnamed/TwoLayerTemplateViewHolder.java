/*
 * Shows a two-layer template card as a title above a horizontal row of child views. There is one
 * child per sub-item of type 2002 or 2003, with 3dp spacers between them, and the card's width is
 * sized to fit the row. bindTemplate must run before onBindContent, which reads the stored
 * template. init, called from the constructor, finds the views, tags the item view and makes the
 * whole card clickable.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateView2002;
import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateView2003;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTwoLayer;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class TwoLayerTemplateViewHolder extends TemplateViewHolder {

    public TemplateComplexTwoLayer template;
    public List<TemplateComplexSingleLayer> subItems;

    public YdConstraintLayout rootView;
    public TextView titleView;
    public LinearLayout horizontalArea;

    public TwoLayerTemplateViewHolder(View itemView) {
        super(itemView);
        init();
    }

    @Override
    public void onBindContent() {
        // Needs bindTemplate to have stored a template whose complexItems list is not null;
        // otherwise this throws NullPointerException.
        subItems = template.complexItems;
        titleView.setText(template.title);

        int length = subItems.size();
        int showCapability = template.itemCount;

        // At most itemCount sub-items are shown. For example, 5 items with itemCount 3 show the
        // first 3, and 2 items with itemCount 3 show both.
        if (length > showCapability) {
            length = showCapability;
        } else {
            length = subItems.size();
        }

        // Width starts at a fixed 20dp and grows by 91dp for each shown child and 3dp for each
        // spacer. Three 2002 items give 20 + 3×91 + 2×3 = 299dp.
        int totalWidth = ScreenUtil.dp2px(20.0F);

        // Removes child views added for an earlier item before adding the new ones.
        horizontalArea.removeAllViews();

        for (int i = 0; i < length; ++i) {
            // A sub-item of any other template type adds no view and no width, but a spacer still
            // follows it unless it is last.
            if (subItems.get(i).template == 2002) {
                TemplateView2002 templateView2002 = new TemplateView2002(itemView.getContext());
                templateView2002.bind(templateLayer, template, subItems.get(i), listener);
                horizontalArea.addView(templateView2002);
                totalWidth += ScreenUtil.dp2px(91.0F);
            } else if (subItems.get(i).template == 2003) {
                TemplateView2003 templateView2003 = new TemplateView2003(itemView.getContext());
                templateView2003.bind(templateLayer, template, subItems.get(i), listener);
                horizontalArea.addView(templateView2003);
                totalWidth += ScreenUtil.dp2px(91.0F);
            }

            if (i != length - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dp2px(3.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                View separatorLine = new View(itemView.getContext());
                separatorLine.setLayoutParams(params);
                horizontalArea.addView(separatorLine);
                totalWidth += ScreenUtil.dp2px(3.0F);
            }
        }
        // The width goes into the root's RecyclerView layout params, so the cast fails if the root
        // sits in any other kind of parent.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        params.width = totalWidth;
        rootView.setLayoutParams(params);
    }

    @Override
    public void bindTemplate(BaseTemplate baseTemplate) {
        // The cast throws ClassCastException for any template type other than
        // TemplateComplexTwoLayer.
        template = (TemplateComplexTwoLayer) baseTemplate;
    }

    public void init() {
        rootView = (YdConstraintLayout) itemView.findViewById(R.id.item_root_view);
        titleView = (TextView) itemView.findViewById(R.id.item_header_title);
        horizontalArea = (LinearLayout) itemView.findViewById(R.id.item_horizontal_area);
        // Tags the item view with template id 2004 and its row of child views so they can be read
        // back from the view.
        itemView.setTag(R.id.template_id, 2004);
        itemView.setTag(R.id.template_item_area, horizontalArea);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A card click goes to the listener twice: first as an item click with this template, then
        // as a layer click with templateLayer.
        listener.onItemClick(template);
        listener.onLayerClick(templateLayer);
    }

}
