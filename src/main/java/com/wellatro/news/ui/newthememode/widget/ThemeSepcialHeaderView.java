/*
 * Builds the header of a theme channel card: an optional icon, a title, a subtitle or a marquee
 * name with an image, and either a "get all" label or a toggle button. initViews inflates the
 * layout and hides every part, and the chainable setters then show parts based on their arguments.
 * The setters affect each other. A marquee hides the subtitle and its divider, a subtitle hides
 * the marquee name, and "get all" and the toggle hide each other, so the outcome depends on call
 * order. A toggle click is forwarded to the listener given to setToggle.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.MarqueeTextView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.TextFormatUtil;

public class ThemeSepcialHeaderView extends YdRelativeLayout implements ListLayoutHelper.LayoutInflatedListener, View.OnClickListener {
    public YdNetworkImageView iconView;
    public YdView iconDivider;
    public YdTextView titleView;
    public YdTextView subTitleView;
    public MarqueeTextView marqueeNameView;
    public YdNetworkImageView marqueeImageView;
    public YdView titleDivider;
    public YdTextView getAllView;
    public ImageView toggleButton;
    public ToggleListener toggleListener;

    public ThemeSepcialHeaderView(Context context) {
        super(context);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onInflated() {
        // DO NOTHING
    }

    @Override
    public int getLayoutResId() {
        // Each id looked up in initViews must exist in this layout, because the views are used
        // right after the lookup (for example setOnClickListener on the toggle).
        return R.layout.layout_theme_channel_header;
    }

    public final void initViews() {
        // Must run before the findViewById calls below, because they look up children that this
        // inflation adds.
        ListLayoutHelper.getInstance().inflateInto(this);

        iconView = (YdNetworkImageView) findViewById(R.id.ivThemeIcon);
        iconDivider = (YdView) findViewById(R.id.vDividerBetweenIconAndTitle);
        titleView = (YdTextView) findViewById(R.id.news_title);
        titleDivider = (YdView) findViewById(R.id.vDividerBetweenTitleAndSubTitle);
        subTitleView = (YdTextView) findViewById(R.id.tvSubTitle);
        marqueeNameView = (MarqueeTextView) findViewById(R.id.marquee_name);
        marqueeImageView = (YdNetworkImageView) findViewById(R.id.marquee_image);
        getAllView = (YdTextView) findViewById(R.id.tvGetAll);
        toggleButton = (ImageView) findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);

        iconView.setVisibility(View.GONE);
        iconDivider.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        subTitleView.setVisibility(View.GONE);
        // The marquee views use INVISIBLE rather than GONE, so they keep their layout space while
        // hidden; the other parts collapse.
        marqueeNameView.setVisibility(INVISIBLE);
        marqueeImageView.setVisibility(INVISIBLE);
        titleDivider.setVisibility(View.GONE);

        getAllView.setVisibility(View.GONE);
        toggleButton.setVisibility(View.GONE);

        // Runs after every layout pass. It hides the name and image whenever the name view is
        // narrower than 50dp, which is 150px on a 3x density screen. It never makes them visible
        // again; only setMarquee does that.
        marqueeNameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (marqueeNameView.getWidth() < ScreenUtil.dp2px(50f)) {
                    marqueeNameView.setVisibility(INVISIBLE);
                    marqueeImageView.setVisibility(INVISIBLE);
                }
            }
        });
    }

    public ThemeSepcialHeaderView setIcon(String iconUrl, int width, int height, boolean withDivider) {
        // The size is applied even when the URL is empty, so a hidden icon still takes on the new
        // width and height.
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        iconView.setLayoutParams(lp);
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(View.GONE);
            iconDivider.setVisibility(View.GONE);
        } else {
            iconView.setImageUrl(iconUrl, 0, false);
            iconView.setVisibility(View.VISIBLE);
            // The divider is shown only when an icon is shown and withDivider is true.
            if (withDivider) {
                iconDivider.setVisibility(View.VISIBLE);
            } else {
                iconDivider.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public ThemeSepcialHeaderView setTitle(String title, boolean isEmphasize) {
        Paint tp = titleView.getPaint();
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            // Fake bold is cleared on an empty title, so a reused header does not keep an earlier
            // emphasis.
            tp.setFakeBoldText(false);
        } else {
            titleView.setText(TextFormatUtil.formatText(title));
            titleView.setVisibility(View.VISIBLE);
            tp.setFakeBoldText(isEmphasize);
        }
        return this;
    }

    public ThemeSepcialHeaderView setMarquee(String name, String url) {
        // Only this setter checks for null views; the others assume every lookup in initViews
        // succeeded.
        if (marqueeNameView != null && marqueeImageView != null) {
            if (TextUtils.isEmpty(name)) {
                marqueeNameView.setVisibility(INVISIBLE);
                marqueeImageView.setVisibility(INVISIBLE);
            } else {
                marqueeNameView.setVisibility(VISIBLE);
                marqueeNameView.setText(name);
                marqueeNameView.setFocusable(true);
                if (TextUtils.isEmpty(url)) {
                    marqueeImageView.setVisibility(INVISIBLE);
                } else {
                    marqueeImageView.setVisibility(VISIBLE);
                    marqueeImageView.setImageUrl(url, 0, false);
                }
                // The marquee takes the subtitle's slot. The subtitle and its divider become
                // INVISIBLE, not GONE, so the space is kept.
                subTitleView.setVisibility(INVISIBLE);
                titleDivider.setVisibility(INVISIBLE);
            }
        }
        return this;
    }

    public ThemeSepcialHeaderView setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        } else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
            // Only the marquee name is hidden here; the marquee image keeps its current
            // visibility.
            marqueeNameView.setVisibility(INVISIBLE);
        }
        return this;
    }

    public ThemeSepcialHeaderView setGetAllText(boolean getall, String text) {
        // The text is set even when the label is hidden. Passing false leaves the toggle's
        // visibility unchanged.
        getAllView.setVisibility(getall ? View.VISIBLE : View.GONE);
        getAllView.setText(text);
        if (getall) {
            toggleButton.setVisibility(View.GONE);
        }
        return this;
    }

    public ThemeSepcialHeaderView setToggle(boolean toggle, ToggleListener listener, Card card) {
        // The listener is stored even when the toggle is hidden. A hidden view gets no clicks,
        // though, so the listener is not called.
        toggleListener = listener;
        toggleButton.setVisibility(toggle ? View.VISIBLE : View.GONE);
        if (toggle) {
            getAllView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the toggle button is registered with this listener, so the id check keeps other
        // views' clicks from reaching the ToggleListener.
        if (view.getId() == R.id.btnToggle) {
            if (toggleListener != null) {
                toggleListener.onToggle(toggleButton);
            }
        }
    }

    public interface ToggleListener {
        void onToggle(View v);
    }
}
