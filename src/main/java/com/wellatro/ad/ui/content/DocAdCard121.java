/*
 * Binds a text ad cell holder. The tag goes into one text view, and the description goes into
 * another that is hidden when empty. An optional action button follows status events for the same
 * ad id, and a tap opens the ad only when its action URL resolves to a non-empty string.
 */
package com.wellatro.ad.ui.content;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import unnamed.AdActionButtonHelper;
import unnamed.AdCardViewHolder;
import unnamed.AdStatusEvent;
import unnamed.AdUrlUtil;
import unnamed.ShortVideoInfo;

public class DocAdCard121 extends AdCardViewHolder {
    TextView sourceView,actionView,descView;
    private AdActionButtonHelper buttonHelper = null;

    public DocAdCard121(View view) {
        super(view);
        descView= (TextView) view.findViewById(2131624203);
        sourceView = (TextView) view.findViewById(2131624204);
        actionView = (TextView) view.findViewById(2131624081);

        // The action view may be absent from this layout; without it no helper exists, and both
        // bind and the status event handler skip the button.
        if(actionView!=null){
            buttonHelper = new AdActionButtonHelper(actionView);
        }
    }

    @Override
    public void bind(ShortVideoInfo itemData, String docId) {
        super.bind(itemData, docId);
        if(!TextUtils.isEmpty(adData.tag)){
            descView.setText(adData.tag);
        }
        if (!TextUtils.isEmpty(adData.description)) {
            sourceView.setText(adData.description);
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }
        if (buttonHelper != null) {
            buttonHelper.bind(itemData);
        }
    }

    @Override
    public void onClick(View view) {
        // handleUrl is called with true on every click; if it returns an empty string, the click
        // is ignored.
        if (!TextUtils.isEmpty(AdUrlUtil.handleUrl(adData.actionUrl, true))) {
            getOrCreateHelper(adData).handleCardClick(rootView.getContext());
        }
    }

    public void onEventMainThread(AdStatusEvent event) {
        if(adData!=null && adData.adId == event.adId){
            if (buttonHelper != null) {
                buttonHelper.updateStatus(event.state, event.progress);
            }
        }
    }
}
