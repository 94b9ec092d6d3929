/*
 * Binds a TemplateComplexSingleLayer to one list item. The constructor looks up the item's views
 * and makes this holder the click listener. bindTemplate stores the template, and onBindContent
 * then fills the image, the title and an optional count badge from it. bindTemplate must run
 * before onBindContent, because onBindContent reads the stored template.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

public class ComplexSingleLayerViewHolder extends TemplateViewHolder {


    public TemplateComplexSingleLayer template;

    public YdNetworkImageView image;
    public ImageView frame;
    public ImageView icon;
    public TextView countView;
    public TextView titleView;


    public ComplexSingleLayerViewHolder(View view) {
        super(view);
        init();
    }

    @Override
    public void onBindContent() {
        image.setFallbackUrl2(template.image).build();

        // A non-empty count shows the frame, the icon and the count together; a null or empty
        // count hides all three with GONE, so they take no space.
        if (!TextUtils.isEmpty(template.count)) {
            frame.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            countView.setText(template.count);
        } else {
            frame.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }

        titleView.setText(template.title);
    }

    @Override
    public void bindTemplate(BaseTemplate baseTemplate) {
        this.template = (TemplateComplexSingleLayer) baseTemplate;
    }

    public void init() {
        image = itemView.findViewById(R.id.item_image);
        frame = itemView.findViewById(R.id.item_frame);
        icon = itemView.findViewById(R.id.item_icon);
        countView = itemView.findViewById(R.id.item_count);
        titleView = itemView.findViewById(R.id.item_title);

        itemView.setTag(R.id.template_id, 2003);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to the listener twice: once with the template alone, then once
        // with the layer and the template.
        listener.onItemClick(template);
        listener.onItemClick(templateLayer, template);
    }
}
