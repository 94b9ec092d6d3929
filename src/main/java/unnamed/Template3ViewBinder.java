/*
 * Maps every Template3 card to TemplateViewHolder3, whatever its fields, and reports that holder
 * as the only class it can produce.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateViewHolder3;
import com.wellatro.news.ui.newslist.data.template.Template3;

public class Template3ViewBinder extends CardViewHolderFactory<Template3> {
    @Override
    public Class<?> getFallbackClass() {
        return Template3.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{TemplateViewHolder3.class};
    }

    @Override
    public Class<?> getViewHolderClass(Template3 card) {
        return TemplateViewHolder3.class;
    }
}
