/*
 * Floating push banner made of an image and a close button inflated into this FrameLayout. Tapping
 * the image dispatches the action carried by pushData, with its title as the action name and its
 * subtitle parsed as a JSON action, through a TemplatePresenter; tapping close removes the banner
 * from parentContainer. Both paths send a statistics event only when card and pushMeta are both
 * set. The public fields card, pushData, pushMeta and parentContainer are only read here, so the
 * code that shows the banner must assign them, and pushData must be non-null before the image is
 * tapped.
 */
package com.wellatro.news.ui.widgets.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdvertisementCardDelegate;
import unnamed.LogUtils3;
import unnamed.Section;
import unnamed.StatisticsEvent;
import unnamed.TemplatePresenter;

public class EpidemicPushFloatView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = EpidemicPushFloatView.class.getSimpleName();

    public Card card;
    public Section.Header2 pushData;
    public PushMeta pushMeta;

    public ViewGroup parentContainer;
    public YdNetworkImageView image;
    public ImageView closeButton;

    public EpidemicPushFloatView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EpidemicPushFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EpidemicPushFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Removing from parentContainer is skipped when no container was assigned; the close event is
     * still sent if card and pushMeta are set.
     */
    public final void closePush() {
        if (null != this.parentContainer) {
            this.parentContainer.removeView(this);
        }

        if (null != this.card && null != this.pushMeta) {
            // log操作
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1906);
            builder.setPage(34);
            builder.setCardType(1071);
            builder.setDocId(card.id);
            builder.addParam("PID", pushMeta.pid);
            builder.send();
        }
    }

    /**
     * Each constructor calls this once; inflating with this as root makes the layout's views
     * children of the banner.
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View rootView = inflater.inflate(R.layout.view_epidemicpush_float, this);

        image = rootView.findViewById(R.id.epidemicpush_img);
        TextView title = rootView.findViewById(R.id.epidemicpush_title);
        closeButton = rootView.findViewById(R.id.epidemicpush_close);

        image.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final void onPushClicked() {
        // Both fields are required: for example an empty subtitle means no action is dispatched
        // and no click event is logged.
        if(TextUtils.isEmpty(pushData.title) || TextUtils.isEmpty(pushData.subtitle)) {
            return;
        }

        try {
            // The subtitle must be JSON object text; a parse failure is only logged, and the click
            // event below is still sent.
            JSONObject action = new JSONObject(pushData.subtitle);
            TemplatePresenter presenter = new TemplatePresenter();
            // The delegate gets empty refresh data tagged with this class name and the view's
            // context.
            AdvertisementCardDelegate delegate = new AdvertisementCardDelegate(RefreshData.emptyData(TAG), getContext());
            presenter.setDelegate(delegate);
            presenter.dispatchCardAction(null, pushData.title, action);
        } catch(JSONException e) {
            LogUtils3.logException(e);
        }

        if (null != this.card && null != this.pushMeta) {
            // log操作
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1904);
            builder.setPage(34);
            builder.setCardType(1071);
            builder.setDocId(card.id);
            builder.addParam("PID", pushMeta.pid);
            builder.send();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button and the image have this view as their listener.
        switch(v.getId()) {
            case R.id.epidemicpush_close:
                closePush();
                break;
            case R.id.epidemicpush_img:
                onPushClicked();
                break;
            default:
                break;
        }
    }
}
