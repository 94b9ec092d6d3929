/*
 * View holder for a template card with a title and a summary line, whose colors come from the
 * template unless night mode is on. bindTemplate stores the template, onBindContent renders it,
 * and clicks on the whole item report and open it through the inherited listener. bindTemplate
 * must run before onBindContent or onClick, since both read the template field.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

public class ComplexSingleLayerViewHolder2 extends TemplateViewHolder {

    public TextView titleView;
    public TextView summaryView;

    public TemplateComplexSingleLayer template;

    public ComplexSingleLayerViewHolder2(View view) {
        super(view);
        init();
    }

    @Override
    public void onBindContent() {
        titleView.setText(template.title);
        summaryView.setText(template.summary);
        final boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        // In night mode, or without a template color, the title uses the fixed red resource;
        // otherwise the color string goes to Color.parseColor, which throws
        // IllegalArgumentException for text it cannot parse.
        if (isNightMode || TextUtils.isEmpty(template.titleColor)) {
            titleView.setTextColor(itemView.getContext().getColor(R.color.red_fc4246));
        } else {
            titleView.setTextColor(Color.parseColor(template.titleColor));
        }
        int summaryColor;
        // Night mode always uses the night text color and ignores the template; day mode uses the
        // template color if present and the default title text color otherwise.
        if (isNightMode) {
            summaryColor = itemView.getContext().getColor(R.color.title_text_nt);
        } else if (TextUtils.isEmpty(template.summaryColor)) {
            summaryColor = itemView.getContext().getColor(R.color.title_text);
        } else {
            summaryColor = Color.parseColor(template.summaryColor);
        }
        summaryView.setTextColor(summaryColor);
    }

    /**
     * 加载data数据
     */
    @Override
    public void bindTemplate(BaseTemplate baseTemplate) {
        template = (TemplateComplexSingleLayer) baseTemplate;
    }

    public void init() {
        titleView = (TextView) itemView.findViewById(R.id.item_title);
        summaryView = (TextView) itemView.findViewById(R.id.item_sub_title);

        itemView.setTag(R.id.template_id, 2005);
        // The holder is its own click listener, so a tap anywhere on the item reaches onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * 点击条目
     */
    @Override
    public void onClick(View view) {
        // The click is reported before the template is opened.
        listener.reportClick(templateLayer, template);
        listener.openTemplate(template);
    }
}
