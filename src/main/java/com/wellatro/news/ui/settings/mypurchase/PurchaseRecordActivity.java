/*
 * Shows the user's purchased paid-audio cards in a pull-to-refresh list. onCreate sets up the
 * toolbar, binds the views in initWidget and then calls loadRecords, and a pull-down calls
 * loadRecords again. Each reply reaches recordsCallback, which hides the loading view, chooses the
 * empty or list state through showState and refills the adapter from purchaseRecords. Item taps
 * look up the same purchaseRecords field by position to open an album page. The toolbar's right
 * button opens an order dialog, and the empty view's button opens a channel.
 */
package com.wellatro.news.ui.settings.mypurchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.nightmode.widget.YdButton;
import com.wellatro.refreshcomponent.RefreshHeaderTip;
import com.wellatro.refreshlayout.RefreshLayout;

import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.FmPayAudioAdapter;
import unnamed.PurchaseOrderDialogFragment;
import unnamed.PurchaseRecordsRequest;
import unnamed.RefreshListener;
import unnamed.ResultCallback10;
import unnamed.ScreenUtil;

public class PurchaseRecordActivity
extends HipuBaseAppCompatActivity
implements View.OnClickListener,
AdapterView.OnItemClickListener {
    public YdButton emptyButton;
    public View emptyView;
    public View loadingView;
    public ListView listView;
    public FmPayAudioAdapter lsvAdapter;

    public RefreshHeaderTip refreshTip;
    public List<FMPayAudioCard> purchaseRecords;
    public RefreshLayout refreshLayout;
    /**
     * Serves every request, both the first load and each pull-to-refresh, so a refresh runs the
     * same steps and replaces what is shown.
     */
    public final ResultCallback10<PurchaseRecordsRequest> recordsCallback = new ResultCallback10<PurchaseRecordsRequest>(){

        @Override
        public void onSuccess(PurchaseRecordsRequest purchaseRecordsRequest, JSONObject jSONObject) {
            PurchaseRecordActivity.this.loadingView.setVisibility(View.GONE);
            // The request result and the API result must both succeed; either failure shows the
            // empty state, just as an empty list does.
            if (!purchaseRecordsRequest.getResult().isSuccess() || !purchaseRecordsRequest.getApiResult().isSuccess()) {
                PurchaseRecordActivity.this.showState(1);
            } else {
                // Kept in a field because onItemClick indexes it by list position, so the adapter
                // and this field must hold the cards in the same order.
                purchaseRecords = purchaseRecordsRequest.getPurchaseRecords();
                if (purchaseRecords == null || purchaseRecords.isEmpty()) {
                    PurchaseRecordActivity.this.showState(1);
                } else {
                    PurchaseRecordActivity.this.showState(2);
                    PurchaseRecordActivity.this.updateAdapter();
                }
            }
            // Both callbacks call finishRefresh, so the pull-down indicator stops whether the
            // request succeeds, fails or returns nothing.
            PurchaseRecordActivity.this.refreshTip.setRefreshTip("已更新");
            PurchaseRecordActivity.this.refreshLayout.finishRefresh();
        }

        @Override
        public void onError(PurchaseRecordsRequest purchaseRecordsRequest, int n, @Nullable String string2) {
            PurchaseRecordActivity.this.refreshLayout.finishRefresh();
            PurchaseRecordActivity.this.loadingView.setVisibility(View.GONE);
            PurchaseRecordActivity.this.showState(1);
        }
    };

    /**
     * The request returns nothing here; its outcome reaches recordsCallback. A new request object
     * is built on each call.
     */
    public final void loadRecords() {
        new PurchaseRecordsRequest(this.recordsCallback).dispatch();
    }

    /**
     * Looks the channel up by the two ids. If it is missing or has a null id, a fallback Channel
     * with the same first id is built and opened without the query argument.
     */
    public final void openInvoicePage() {
        Channel channel = ChannelManager.getInstance().findChannel("t19189", "g181");
        if (channel != null && channel.id != null) {
            ChannelLauncher.openChannelWithQuery(this, channel, "", "MyPurchase");
        } else {
            Channel newInstance = new Channel("t19189", "\u7535\u53f0", "category", null);
            ChannelLauncher.openChannel(this, newInstance);
        }
    }

    /**
     * Clears the adapter before appending, so a refresh does not show duplicate cards; a null list
     * leaves the adapter unchanged.
     */
    public final void updateAdapter() {
        if (this.purchaseRecords != null) {
            this.lsvAdapter.clearCards();
            this.lsvAdapter.appendCards(this.purchaseRecords);
        }
    }

    /**
     * recordsCallback reads loadingView, emptyView, refreshTip and refreshLayout, so this must run
     * before loadRecords dispatches a request.
     */
    public final void initWidget() {
        this.lsvAdapter = new FmPayAudioAdapter(this);
        this.emptyView = this.findViewById(R.id.empty_view);
        this.emptyButton = (YdButton)this.findViewById(R.id.empty_button);
        this.emptyButton.setOnClickListener(this);
        this.emptyButton.setVisibility(View.INVISIBLE);
        this.refreshLayout = (RefreshLayout)this.findViewById(R.id.lsv_purchase_record);
        this.listView = (ListView)this.findViewById(R.id.listview);
        this.refreshTip = (RefreshHeaderTip)this.findViewById(R.id.header_tip);
        // With load-more off, onRefresh is the only path that reloads the list.
        this.refreshLayout.setAllowLoadMore(false);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(){

            @Override
            public void onManualRefresh() {
            }

            @Override
            public void onRefresh() {
                PurchaseRecordActivity.this.loadRecords();
            }
        });
        this.listView.setOnItemClickListener(this);
        this.listView.setAdapter(this.lsvAdapter);
        this.loadingView = this.findViewById(R.id.loadingAnimation);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 gives no enter animation; only this screen slides out to the right.
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.empty_button) {
            this.openInvoicePage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_purchase_record);
        this.setToolbarTitleText(this.getString(R.string.purchase_record_title));
        // showState(1) later blanks this text when there are no records.
        this.setToolbarRightButtonText("\u5f00\u53d1\u7968");
        this.setToolbarRightButtonTextSize(14.0f);
        this.getToolbarRightButton().setPadding(0, 0, ScreenUtil.dpToPx(15.0f), 0);
        this.initWidget();
        this.loadRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // n is the tapped position and is used directly as an index into purchaseRecords, which
        // holds because updateAdapter fills the adapter from that same list.
        MediaReportElement mediaReportElement = MediaReportElement.newInstance().fromAudioCard(this.purchaseRecords.get(n)).actionSrc(4);
        XimaRouterActivity.launchToAlbumDetailPage(this, ((Card)this.purchaseRecords.get(n)).id, "album", null, mediaReportElement);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRightButtonClicked(View view) {
        new PurchaseOrderDialogFragment().show(this.getSupportFragmentManager(), null);
    }

    // 1: empty view shown, 2: records shown
    public final void showState(int n) {
        // Only state 1 changes the toolbar text; state 2 and any other value only hide the empty
        // view.
        if (n == 1) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.setToolbarRightButtonText("");
        } else if (n == 2) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }
}
