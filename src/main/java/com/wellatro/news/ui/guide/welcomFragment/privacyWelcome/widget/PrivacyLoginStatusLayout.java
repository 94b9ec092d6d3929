/*
 * A RelativeLayout that fills itself with privacy_login_status_layout from each of its three
 * constructors. Because of this it builds the same view tree whether it is created in code or
 * inflated from XML.
 */
package com.wellatro.news.ui.guide.welcomFragment.privacyWelcome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class PrivacyLoginStatusLayout extends RelativeLayout {

    public PrivacyLoginStatusLayout (Context context) {
        super(context);
        initViews();
    }

    public PrivacyLoginStatusLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PrivacyLoginStatusLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Passing this as root with attachToRoot true adds the inflated views as children of this
     * layout, which is why the findViewById calls below can locate them.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.privacy_login_status_layout, this, true);
        TextView loginStatusTvw = (TextView) findViewById(R.id.login_status_txt);
        TextView errorMsg = (TextView) findViewById(R.id.errorMsg);
        TextView tipMsg = (TextView) findViewById(R.id.tipMsg);
        ViewGroup loginStatusBtnWrapper = (ViewGroup) findViewById(R.id.login_status_button);
        YdNetworkImageView imgProgress = (YdNetworkImageView) findViewById(R.id.loading_gif);
    }
}
