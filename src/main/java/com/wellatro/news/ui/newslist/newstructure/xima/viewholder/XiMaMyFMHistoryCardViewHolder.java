/*
 * Shows one listening-history entry with a name, a cover and a right-side panel, and hands the
 * entry to the sender supplied in bind when the card is tapped. bind stores both the entry and the
 * sender, and onClick reads them, so a tap relies on bind having run with a non-null entry.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaMyFMHistoryRightPanel;

import unnamed.BaseViewHolder5;
import unnamed.ItemInfo;
import unnamed.ReportSender;

public class XiMaMyFMHistoryCardViewHolder extends BaseViewHolder5<ItemInfo, ReportSender> implements View.OnClickListener {

    private TextView nameView;
    private YdNetworkImageView imageView;
    private ViewGroup rightPanelContainer;

    private ReportSender router;
    private XiMaMyFMHistoryRightPanel rightPanel;

    private ItemInfo history;

    public XiMaMyFMHistoryCardViewHolder(ViewGroup group) {
        super(group, R.layout.card_xima_my_fm_card);
        initViews();
        itemView.setOnClickListener(this);
    }

    private void initViews() {
        nameView = (TextView) findView(R.id.name);
        imageView = (YdNetworkImageView) findView(R.id.ivImage);

        rightPanelContainer = (ViewGroup) findView(R.id.right_panel);
        // The layout's own content is cleared so the history panel is the container's only child.
        rightPanelContainer.removeAllViews();
        rightPanel = new XiMaMyFMHistoryRightPanel(getContext());
        rightPanelContainer.addView(rightPanel, 0);
    }

    @Override
    public void onClick(View v) {
        router.launch(getContext(), history);
    }

    @Override
    public void bind(ItemInfo info, ReportSender sender) {
        // A null entry returns before the stored entry and sender change.
        if (info == null) {
            return;
        }
        this.history = info;
        this.router = sender;

        // The name comes from getAuthor, and the image URL comes from getTitle.
        nameView.setText(info.getAuthor());
        imageView.setImageUrl(info.getTitle()).setCropEnabled(true).build();

        rightPanel.bind(info);
    }
}
