/*
 * Shows a car-brand card: a title with the maker's name tinted red, above a horizontal strip of
 * car series tiles. The constructor sets up the strip once with a fixed item spacing and a single
 * CarSerialAdapter. Each bindItem call stores the card in brandCard and passes its series list to
 * that adapter, which copies the list and redraws. Each tile shows an image, name, level and guide
 * price range, using default strings where fields are empty. Tapping a tile opens the series URL
 * in the web view activity along with brandCard, which is read at click time, so it is whichever
 * card is bound then.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.CarBrandPriceCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageUrlBuilder;
import unnamed.ScreenUtil;

public class CarBrandPriceViewHolder extends BaseViewHolder<CarBrandPriceCard> {
    public final TextView titleTextView;
    public final RecyclerView serialRecyclerView;
    /**
     * Set on every bindItem; tile click listeners read it when clicked rather than capturing it at
     * bind time.
     */
    public CarBrandPriceCard brandCard;

    public CarBrandPriceViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_car_brand_price);
        titleTextView = findView(R.id.car_brand_price_title_text_view);
        serialRecyclerView = findView(R.id.car_brand_price_recycler_view);

        // Horizontal and not reversed, so series run left to right in list order.
        serialRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // spacing to the right of every item except the last
        serialRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last adapter position gets no gap. With 3 series, positions 0 and 1 get
                // a right offset of 6dp converted to pixels and position 2 gets none, so the strip
                // ends flush with no trailing space.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, ScreenUtil.dp2px(6.0f), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        // Created once here; bindItem casts getAdapter() back to CarSerialAdapter, so setting any
        // other adapter type would make that cast fail.
        serialRecyclerView.setAdapter(new CarSerialAdapter());
    }

    @Override
    public void bindItem(CarBrandPriceCard data) {
        super.bindItem(data);
        this.brandCard = data;
        // A null or empty maker name hides the whole title line.
        if (TextUtils.isEmpty(data.getCorpName())) {
            titleTextView.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.car_serial, data.getCorpName()));
            // The red span covers the first getCorpName().length() characters of the formatted
            // text, which is the name only if the car_serial format puts it first; for a
            // 4-character name, characters 0 to 3 turn red.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_ed2626)), 0, data.getCorpName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTextView.setText(spannableString);
            titleTextView.setVisibility(View.VISIBLE);
        }
        ((CarSerialAdapter) serialRecyclerView.getAdapter()).setSerials(data.getCarSerials());
    }

    public class CarSerialAdapter extends RecyclerView.Adapter<CarSerialViewHolder> {
        /**
         * The adapter keeps its own list; setSerials refills it, so later changes to the caller's
         * list are not seen until the next bind.
         */
        public final List<CarBrandPriceCard.CarSerial> serials = new ArrayList<>();

        /**
         * The argument must be non-null, since addAll throws on null; clearing first means a bind
         * fully replaces the old tiles, and notifyDataSetChanged redraws every one.
         */
        public final void setSerials(List<CarBrandPriceCard.CarSerial> serials) {
            this.serials.clear();
            this.serials.addAll(serials);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return serials.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CarSerialViewHolder holder, int position) {
            final CarBrandPriceCard.CarSerial serial = serials.get(position);
            holder.imageView.setImageUrl(serial.getBottomUrl(), 0, ImageUrlBuilder.isNonStandardImageUrl((CharSequence) serial.getBottomUrl()));
            holder.nameTextView.setText(serial.getSerialName());
            // An empty level still shows the level line, filled with the car_default_price string
            // as a placeholder.
            if (TextUtils.isEmpty(serial.getCarLevel())) {
                holder.levelTextView.setText(holder.itemView.getContext().getString(R.string.car_level, holder.itemView.getContext().getString(R.string.car_default_price)));
            } else {
                holder.levelTextView.setText(holder.itemView.getContext().getString(R.string.car_level, serial.getCarLevel()));
            }
            // The range is shown only when both ends are present; if either low or high is empty,
            // the no_car_price text is shown instead.
            if (TextUtils.isEmpty(serial.getGuidePriceLow()) || TextUtils.isEmpty(serial.getGuidePriceHigh())) {
                holder.priceTextView.setText(holder.itemView.getContext().getString(R.string.no_car_price));
            } else {
                holder.priceTextView.setText(holder.itemView.getContext().getString(R.string.car_price, serial.getGuidePriceLow(), serial.getGuidePriceHigh()));
            }
            // A new listener is set on every bind because holders are recycled; serial is captured
            // per bind, so a reused tile opens its current series.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HipuWebViewActivity.launchUrlDoc(holder.itemView.getContext(), brandCard, serial.getUrl(), serial.getSerialName());
                }
            });
        }

        @NonNull
        @Override
        public CarSerialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            return new CarSerialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_brand_price, parent, false));
        }
    }

    /**
     * Static and holds only view references, so it can be reused for any series by
     * onBindViewHolder.
     */
    public static class CarSerialViewHolder extends RecyclerView.ViewHolder {
        public final YdNetworkImageView imageView;
        public final TextView nameTextView;
        public final TextView levelTextView;
        public final TextView priceTextView;

        public CarSerialViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_car_brand_price_image_view);
            nameTextView = itemView.findViewById(R.id.item_car_brand_price_name_text_view);
            levelTextView = itemView.findViewById(R.id.item_car_brand_price_level_text_view);
            priceTextView = itemView.findViewById(R.id.item_car_brand_price_price_text_view);
        }
    }
}
