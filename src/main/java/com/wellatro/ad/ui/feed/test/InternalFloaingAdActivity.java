/*
 * Shows, as a scrolling list, every advertisement card returned by AdExposeRecords' queryAll, so
 * the stored fields and the cached image of each card can be checked by eye. onCreate hands the
 * cards to ItemAdapter, which flattens each card into a run of (ViewType, value) pairs. The
 * ordinal of each pair's ViewType doubles as the RecyclerView view type. onCreateViewHolder builds
 * a bare TextView, ImageView or Button for that type, and ItemViewHolder.bind fills it, decoding
 * image files from disk while binding.
 */
package com.wellatro.ad.ui.feed.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdExposeRecords;
import unnamed.BaseViewHolder2;

/**
 * 用于开发和测试阶段的辅助代码
 */
public class InternalFloaingAdActivity extends Activity {

    /**
     * Row kinds of the list; adapter and view holder both compare by ordinal(), so reordering
     * constants stays consistent. addCardItems only ever produces Text and Image rows; bind does
     * nothing for Button or Color.
     */
    public enum ViewType{
        Image, Text, Button, Color
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.text_white);

        // queryAll may yield null, in which case the adapter shows a single "No splash data." row
        // instead of cards.
        List<AdvertisementCard> cards = AdExposeRecords.getInstance().queryAll();
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setAdapter(new ItemAdapter(this, cards));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder>{

        /**
         * Flat row model: each pair holds a row kind and its payload, a String for both Text and
         * Image rows; 20 is only an initial capacity.
         */
        public final List<Pair<ViewType, ?>> items = new ArrayList<>(20);
        public final Context context;

        /**
         * A null list gives one placeholder row, while an empty list gives zero rows and a blank
         * screen.
         */
        public ItemAdapter(Context context, List<AdvertisementCard> splashes) {
            if (splashes != null) {

                for(int i=0; i<splashes.size(); i++){
                    AdvertisementCard card = splashes.get(i);
                    // Headings are numbered from one, so the third card (i = 2) gets the separator
                    // "3: ----------------------".
                    addCardItems(card, i+1);
                }

            } else {
                items.add(new Pair<ViewType, Object>(ViewType.Text, "No splash data."));
            }
            // context is assigned after the loop, which is harmless because addCardItems does not
            // read it; onCreateViewHolder later uses it for every new view.
            this.context = context;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        public Pair<ViewType, ?> getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // For example an Image row reports 0 and a Text row 1, matching the checks in
            // onCreateViewHolder.
            ViewType viewType = getItem(position).first;
            return viewType.ordinal();
        }

        /**
         * Appends 14 rows per card: a numbered separator, nine labelled text lines, the image row,
         * the click_url line and two empty text rows as spacing. card must not be null, since
         * getAid is called on it at once; null field values are concatenated as the text "null".
         */
        public final void addCardItems(AdvertisementCard card, int index) {
            items.add(new Pair<ViewType, Object>(ViewType.Text, index + ": ----------------------"));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "aid: " + card.getAid()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "tid: " + card.getTid()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "eid: " + card.getEid()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "adsfrom: " + card.getAdsFrom()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "dspName: " + card.getDspName()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "duration: " + card.getAdDuration()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "expire time: " + card.getExpireTime()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "image url: " + card.getImageUrl()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "local file path: " + card.getLocalImageFilePath()));
            // The payload is the raw path, not a labelled string; bind treats null or empty as no
            // image.
            items.add(new Pair<ViewType, Object>(ViewType.Image, card.getLocalImageFilePath()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, "click_url: " + card.getClickUrl()));
            items.add(new Pair<ViewType, Object>(ViewType.Text, ""));
            items.add(new Pair<ViewType, Object>(ViewType.Text, ""));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fallback built from the context constructor; every one of the four ViewType ordinals
            // replaces it, so it survives only for a value outside the enum.
            ItemViewHolder holder = new ItemViewHolder(parent.getContext());
            if (viewType == ViewType.Image.ordinal()) {
                holder = new ItemViewHolder(new ImageView(context));
            } else if(viewType == ViewType.Text.ordinal() || viewType == ViewType.Color.ordinal()){
                holder = new ItemViewHolder(new TextView(context));
            }
            else if (viewType == ViewType.Button.ordinal()){
                holder = new ItemViewHolder(new Button(context));
            }
            return holder;
        }
    }

    public static class ItemViewHolder extends BaseViewHolder2{

        public TextView textView;
        public ImageView imageView;

        public ItemViewHolder(Context context){ super(context);}

        public ItemViewHolder(View view) {
            super(view);

            // Button is tested first because Button is a subclass of TextView; a Button row
            // therefore leaves both textView and imageView null.
            if (view instanceof Button ) {
                Button button = (Button) view;
            } else if (view instanceof TextView) {
                textView = (TextView) view;
            } else if (view instanceof ImageView){
                imageView = (ImageView) view;
            }
        }

        public void bind(Pair<ViewType, ?> item){
            switch (item.first){
                case Image:
                    // Assumes an Image payload is a String path; another type would throw
                    // ClassCastException here.
                    String filePath = (String) item.second;
                    if(!TextUtils.isEmpty(filePath)){
                        Bitmap bitmap = loadBitmap(filePath);
                        // When the file is missing or undecodable, the view keeps whatever bitmap
                        // it showed from an earlier binding of this holder.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                    else{
                        // Clearing matters because holders are reused, and an empty path must not
                        // leave a previous card's image on screen.
                        imageView.setImageBitmap(null);
                    }
                    break;
                case Text:
                    // Every text row gets the panel background colour, including the empty spacer
                    // rows.
                    textView.setBackgroundColor(textView.getResources().getColor(R.color.panel_bg));
                    textView.setText((CharSequence) item.second);
                    break;
                default:
                    break;
            }
        }

        @Nullable
        public Bitmap loadBitmap(String filePath) {
            FileInputStream is = null;
            try
            {
                is = new FileInputStream(filePath);
                // returns the bitmap corresponding to the given filePath
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // The finally block still runs after this return, so the stream is closed before
                // the bitmap reaches the caller.
                return bitmap;

            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

    }
}
