/*
 * Picks a view holder for TemplateComplexTopLayer cards from their template code. Codes 1002, 1003
 * and 1004 share the horizontal holder, and any other code gets DummyViewHolder. The horizontal
 * holder is the only supported class, and the fallback is the data class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateComplexHorizontalViewHolder;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.terra.DummyViewHolder;

public class ComplexTopLayerViewTypeMapper extends CardViewHolderFactory<TemplateComplexTopLayer> {

  @Override
  public Class<?> getFallbackClass() {
    return TemplateComplexTopLayer.class;
  }

  @Override
  public Class<?>[] getSupportedClasses() {
    return new Class[] {TemplateComplexHorizontalViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(TemplateComplexTopLayer templateComplexTopLayer) {
    switch (templateComplexTopLayer.template) {
      case 1002:
      case 1003:
      case 1004:
        return TemplateComplexHorizontalViewHolder.class;
      default:
        // Unknown codes still get a holder, so rendering never lacks one.
        return DummyViewHolder.class;
    }
  }
}
