/*
 * Fixed row that says there is nothing new. The item view must be a TextView; it is set full
 * width, 100 dp tall and centred, in the reply text colour.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public class NoUpdateViewHolder extends BaseItemView<Object> {
  public NoUpdateViewHolder(View itemView) {
    super(itemView);
    TextView tv = (TextView) itemView;
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(100.0F));
    tv.setLayoutParams(params);
    tv.setTextColor(tv.getResources().getColor(R.color.reply_text));
    tv.setGravity(Gravity.CENTER);
    tv.setText(R.string.no_update_have_a_rest);
    // The same message also shows as a toast each time a holder is built, not on bind.
    ToastUtil2.show(itemView.getContext(), R.string.no_update_have_a_rest);
  }

  @Override public void bind(Object item) {

  }
}
