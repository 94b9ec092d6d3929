package unnamed;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

/**
 * The trailing "more" item of a horizontal template row (TemplateAdapter, when the layer has
 * itemMore). Tapping it, or dragging the row until the item is fully shown and letting go, opens
 * the row's layer. The row forwards its touches while this item is visible: the width left free
 * right of the previous item tells how far the item is pulled in.
 */
public class TemplateMoreViewHolder extends TemplateViewHolder {
    public final TextView titleView;
    public boolean releaseToOpen;

    public TemplateMoreViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) rootView.findViewById(R.id.item_title);
        rootView.setOnClickListener(this);
    }

    @Override
    public void bindTemplate(BaseTemplate template) {
        releaseToOpen = false;
    }

    @Override
    public void onBindContent() {
        updateText();
    }

    private void updateText() {
        if (titleView == null) {
            return;
        }
        if (releaseToOpen) {
            titleView.setText("释放查看更多");
        } else if (templateLayer != null && !TextUtils.isEmpty(templateLayer.headerMoreText)) {
            titleView.setText(templateLayer.headerMoreText);
        } else {
            titleView.setText("左滑查看更多");
        }
    }

    /**
     * remainingWidth is the free width right of the previous item now, previousWidth the one at
     * the last event. Fully pulled in (free width at least this item's width) the text asks to let
     * go; letting go then opens the layer.
     */
    public void handleTouchEvent(MotionEvent event, int remainingWidth, int previousWidth) {
        int width = itemView.getWidth();
        boolean pulledIn = width > 0 && remainingWidth >= width;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (releaseToOpen && pulledIn) {
                openLayer();
            }
            releaseToOpen = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            releaseToOpen = false;
        } else {
            releaseToOpen = pulledIn;
        }
        updateText();
    }

    private void openLayer() {
        if (listener != null && templateLayer != null) {
            listener.onTemplateClick(templateLayer);
        }
    }

    @Override
    public void onClick(View v) {
        openLayer();
    }
}
