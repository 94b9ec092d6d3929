/*
 * Builds a bottom-centred tap button in code, keeps it hidden until an advertisement card is
 * bound, and on click posts an AdCardEvent carrying that card to the default EventBus. Binding
 * shows it unless the card's type is -1.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdCardEvent;
import unnamed.ScreenUtil;

public class SplashScaleTabView extends YdTextView implements View.OnClickListener {
    public AdvertisementCard advertisement;

    public SplashScaleTabView(Context context) {
        super(context);
        initView();
    }

    public SplashScaleTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashScaleTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setBackgroundResource(R.drawable.ad_splash_click_tip_bg);
        setText(getResources().getString(R.string.ad_click_launch_tip_default_2));
        setTextColor(getResources().getColor(R.color.ad_white));
        setTextSize(17);
        setGravity(Gravity.CENTER);
        // 312 x 48 dp, centred at the bottom with a 79 dp bottom margin; these are FrameLayout
        // params, so the gravity and margin target a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.dpToPx(312.0F),
                ScreenUtil.dpToPx(48.0F));
        params.setMargins(0, 0, 0, ScreenUtil.dpToPx(79.0F));
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        setLayoutParams(params);
        setVisibility(View.GONE);
        setOnClickListener(this);
    }

    public void bindAdvertisement(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
        // The card must be non-null; a type of -1 keeps the button hidden.
        if (advertisement.getType() == -1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The event carries whichever card was bound last, or null if none was bound.
        EventBus.getDefault().post(new AdCardEvent(advertisement));
    }

}
