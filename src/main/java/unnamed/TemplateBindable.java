package unnamed;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

/**
 * A sub view of a template card that shows one template of a layer and reports its clicks to
 * the card's presenter.
 */
public interface TemplateBindable {

    void bind(BaseTemplate template, BaseTemplate oldTemplate, TemplateComplexSingleLayer templateLayer, TemplatePresenter listener);
}
