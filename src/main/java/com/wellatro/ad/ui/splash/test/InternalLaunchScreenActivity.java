/*
 * Builds a debug screen that lists the splash configs returned by SplashCacheManager as flat rows
 * in a RecyclerView. onCreate hands the array to ConfigListAdapter, whose constructor turns two
 * header lines and each config's fields into Pair items tagged with a ViewType. The ViewType
 * ordinal doubles as the RecyclerView view type, so onCreateViewHolder picks one widget per type
 * and ItemViewHolder.bind fills it from the pair. A Button row starts SplashAdActivity with its
 * config and a test flag, and an Image row decodes the config's local image file when it is bound.
 */
package com.wellatro.ad.ui.splash.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.splash.SplashAdActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.BaseViewHolder2;
import unnamed.SplashCacheManager;
import unnamed.SplashScreenManager;
import unnamed.ToastUtil2;
import unnamed.UserDataStore;

/**
 * This activity displays formatted information of the cached splash screen configs.
 * Only for test purpose.
 */
public class InternalLaunchScreenActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.text_white);
        // A null or empty array leaves the list without an adapter, so the screen stays blank, and
        // even the server-diff and fetch-time header rows are not shown.
        SplashScreenConfig[] splashConfigs = SplashCacheManager.getAllSplashScreens();
        RecyclerView recyclerView = new RecyclerView(this);
        if (splashConfigs != null && splashConfigs.length > 0) {
            ConfigListAdapter adapter = new ConfigListAdapter(this, splashConfigs);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(null);
        }
        // Without a layout manager the RecyclerView lays out no rows, even when it has an adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setContentView(recyclerView);
    }

    /**
     * Returns a color resource ID, not a resolved color int; bind's Color case compares it with
     * R.color.text_green and R.color.text_red before resolving it through getResources().getColor.
     */
    public static int getStatusColor(SplashScreenConfig config) {
        return getStatusColorResId(config);
    }

    /**
     * Only these two IDs come back, and they are exactly the values bind's Color case maps to
     * "valid" and "invalid".
     */
    public static int getStatusColorResId(SplashScreenConfig config) {
        if (SplashScreenManager.isInDisplayPeriod(config)) {
            return R.color.text_green;
        } else {
            return R.color.text_red;
        }
    }

    /**
     * Ordinals serve as the RecyclerView view-type ints (Image 0, Text 1, Button 2, Color 3);
     * getItemViewType and onCreateViewHolder both go through ordinal(), so reordering the
     * constants keeps them consistent.
     */
    public enum ViewType {
        Image,
        Text,
        Button,
        Color,
    }

    /**
     * The item list is filled entirely in the constructor and never changed afterwards, so the
     * adapter makes no notify calls.
     */
    public class ConfigListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public final Context context;
        /**
         * Each Pair's second value depends on its first: a String for Text and Image (the Image
         * path may be null or empty), a SplashScreenConfig for Button, and an Integer color
         * resource ID for Color. bind casts on that basis, so a mismatched pair throws
         * ClassCastException. The capacity of 20 is only an initial size.
         */
        public final List<Pair<ViewType, ?>> items = new ArrayList<>(20);

        public ConfigListAdapter(Context context, SplashScreenConfig[] splashScreens) {
            // These two header rows always come first, ahead of any config rows.
            long dateDiff = UserDataStore.getInstance().lastDiffTime;
            items.add(new Pair<>(ViewType.Text, "Server diff:" + dateDiff));

            long fetchTime = AdConfig.getInstance().getFetchTime();
            long waitTime = AdConfig.getInstance().getWaitingTime();
            items.add(new Pair<>(ViewType.Text, "Fetch time:" + fetchTime + "ms, waiting time:" + waitTime + "ms, session time=" + AdConfig.getInstance().getSessionTime() + "s."));

            // count is 1 for the first config, so three configs get the separators "1: ---", "2:
            // ---" and "3: ---".
            if (splashScreens != null) {
                int count = 0;
                for (SplashScreenConfig config : splashScreens) {
                    count++;
                    addConfigEntries(config, count);
                }
            } else {
                items.add(new Pair<>(ViewType.Text, "No splash data."));
            }

            // The context is not needed while the items are built; onCreateViewHolder uses it
            // later to construct each widget.
            this.context = context;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        public Pair<ViewType, ?> getItem(int i) {
            return items.get(i);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A Color row, for example, returns 3, which onCreateViewHolder maps to a TextView.
         */
        @Override
        public int getItemViewType(int position) {
            return getItem(position).first.ordinal();
        }

        /**
         * Appends exactly 32 rows per config in a fixed order: a separator, the status color, the
         * field texts, a preview button with an image, and two blank spacer rows. A null config
         * fails with NullPointerException at config.getAid() at the latest.
         */
        public final void addConfigEntries(SplashScreenConfig config, int count) {
            String countStr = String.valueOf(count);
            items.add(new Pair<>(ViewType.Text, countStr + ": ----------------------"));
            items.add(new Pair<>(ViewType.Color, getStatusColor(config)));
            items.add(new Pair<>(ViewType.Text, "aid: " + config.getAid()));
            items.add(new Pair<>(ViewType.Text, "adsfrom: " + config.getAdsFrom()));
            items.add(new Pair<>(ViewType.Text, "dspName: " + config.getDspName()));
            items.add(new Pair<>(ViewType.Text, "duration: " + config.getAdDuration()));

            items.add(new Pair<>(ViewType.Text, "start time: " + config.getStartTime()));
            items.add(new Pair<>(ViewType.Text, "end time: " + config.getEndTime()));
            items.add(new Pair<>(ViewType.Text, "displayType: " + config.getDisplayType()));
            items.add(new Pair<>(ViewType.Text, "displayProbability: " + config.getDisplayProbability()));

            // The Button row carries the config itself so its click listener can read it back from
            // the view tag; the Image row that follows shows the same local file.
            items.add(new Pair<>(ViewType.Button, config));
            items.add(new Pair<>(ViewType.Image, config.getLocalImageFilePath()));

            items.add(new Pair<>(ViewType.Text, "click_url: " + config.getClickUrl()));
            items.add(new Pair<>(ViewType.Text, "viewMonitorUrls: " + config.convertArray(config.viewMonitorUrls)));
            items.add(new Pair<>(ViewType.Text, "clickMonitorUrls: " + config.convertArray(config.clickMonitorUrls)));

            items.add(new Pair<>(ViewType.Text, "image url: " + config.getImageUrl()));
            items.add(new Pair<>(ViewType.Text, "local image path: " + config.getLocalImageFilePath()));
            items.add(new Pair<>(ViewType.Text, "video url: " + config.getVideoUrl()));
            items.add(new Pair<>(ViewType.Text, "local video path: " + config.getVideoLocalPath()));
            items.add(new Pair<>(ViewType.Text, "max: " + config.getMax()));
            items.add(new Pair<>(ViewType.Text, "report: " + config.getReportEvent()));
            items.add(new Pair<>(ViewType.Text, "type: " + config.getType()));

            items.add(new Pair<>(ViewType.Text, "tid: " + config.getTid()));
            items.add(new Pair<>(ViewType.Text, "eid: " + config.getEid()));

            items.add(new Pair<>(ViewType.Text, "ex: " + config.getEx()));
            items.add(new Pair<>(ViewType.Text, "externalApp: " + config.getExternalApp()));
            items.add(new Pair<>(ViewType.Text, "channel_id: " + config.getAdChannelId()));
            items.add(new Pair<>(ViewType.Text, "channel_name: " + config.getAdChannelName()));
            items.add(new Pair<>(ViewType.Text, "channel_type: " + config.getAdChannelType()));
            items.add(new Pair<>(ViewType.Text, "docid: " + config.getDocId()));
            // Two empty Text rows put space between one config's block and the next.
            items.add(new Pair<>(ViewType.Text, ""));
            items.add(new Pair<>(ViewType.Text, ""));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // This Context-built holder is returned only if i matches none of the branches; every
            // other view type replaces it. Each new widget is built with the adapter's context
            // rather than the parent's.
            ItemViewHolder holder = new ItemViewHolder(viewGroup.getContext());
            if (i == ViewType.Image.ordinal()) {
                ImageView imageView = new ImageView(context);
                holder = new ItemViewHolder(imageView);
            } else if (i == ViewType.Text.ordinal() || i == ViewType.Color.ordinal()) {
                TextView textView = new TextView(context);
                holder = new ItemViewHolder(textView);
            } else if (i == ViewType.Button.ordinal()) {
                Button button = new Button(context);
                holder = new ItemViewHolder(button);
            }
            return holder;
        }
    }

    /**
     * Each holder wraps one widget and sets only the matching field, leaving the other two null.
     * bind must therefore receive a pair whose ViewType matches the view type that created the
     * holder.
     */
    public class ItemViewHolder extends BaseViewHolder2 {
        public TextView textView;
        public ImageView imageView;
        public Button button;

        public ItemViewHolder(Context context) {
            super(context);
        }

        public ItemViewHolder(View view) {
            super(view);
            // Button must be tested before TextView because Button extends TextView; in the other
            // order a button would land in textView and leave button null.
            if (view instanceof Button) {
                this.button = (Button) view;
            } else if (view instanceof TextView) {
                this.textView = (TextView) view;
            } else if (view instanceof ImageView) {
                this.imageView = (ImageView) view;
            }
        }

        /**
         * Holders are recycled, so each case sets the text, tag, listener, bitmap or background it
         * shows, replacing what the previous item of the same view type left behind.
         */
        public void bind(Pair<ViewType, ?> info) {
            switch (info.first) {
                case Button:
                    button.setText("Preview splash");
                    // The listener reads the config back from the view tag rather than capturing
                    // it, so it always uses the config of the item most recently bound.
                    button.setTag(info.second);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object tag = view.getTag();
                            if (tag instanceof SplashScreenConfig) {
                                SplashScreenConfig config = (SplashScreenConfig) tag;
                                String imagePath = config.getLocalImageFilePath();
                                // Preview only needs a non-empty path string; whether the file
                                // exists is not checked here.
                                if (TextUtils.isEmpty(imagePath)) {
                                    ToastUtil2.showToast(InternalLaunchScreenActivity.this, "Cannot preview. Splash image doesn't exist.");
                                } else {
                                    Intent intent = new Intent(InternalLaunchScreenActivity.this, SplashAdActivity.class);
                                    // The receiving activity must read the extras under these
                                    // exact keys, "splashConfig" and "test".
                                    intent.putExtra("splashConfig", config);
                                    intent.putExtra("test", true);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
                case Image:
                    String imagePath = (String) info.second;
                    if (!TextUtils.isEmpty(imagePath)) {
                        // The file is decoded on the calling thread each time the row is bound; a
                        // null result from loadBitmap clears the image.
                        Bitmap bitmap = loadBitmap(imagePath);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageBitmap(null);
                    }
                    break;
                case Text:
                    textView.setBackgroundColor(textView.getResources().getColor(R.color.text_black));
                    textView.setText((CharSequence) info.second);
                    break;
                case Color:
                    // Unboxes the Integer resource ID that getStatusColor stored through
                    // addConfigEntries.
                    final int colorResId = (int) info.second;
                    if (colorResId == R.color.text_green) {
                        textView.setText("valid");
                    } else if (colorResId == R.color.text_red) {
                        textView.setText("invalid");
                    }
                    textView.setBackgroundColor(textView.getResources().getColor(colorResId));
                    break;
            }

        }

        /**
         * Returns null when the file cannot be opened (missing, a directory or unreadable) or when
         * BitmapFactory cannot decode it. The finally block closes the stream on every path; other
         * runtime exceptions or errors propagate to the caller.
         */
        @Nullable
        public Bitmap loadBitmap(String imagePath) {
            Bitmap bitmap = null;

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(imagePath);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return bitmap;
        }
    }
}
