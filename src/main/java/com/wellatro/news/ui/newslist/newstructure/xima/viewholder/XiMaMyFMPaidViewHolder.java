/*
 * Shows one paid album with title, cover and a right-side panel, and passes it to the launcher
 * from bind when tapped. bind stores the item and the launcher that onClick uses; until a non-null
 * item is bound, taps are ignored.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaMyFMPaidRightPanel;

import unnamed.BaseViewHolder5;
import unnamed.PaidLauncher;

public class XiMaMyFMPaidViewHolder extends BaseViewHolder5<XiMaPaidBean, PaidLauncher> implements View.OnClickListener {

    private TextView nameView;
    private YdNetworkImageView imageView;
    private ViewGroup rightPanelContainer;

    private PaidLauncher router;
    private XiMaMyFMPaidRightPanel rightPanel;
    private XiMaPaidBean paid;

    public XiMaMyFMPaidViewHolder(ViewGroup group) {
        super(group, R.layout.card_xima_my_fm_card);

        initViews();
        itemView.setOnClickListener(this);
    }

    private void initViews() {
        nameView = (TextView) findView(R.id.name);
        imageView = (YdNetworkImageView) findView(R.id.ivImage);

        rightPanelContainer = (ViewGroup) findView(R.id.right_panel);
        // The container is emptied so the paid panel created below is its only child.
        rightPanelContainer.removeAllViews();

        rightPanel = new XiMaMyFMPaidRightPanel(getContext());
        rightPanelContainer.addView(rightPanel, 0);
    }

    @Override
    public void onClick(View v) {
        if (paid == null) {
            return;
        }
        router.launch(getContext(), paid);
    }

    @Override
    public void bind(XiMaPaidBean paid, PaidLauncher launcher) {
        // A null item keeps the earlier item and launcher.
        if (paid == null) {
            return;
        }
        this.paid = paid;
        this.router = launcher;

        nameView.setText(paid.title);
        // setCropEnabled is not called here, so the image view's own default applies.
        imageView.setImageUrl(paid.image).setImageType(5).setImageSize(272, 272).build();

        rightPanel.bind(paid);
    }
}
