/*
 * Debug screen listing the local web-app state kept by WebAppManager. ItemAdapter builds a flat
 * list of rows once, in its constructor; each row pairs a ViewType with a payload: a string for
 * Text, a (message, color resource) pair for Color, a (label, action) pair for Button.
 * getItemViewType returns the enum ordinal, onCreateViewHolder picks a TextView or Button from it,
 * and ItemViewHolder.bind casts the payload by type. The clear button rebuilds the adapter so the
 * rows are read again; the fetch button sends an AppConfigRequest and closes the screen when it
 * finishes.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConfigRequest;
import unnamed.BaseViewHolder2;
import unnamed.LocationEntry;
import unnamed.PrefsStore;
import unnamed.SplashCacheManager;
import unnamed.TaskCallback;
import unnamed.WebAppManager;

public class HybridSettingActivity extends Activity {
    public RecyclerView recyclerView;

    /**
     * The ordinals serve as RecyclerView view types: Text 0, Button 1, Color 2.
     */
    public enum ViewType {
        Text, Button, Color
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.text_white);
        SplashCacheManager.getAllSplashScreens();
        recyclerView = new RecyclerView(this);
        recyclerView.setAdapter(new ItemAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        /**
         * Filled only in the constructor, so later state changes appear only through a new
         * adapter, as refreshAdapter does.
         */
        public final ArrayList<Pair<ViewType, ?>> items = new ArrayList<Pair<ViewType, ?>>(20);

        public final Context context;

        public ItemAdapter(Context context) {
            WebAppManager webAppManager = WebAppManager.getInstance();
            items.add(new Pair<>(ViewType.Text,
                    "App version: " + webAppManager.getConfigVersion()));

            String loc = webAppManager.getWebAppLocation();
            items.add(new Pair<>(ViewType.Text,
                    "Folder location: " + loc));

            // verify is computed even for an empty location. With an empty loc the message is the
            // default-folder text, but the color still follows verify alone: green when true, red
            // when false.
            boolean verify = webAppManager.verifyAllFiles();
            String msg;
            if (TextUtils.isEmpty(loc)) {
                msg = "Default folder. No verification required.";
            } else if (verify) {
                msg = "Local App folder is valid. Spent " + webAppManager.getVerifyDuration()
                        + "ms for verification.";
            } else {
                msg = "Local App folder is corrupted. Spent " + webAppManager.getVerifyDuration()
                        + "ms for verification.";
            }
            items.add(new Pair<>(ViewType.Color,
                    new Pair<>(msg, verify ? R.color.role_select_green : R.color.role_select_red)));


            // The second element is the action tag the click handler matches: "clear" or "fetch".
            items.add(new Pair<>(ViewType.Button,
                    new Pair<>("Clear current app", "clear")));

            items.add(new Pair<>(ViewType.Button,
                    new Pair<>("Check new app", "fetch")));


            // Empty Text rows act as spacing between sections.
            items.add(new Pair<>(ViewType.Text, ""));
            items.add(new Pair<>(ViewType.Text, "Location store"));
            items.add(new Pair<>(ViewType.Text, "-----------------------------------------------"));

            appendLocations(items, WebAppManager.getInstance().getWebAppEntries());

            items.add(new Pair<>(ViewType.Text, ""));
            items.add(new Pair<>(ViewType.Text, "MD5 store"));
            items.add(new Pair<>(ViewType.Text, "-----------------------------------------------"));

            appendMd5(items, webAppManager.getMd5Store());

            items.add(new Pair<>(ViewType.Text, ""));
            items.add(new Pair<>(ViewType.Text,
                    "Preload App version: " + webAppManager.getAssetVersion()));

            items.add(new Pair<>(ViewType.Text, ""));

            items.add(new Pair<>(ViewType.Text, "Default Location store"));
            items.add(new Pair<>(ViewType.Text, "-----------------------------------------------"));

            // Assigned last; onCreateViewHolder builds its row views with it.
            this.context = context;
        }

        /**
         * Numbers entries from 1 using each entry's toString. If n is still 1 after the loop, the
         * store was empty and a single "empty" row is added; two entries give "1. …" and "2. …"
         * and leave n at 3.
         */
        public final void appendLocations(ArrayList<Pair<ViewType, ?>> items, List<LocationEntry> store) {
            int n = 1;
            for (LocationEntry entry : store) {
                items.add(new Pair<>(ViewType.Text, n++ + ". " + entry));
            }
            if (n == 1) {
                items.add(new Pair<>(ViewType.Text, "empty"));
            }
        }

        /**
         * Same numbering over every key and value of store.loadAll(), each shown as "n. key ,
         * value", with "empty" for an empty map.
         */
        public final void appendMd5(ArrayList<Pair<ViewType, ?>> items, PrefsStore store) {
            int n = 1;
            for (Map.Entry entry : store.loadAll().entrySet()) {
                items.add(new Pair<>(ViewType.Text, n++ + ". " + (String) entry.getKey() + " , " + (String) entry.getValue()));
            }
            if (n == 1) {
                items.add(new Pair<>(ViewType.Text, "empty"));
            }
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
            return getItem(position).first.ordinal();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // The int argument is the view type from getItemViewType, not a position. Text and
            // Color rows get a TextView and Button rows a Button; the holder made from the
            // parent's context is kept only when no type matches.
            ItemViewHolder holder = new ItemViewHolder(viewGroup.getContext());
            if (position == ViewType.Text.ordinal() || position == ViewType.Color.ordinal()) {
                holder = new ItemViewHolder(new TextView(context));
            } else if (position == ViewType.Button.ordinal()) {
                holder = new ItemViewHolder(new Button(context));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(getItem(position));
        }
    }

    public class ItemViewHolder extends BaseViewHolder2 {
        public TextView textView;
        public Button button;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Button is tested first because Button extends TextView. Only one field is set, so
            // bind relies on Button rows holding button and all other rows holding textView.
            if (itemView instanceof Button) {
                button = (Button) itemView;
            } else if (itemView instanceof TextView) {
                textView = (TextView) itemView;
            }
        }

        public ItemViewHolder(Context context) {
            super(context);
        }

        public final void refreshAdapter() {
            RecyclerView.Adapter adapter = new ItemAdapter(HybridSettingActivity.this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        public void bind(Pair<ViewType, ?> item) {
            switch (item.first) {
                case Text:
                    // Text rows use panel_bg; Color rows set their background from the payload
                    // instead.
                    textView.setBackgroundColor(
                            textView.getResources().getColor(R.color.panel_bg));
                    textView.setText((CharSequence) item.second);
                    break;
                case Color:
                    Pair<String, Integer> pair = (Pair<String, Integer>) item.second;
                    String text = pair.first;
                    // Unboxes the color resource id, which getColor turns into a color value.
                    int colorId = pair.second;

                    textView.setText(text);
                    textView.setBackgroundColor(textView.getResources().getColor(colorId));
                    break;
                case Button:
                    // A payload that is not a Pair leaves the button unlabeled and without a click
                    // handler.
                    if (!(item.second instanceof Pair)) {
                        return;
                    }
                    Pair<String, String> pair2 = (Pair<String, String>) item.second;
                    button.setText(pair2.first);
                    // The tag carries the action, so one click handler can branch on it.
                    button.setTag(pair2.second);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object tag = view.getTag();
                            if (!(tag instanceof String)) {
                                return;
                            }

                            WebAppManager manager = WebAppManager.getInstance();
                            String act = (String) tag;
                            if ("clear".equals(act)) {
                                WebAppManager.getInstance().resetWebApp();
                                manager.getConfigVersion();
                                // Builds a fresh ItemAdapter, so every row re-reads WebAppManager
                                // after the reset.
                                refreshAdapter();
                            } else if ("fetch".equals(act)) {
                                // Dispatches a config request whose callback closes this screen
                                // when its task finishes.
                                new AppConfigRequest(new TaskCallback() {
                                    @Override
                                    public void onTaskFinished(BaseTask task) {
                                        HybridSettingActivity.this.finish();
                                    }
                                }).dispatch();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
