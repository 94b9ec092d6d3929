/*
 * Base view holder for template cards: bind stores the layer, position and presenter, then calls
 * the empty bindTemplate and onBindContent hooks in that order for subclasses to fill in.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;

public class TemplateViewHolder extends BaseViewHolder3 implements View.OnClickListener {

    public TemplateComplexTopLayer templateLayer;
    public int position;
    public TemplatePresenter listener;

    public TemplateViewHolder(View itemView) {
        super(itemView);
    }

    public void bindTemplate(BaseTemplate template) {

    }

    public void onBindContent() {
    }

    /**
     * The fields are set before the hooks run, so overrides can read them.
     */
    public void bind(TemplateComplexTopLayer templateLayer, final int position, final TemplatePresenter listener, BaseTemplate template) {
        this.templateLayer = templateLayer;
        this.position = position;
        this.listener = listener;
        bindTemplate(template);
        onBindContent();
    }

    @Override
    public void onClick(View v) {

    }


}
