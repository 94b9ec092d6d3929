/*
 * RecyclerView adapter that shows one view per BaseTemplate of a top layer and appends a "more"
 * item when the top layer's itemMore is set. setData must run before use, because the item count
 * and binding read topLayer and templates. View types are the template codes, with -999 for the
 * more item, whose holder is kept so touches can be forwarded to it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;

import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {

  public TemplateComplexTopLayer topLayer;
  public TemplatePresenter callback;
  public ArrayList<BaseTemplate> templates;
  public int fromType;
  /**
   * Last created more-item holder; null until one is created, and reset by setData when itemMore
   * is off.
   */
  public TemplateMoreViewHolder moreHolder;

  @Override
  public void onBindViewHolder(@NonNull TemplateViewHolder templateViewHolder, int i) {
    // Position templates.size() exists only when itemMore is set, since getItemCount adds one item
    // only then.
    if (i == templates.size()) {
      // the trailing "more" item is bound with the top layer itself
      templateViewHolder.bind(topLayer, fromType, callback, topLayer);
    } else {
      templateViewHolder.bind(topLayer, fromType, callback, templates.get(i));
    }
  }

  public void setData(TemplateComplexTopLayer topLayer, int fromType,
      TemplatePresenter templatePresenter,
      @NonNull ArrayList<BaseTemplate> templates) {
    this.topLayer = topLayer;
    this.fromType = fromType;
    this.callback = templatePresenter;
    this.templates = templates;
    if (!topLayer.itemMore) {
      this.moreHolder = null;
    }
  }

  @Override
  public int getItemCount() {
    // E.g. three templates with itemMore give four items, the fourth being the more item at
    // position 3.
    return topLayer.itemMore ? templates.size() + 1 : templates.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (position == templates.size()) {
      return -999;
    }
    return templates.size() > 0 ? templates.get(position).template : -1;
  }

  /**
   * Does nothing until a more holder exists; otherwise forwards the event and the parent size to
   * it.
   */
  public void handleMoreTouch(MotionEvent event, int parentWidth, int parentHeight) {
    if (moreHolder == null) {
      return;
    }
    moreHolder.handleTouchEvent(event, parentWidth, parentHeight);
  }

  @Override
  @NonNull
  public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // Each case matches a template value from the data; the more holder is stored before it is
    // returned so handleMoreTouch can reach it.
    switch (i) {
      case -999:
        moreHolder = new TemplateMoreViewHolder(inflater.inflate(R.layout.template_more, viewGroup, false));
        return moreHolder;
      case 2002:
        return new TwoLayerImageViewHolder(
            inflater.inflate(R.layout.template_2002, viewGroup, false));
      case 2003:
        return new ComplexSingleLayerViewHolder(
            inflater.inflate(R.layout.template_2003, viewGroup, false));
      case 2004:
        return new TwoLayerTemplateViewHolder(
            inflater.inflate(R.layout.template_2004, viewGroup, false));
      case 2005:
        return new ComplexSingleLayerViewHolder2(
            inflater.inflate(R.layout.template_2005, viewGroup, false));
      case 2007:
        return new ComplexSingleLayerViewHolder3(
            inflater.inflate(R.layout.template_2007, viewGroup, false));
      case 2008:
        return new MatchCardViewHolder(
            inflater.inflate(R.layout.template_2008, viewGroup, false));
      case 3006:
        return new Template3006ViewHolder(
            inflater.inflate(R.layout.template_3006, viewGroup, false));
      case 3007:
        return new Template3007ViewHolder(
            inflater.inflate(R.layout.template_3007, viewGroup, false));
    }
    return null;
  }
}
