/*
 * Bottom-sheet dialog that offers per-track purchase bundles for an album and turns the chosen one
 * into an order, with a static path for buying a whole album. newInstance sets the track list,
 * album id and pageIndex, which is used as the per-track amount in hundredths, and finds the
 * playing track. onViewCreated builds the PriceOption entries into priceOptions, shows them in a
 * three-column grid and wires the buy button. The buy handler reads the selected option, makes
 * guests log in, and calls payForTracks. payForTracks validates the tracks, sends a
 * CreateOrderRequest and, when the server total equals count times price, opens CashierActivity.
 * Price mismatches and request errors go to showPriceChanged and showPayError, which also report a
 * "cashier" analytics event.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AlbumPriceDialog extends BaseBottomSheetDialogFragment {

    /**
     * Options shown in the grid; PriceAdapter holds this same list, so the selection flags the
     * adapter sets are what the buy handler reads.
     */
    public List<PriceOption> priceOptions = new ArrayList<>();
    /**
     * Position in tracks that purchases start from; -1 when the playing track was not found, which
     * makes the buy handler refuse.
     */
    public int trackIndex;
    /**
     * Passed to formatPrice and multiplied by bundle counts, so it acts as the per-track amount in
     * hundredths of the displayed unit.
     */
    public int pageIndex;
    public List<Track> tracks;
    public long albumId;
    /**
     * Set in onAttach; the asynchronous login and order callbacks use it to start login and build
     * CashierActivity.
     */
    public Activity activity;

    /**
     * Static accessors for the dialog's fields; the order callbacks read the activity and album id
     * through them.
     */
    public static int getPageIndex(AlbumPriceDialog dialog) {
        return dialog.pageIndex;
    }

    public static Activity getActivity(AlbumPriceDialog dialog) {
        return dialog.activity;
    }

    public static long getAlbumId(AlbumPriceDialog dialog) {
        return dialog.albumId;
    }

    public static void handlePayError(int errorType, String errorString) {
        showPayError(errorType, errorString);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ximalaya_price_bottom_dlg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills priceOptions from the current trackIndex before the grid adapter is attached.
        buildPriceOptions(priceOptions, tracks, trackIndex, pageIndex);
        YdRecyclerView priceGroup = view.findViewById(R.id.priceGroup);
        // Three columns, so the first row is adapter positions 0 to 2, which SpacingDecoration
        // pads at the top.
        priceGroup.setLayoutManager(new GridLayoutManager(getContext(), 3));
        priceGroup.addItemDecoration(new SpacingDecoration(ScreenUtil.dpToPx(6)));
        priceGroup.setAdapter(new PriceAdapter(priceOptions));
        view.findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A negative index means newInstance could not find the playing track in tracks.
                if (trackIndex < 0) {
                    ToastUtil.showToastIfNotEmpty("数据不正确，无法购买~", false);
                    return;
                }

                // The adapter keeps one option selected, so this picks its count; -1 remains if
                // none is selected.
                int trackCount = -1;
                for (int i = 0; i < priceOptions.size(); i++) {
                    if (priceOptions.get(i).selected) {
                        trackCount = priceOptions.get(i).count;
                    }
                }

                if (trackCount <= 0) {
                    ToastUtil.showToastIfNotEmpty("请先选择购买集数", true);
                    return;
                }

                // A null track or album makes this chain throw, and the catch substitutes a fixed
                // placeholder title.
                String programme;
                try {
                    programme = tracks.get(trackIndex).getAlbum().getAlbumTitle();
                } catch (NullPointerException e) {
                    programme = "专辑名称";
                }

                String period = String.valueOf(trackCount);
                // payForTracks checks the order total against trackCount times this value.
                int price = pageIndex;

                final int finalTrackSize = trackCount;
                final String finalTitle = programme;
                // Guests must log in first; the purchase then continues from the login callback
                // with the values captured here, without re-checking the playing track.
                if (UserDataStore.getInstance().getAccount().isGuest()) {
                    ComponentRegistry.get(LoginService.class).startLogin(getActivity(AlbumPriceDialog.this), new IntentCallback() {
                        @Override
                        public void onIntent(Intent intent) {
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            ActivityRegistry.getInstance().refresh(getActivity(AlbumPriceDialog.this));
                            payForTracks(null, finalTitle, period, tracks, trackIndex, finalTrackSize, price);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }, 0, NormalLoginPosition.FM_PRE_PAY);

                } else {
                    // For signed-in users the purchase starts from the currently playing track if
                    // it is in tracks, which can differ from the index found when the dialog was
                    // created.
                    Track soundInfo = (Track) XimaPlayerHelper.getInstance().getCurrentSound();

                    if (soundInfo != null) {
                        int playIndex = indexOfTrack(soundInfo, tracks);
                        if (playIndex != -1) {
                            trackIndex = playIndex;
                        }
                    }

                    payForTracks(null, programme, period, tracks, trackIndex, trackCount, price);
                }
            }
        });
    }

    /**
     * Static entry that forwards to the instance payForTracks on the given dialog.
     */
    public static void payForTracks(AlbumPriceDialog dialog, String coupon, String programme, String period, List list, int position, int trackCount, int price) {
        dialog.payForTracks(coupon, programme, period, list, position, trackCount, price);
    }

    /**
     * Grid adapter over the shared option list; after a tap its listener leaves exactly one option
     * selected and rebinds all items.
     */
    public class PriceAdapter extends RecyclerView.Adapter<PriceViewHolder> {

        public List<PriceOption> items;

        public PriceAdapter(List<PriceOption> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ximalaya_price_item, parent, false);
            return new PriceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PriceViewHolder holder, int i) {
            holder.bind(items.get(i), i, listener);
        }

        @Override
        public int getItemCount() {
            // Shows at most six options; buildPriceOptions produces at most five.
            return items.size() <= 6 ? items.size() : 6;
        }

        public OnPriceSelectListener listener = new OnPriceSelectListener() {
            @Override
            public void onSelect(int position) {
                // Clears every flag before setting the tapped one, then rebinds everything so the
                // old selection loses its highlight.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).selected = false;
                }
                items.get(position).selected = true;
                notifyDataSetChanged();
            }
        };

    }

    public interface OnPriceSelectListener {
        void onSelect(int position);
    }

    public class PriceViewHolder extends BaseViewHolder2 {

        public YdTextView infoView;
        public YdTextView priceView;
        public View rootView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            infoView = itemView.findViewById(R.id.info);
            priceView = itemView.findViewById(R.id.price);
        }

        /**
         * Styles the cell from the selected flag: red and bold when selected, otherwise day or
         * night colours from NightModePrefs. Taps report this position to the adapter listener.
         */
        public void bind(PriceOption priceOption, int position, OnPriceSelectListener listener) {
            if (priceOption.selected) {
                rootView.setBackground(ResourceUtil.getDrawable(R.drawable.bg_fm_price_select));
                infoView.setTextColor(ResourceUtil.getColor(R.color.red_first));
                priceView.setTextColor(ResourceUtil.getColor(R.color.red_first));
            } else {
                rootView.setBackground(ResourceUtil.getDrawable(NightModePrefs.getInstance().isNightMode() ? R.drawable.bg_fm_price_nt : R.drawable.bg_fm_price));
                infoView.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.summary_text_nt : R.color.summary_text));
                priceView.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.title_text_nt : R.color.title_text));
            }
            infoView.setText(priceOption.title);
            priceView.setText(priceOption.price);
            infoView.setTypeface(Typeface.defaultFromStyle(priceOption.selected ? Typeface.BOLD : Typeface.NORMAL));
            priceView.setTypeface(Typeface.defaultFromStyle(priceOption.selected ? Typeface.BOLD : Typeface.NORMAL));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelect(position);
                }
            });
        }
    }

    /**
     * Selection starts true only for the single-track option, so the first entry is chosen by
     * default.
     */
    public static class PriceOption {
        public String title;
        public String price;
        public int count;
        public boolean selected;

        public PriceOption(String title, String price, String coupon, int count) {
            this.title = title;
            this.price = price;
            this.count = count;
            this.selected = count == 1;
        }
    }

    /**
     * Appends to the given list without clearing it. remain counts the tracks from currentPosition
     * to the end, and each bundle is offered only when remain is strictly greater than its count.
     * Prices are pageIndex times the count. Example: 15 tracks, position 2 and pageIndex 199 give
     * remain 13 and options for 1 (1.99), 3 (5.97) and 10 (19.90).
     */
    public static void buildPriceOptions(List<PriceOption> priceOptions, List<Track> tracks, int currentPosition, int pageIndex) {
        int remain = tracks.size() - currentPosition;
        priceOptions.add(new PriceOption("本集", formatPrice(pageIndex), null, 1));
        if (remain > 3) {
            priceOptions.add(new PriceOption("后3集", formatPrice(pageIndex * 3), null, 3));
        }
        if (remain > 10) {
            priceOptions.add(new PriceOption("后10集", formatPrice(pageIndex * 10), null, 10));
        }
        if (remain > 20) {
            priceOptions.add(new PriceOption("后20集", formatPrice(pageIndex * 20), null, 20));
        }
        if (remain > 50) {
            priceOptions.add(new PriceOption("后50集", formatPrice(pageIndex * 50), null, 50));
        }
    }

    /**
     * Gives every cell spacing on the left and right and double spacing below; adapter positions 0
     * to 2, the first row of the three-column grid, also get double spacing on top.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int top = parent.getChildAdapterPosition(view) <= 2 ? 2 * spacing : 0;
            outRect.set(spacing, top, spacing, 2 * spacing);
        }
    }

    /**
     * Converts hundredths to a two-decimal amount with the currency suffix, e.g. 597 becomes
     * 5.97元.
     */
    public static String formatPrice(int price) {
        return String.format("%.2f元", price * 1.0f / 100);
    }


    /**
     * Returns the position of the first track whose data id equals the given track's, or -1 for a
     * null track, a null or empty list, or no match.
     */
    public static int findTrackIndex(Track track, List<Track> tracks) {
        if(track == null || tracks == null || tracks.size() == 0){
            return -1;
        }
        for (int i = 0; i < tracks.size(); i++) {

            if(tracks.get(i).getDataId() == track.getDataId()){
                return  i;
            }

        }


        return -1;
    }


    /**
     * Orders trackCount tracks starting at position. It stops with a toast if any track in range
     * is free, not marked paid, or already authorized. Each track becomes a RidCount keyed by
     * "track", album id, "-" and data id, with count 1, and its data id goes into payContent for
     * the cashier.
     */
    public final void payForTracks(String coupon, String programme, String period, List<Track> tracks, int position, int trackCount, final int price) {
        final String payTrackKey = "track";
        final int trackSize = tracks.size();
        final int pageSize = trackCount;

        // The range must fit in the list or nothing happens, with no message: 12 tracks, position
        // 10 and trackCount 3 would need index 12.
        if (trackSize < position + pageSize) {
            return;
        }

        List<RidCount> ridCounts = new ArrayList<>();
        final long[] payContent = new long[pageSize];
        for (int i = position; i < position + pageSize; i++) {
            if (!tracks.get(i).isPaid() || tracks.get(i).isFree()) {
                ToastUtil.showToastIfNotEmpty("所选集数中包含免费内容", false);
                return;
            }
            if (tracks.get(i).isAuthorized()) {
                ToastUtil.showToastIfNotEmpty("所选集数中包含已购内容", false);
                return;
            }
            ridCounts.add(new RidCount(payTrackKey + String.valueOf(tracks.get(i).getAlbum().getAlbumId()) + "-" + String.valueOf(tracks.get(i).getDataId()), 1));
            payContent[i - position] = tracks.get(i).getDataId();
        }
        final String finalProgramme = programme;
        final String finalPeriod = period;
        new CreateOrderRequest(ridCounts, new ResultCallback10<CreateOrderRequest>() {
            @Override
            public void onSuccess(CreateOrderRequest response, JSONObject originBody) {
                OrderResult resultData = response.getOrderResult();
                // If the dialog was removed while the request was in flight, nothing is shown and
                // dismiss is not called.
                if (!isAdded()) {
                    return;
                }

                if (resultData != null) {
                    // The server total must equal count times the unit amount, e.g. 3 tracks at
                    // 199 must total 597. Otherwise the album id is reported, the price-changed
                    // dialog is shown and the sheet closes.
                    boolean priceMatch = pageSize * price == resultData.totalCost;
                    if (!priceMatch) {
                        HashMap<String, String> attributes = new HashMap<>();
                        attributes.put("priceNotEqual", String.valueOf(getAlbumId(AlbumPriceDialog.this)));
                        AnalyticsReporter.reportEventWithParams((Context) null, "cashier", attributes);
                        showPriceChanged(getActivity(AlbumPriceDialog.this));
                        dismiss();
                        return;
                    }

                    // payType 1 is used for track orders here, and 2 in payForAlbum.
                    CashierActivity.Builder builder = new CashierActivity.Builder(getActivity(AlbumPriceDialog.this));
                    builder.programme(finalProgramme);
                    builder.price(resultData.totalCost);
                    builder.orderNum(resultData.orderNo);
                    builder.period(finalPeriod);
                    builder.payType(1);
                    builder.payContent(payContent);
                    builder.payAlbum(getAlbumId(AlbumPriceDialog.this));
                    builder.orderResult(resultData);
                    builder.build();
                    CashierActivity.launch(builder);
                }

                // Reached both after launching the cashier and when the response has no order
                // result, so the sheet closes either way.
                dismiss();
            }

            @Override
            public void onError(CreateOrderRequest myRequest, int errorType, @Nullable String message) {
                // Errors leave the dialog open; they only toast and report.
                showPayError(errorType, message);
            }
        }).dispatch();
    }

    /**
     * Creates the dialog with its data; trackIndex comes from findTrackIndex, so it is -1 when
     * currentPlaySound is null or not in tracks.
     */
    public static AlbumPriceDialog newInstance(int pageIndex, long albumId, List<Track> tracks, Track currentPlaySound) {
        AlbumPriceDialog dialog = new AlbumPriceDialog();
        dialog.pageIndex = pageIndex;
        dialog.albumId = albumId;
        dialog.tracks = tracks;
        dialog.trackIndex = findTrackIndex(currentPlaySound, tracks);
        return dialog;
    }

    /**
     * Whole-album purchase: format is the expected price as a decimal string, checked against the
     * server total in hundredths before CashierActivity opens on activity. There is no dialog to
     * dismiss here, and a null order result does nothing.
     */
    public static void payForAlbum(Activity activity, long albumId, String name, int totalCount, String format) {

        if (TextUtil.isEmpty(format)) {
            ToastUtil.showToastIfNotEmpty("传入一个空价格", false);
            return;
        }
        RidCount ridCount = new RidCount("album" + String.valueOf(albumId), 1);
        List<RidCount> data = new ArrayList<>();
        data.add(ridCount);
        new CreateOrderRequest(data, new ResultCallback10<CreateOrderRequest>() {
            @Override
            public void onSuccess(CreateOrderRequest response, JSONObject originBody) {
                OrderResult resultData = response.getOrderResult();
                if (resultData != null) {
                    boolean priceMatch = true;
                    try {
                        // Converts the decimal string to hundredths with rounding, e.g. "19.9"
                        // becomes 1990; an unparsable string counts as a mismatch after its own
                        // toast.
                        priceMatch = (int) Math.round(Double.valueOf(format) * 100.0) == resultData.totalCost;
                    } catch (NumberFormatException e) {
                        priceMatch = false;
                        ToastUtil.showToastIfNotEmpty("传入非法价格： " + format, false);
                    }

                    if (!priceMatch) {
                        HashMap<String, String> attributes = new HashMap<>();
                        attributes.put("priceNotEqual", String.valueOf(albumId));
                        AnalyticsReporter.reportEventWithParams((Context) null, "cashier", attributes);

                        showPriceChanged(activity);
                        return;
                    }

                    long[] payContent = new long[1];
                    payContent[0] = albumId;

                    CashierActivity.Builder builder = new CashierActivity.Builder(activity);
                    builder.programme(name);
                    builder.price(resultData.totalCost);
                    builder.orderNum(resultData.orderNo);
                    builder.period("专辑中全部集数");
                    builder.payType(2);
                    builder.payContent(payContent);
                    builder.payAlbum(albumId);
                    builder.orderResult(resultData);
                    builder.build();
                    CashierActivity.launch(builder);
                }

            }

            @Override
            public void onError(CreateOrderRequest myRequest, int errorType, @Nullable String message) {
                showPayError(errorType, message);
            }
        }).dispatch();
    }

    /**
     * Maps three known error codes to fixed messages. Any other code shows the message with the
     * code appended, e.g. "timeout" and 500 give "timeout500"; a null message prints as "null".
     * Every call also reports the code as a "cashier" analytics event.
     */
    public static void showPayError(int errorType, String errorString) {
        String toastErrorString;
        switch (errorType) {
            case -9999:
                toastErrorString = "网络请求发送错误";
                break;

            case 251:
                toastErrorString = "下单购买失败，请稍后再试~";
                break;

            case 817:
                toastErrorString = "您之前已经购买过了";
                break;

            default:
                toastErrorString = errorString + String.valueOf(errorType);
                break;
        }
        ToastUtil.showToastIfNotEmpty(toastErrorString, false);
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("error", String.valueOf(errorType));
        AnalyticsReporter.reportEventWithParams((Context) null, "cashier", attributes);
    }

    public static void showPriceChanged(Context ctx) {
        showPriceChangedDialog(ctx);
    }

    /**
     * Shows a one-button notice; the left button is hidden and both callbacks take no action of
     * their own.
     */
    public static void showPriceChangedDialog(Context ctx) {
        LocationSwitchSimpleDialog.LocationSwitchBuilder locationSwitchBuilder = new LocationSwitchSimpleDialog.LocationSwitchBuilder();
        locationSwitchBuilder.setMessages("该商品价格发生变动，请刷新", "页面重新购买");
        locationSwitchBuilder.setShowLeftButton(false);
        locationSwitchBuilder.setLeftText("不显示");
        locationSwitchBuilder.setRightText("我知道了");
        locationSwitchBuilder.setCallback(new LocationSwitchSimpleDialog.LocationSwitchCallback() {
            @Override
            public void onLeftClick(Dialog dialog) {

            }

            @Override
            public void onRightClick(Dialog dialog) {

            }
        });

        locationSwitchBuilder.build(ctx).show();
    }


    /**
     * Same matching as findTrackIndex over a raw list whose elements are cast to Track; an empty
     * list simply yields -1.
     */
    public static int indexOfTrack(Track input, List iCursorTrackList) {
        if (input == null || iCursorTrackList == null) {
            return -1;
        }
        for (int i = 0; i < iCursorTrackList.size(); i++) {
            if (((Track) iCursorTrackList.get(i)).getDataId() == input.getDataId()) {
                return i;
            }
        }
        return -1;
    }
}
