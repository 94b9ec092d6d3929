/*
 * View holder for a two-layer image template, showing an image, an optional corner tag and a title
 * and subtitle. bindTemplate must run before onBindContent, which reads the stored template;
 * clicks go to the listener as a template click and then as a click report.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

public class TwoLayerImageViewHolder extends TemplateViewHolder {
    public YdNetworkImageView image;
    public TextView tagView;
    public TextView titleView;
    public TextView subTitleView;

    public TemplateComplexSingleLayer template;
    public int cornerRadius;

    public TwoLayerImageViewHolder(View itemView) {
        super(itemView);
        init();
    }

    @Override
    public void onBindContent() {
        // The image is loaded from the template's image URL through the network view's builder.
        image.setFallbackUrl2(template.image).build();

        // An empty or null tag hides the tag view entirely.
        if (TextUtils.isEmpty(template.topRightTag)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            // Radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the top-right and bottom-left corners are rounded.
            bg.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius});
            // The tag background colour comes from the template, with the transparent colour
            // resource passed as the fallback.
            bg.setColor(ColorParser2.parseColor(template.topRightTagBg, R.color.transparent));
            tagView.setBackground(bg);
            tagView.setText(template.topRightTag);
        }

        titleView.setText(template.title);
        subTitleView.setText(template.subTitle);
    }

    @Override
    public void bindTemplate(BaseTemplate data) {
        // The cast needs a TemplateComplexSingleLayer; any other template type throws
        // ClassCastException.
        this.template = (TemplateComplexSingleLayer) data;
    }

    public void init() {
        image = (YdNetworkImageView) rootView.findViewById(R.id.item_image);
        tagView = (TextView) rootView.findViewById(R.id.item_tag);
        titleView = (TextView) rootView.findViewById(R.id.item_title);
        subTitleView = (TextView) rootView.findViewById(R.id.item_sub_title);
        // Tags the root view with template id 2002.
        rootView.setTag(R.id.template_id, 2002);
        rootView.setOnClickListener(this);
        // getDimension gives pixels as a float, and the cast truncates them.
        cornerRadius = (int) rootView.getContext().getResources().getDimension(R.dimen.template_two_layer_image_corner);
    }

    @Override
    public void onClick(View view) {
        // Navigation is triggered before the click is reported.
        listener.onTemplateClick(templateLayer, template);
        listener.reportClick(template);
    }
}
