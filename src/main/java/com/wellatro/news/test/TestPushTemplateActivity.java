/*
 * Debug screen where a tester picks a push provider channel, a message type and one sample
 * payload, and presses submit to pass all three to PushTestHelper.sendTestPush. Payloads come from
 * a push.json JSON array read either from the app's assets or from a test-data directory.
 * PushJsonLoadTask parses the file off the main thread and returns the array through DataCallback
 * on the main thread. The activity owns pushData and selectedPosition and hands both to
 * PushDataAdapter, then refreshes the list so the selected row is highlighted. Radio-group
 * listeners keep pushChannel and messageType in step with the checked buttons.
 */
package com.wellatro.news.test;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PushManager2;
import unnamed.PushTestHelper;

public class TestPushTemplateActivity extends HipuBaseAppCompatActivity {

    public static final String TAG = "TestPushTemplateActivity";

    /**
     * Channel key handed to sendTestPush. It is set from the initially checked provider button and
     * then by that group's listener, and stays null if no provider button is checked.
     */
    public String pushChannel;
    public TextView guideInfoView;
    public PushDataAdapter adapter;
    /**
     * Starts as an empty array so the adapter has data before the first load ends. Each load
     * replaces the reference, so the adapter must be given the new array through setData.
     */
    public JSONArray pushData = new JSONArray();
    /**
     * Index of the payload that submit sends. It is kept across reloads.
     */
    public int selectedPosition = 0;
    public int messageType = 0;// 0: 通知栏消息 1: 透传消息

    /**
     * Opens the screen with a plain explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TestPushTemplateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_push_template);
        setToolbarTitleText("推送测试-新版");
        // Must run before loadPushData, because the load callback and the guide text use adapter
        // and guideInfoView, which initViews assigns.
        initViews();
        loadPushData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wires the payload list, the provider and message-type radio groups and the submit and reload
     * buttons.
     */
    public final void initViews() {
        guideInfoView = (TextView) findViewById(R.id.test_push_guide_info);
        YdRecyclerView pushDataList = (YdRecyclerView) findViewById(R.id.test_push_data_list);
        pushDataList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports row taps here. The handler records the index and rebinds so the
        // highlight moves to the tapped row; the adapter never calls onDataLoaded.
        adapter = new PushDataAdapter(new DataCallback() {
            @Override
            public void onDataLoaded(JSONArray array) {
            }

            @Override
            public void onItemClick(JSONObject item, int position) {
                selectedPosition = position;
                adapter.setData(pushData, selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
        // Binds the initial empty array, so getItemCount returns 0 until a load completes.
        adapter.setData(pushData, selectedPosition);
        pushDataList.setAdapter(adapter);
        RadioGroup pushTypeRb = (RadioGroup) findViewById(R.id.push_funnel);
        RadioButton oppoPushChannel = (RadioButton) findViewById(R.id.oppo_push);
        RadioButton vivoPushChannel = (RadioButton) findViewById(R.id.vivo_push);
        RadioButton xiaomiPushChannel = (RadioButton) findViewById(R.id.xiaomi_push);
        RadioButton umengPushChannel = (RadioButton) findViewById(R.id.umeng_push);
        RadioButton huaweiPushChannel = (RadioButton) findViewById(R.id.huawei_push);
        RadioButton getuiPushChannel = (RadioButton) findViewById(R.id.getui_push);

        // A vendor button stays visible only if PushManager2 reports that vendor's push name; for
        // example, "huaweiPush" keeps the huawei button. The umeng button is never hidden here,
        // and the getui button always is.
        if(!TextUtils.equals("oppoPush", PushManager2.getInstance().getPushName())){
            oppoPushChannel.setVisibility(View.GONE);
        }

        if(!TextUtils.equals("vivoPush", PushManager2.getInstance().getPushName())){
            vivoPushChannel.setVisibility(View.GONE);
        }

        if(!TextUtils.equals("xiaomiPush", PushManager2.getInstance().getPushName())){
            xiaomiPushChannel.setVisibility(View.GONE);
        }

        getuiPushChannel.setVisibility(View.GONE);

        if(!TextUtils.equals("huaweiPush", PushManager2.getInstance().getPushName())){
            huaweiPushChannel.setVisibility(View.GONE);
        }

        // Checks the first visible button in the order xiaomi, umeng, huawei, getui, oppo, vivo.
        // The provider listener is attached only later, so this choice is mapped to pushChannel by
        // the switch below, not by the listener.
        if (xiaomiPushChannel.getVisibility() == View.VISIBLE) {
            xiaomiPushChannel.setChecked(true);
        } else if (umengPushChannel.getVisibility() == View.VISIBLE) {
            umengPushChannel.setChecked(true);
        } else if (huaweiPushChannel.getVisibility() == View.VISIBLE) {
            huaweiPushChannel.setChecked(true);
        } else if (getuiPushChannel.getVisibility() == View.VISIBLE) {
            getuiPushChannel.setChecked(true);
        } else if (oppoPushChannel.getVisibility() == View.VISIBLE) {
            oppoPushChannel.setChecked(true);
        } else if (vivoPushChannel.getVisibility() == View.VISIBLE) {
            vivoPushChannel.setChecked(true);
        }

        RadioGroup pushMessageTypeRb = (RadioGroup) findViewById(R.id.message_type);
        RadioButton notificationType = (RadioButton) findViewById(R.id.notification_push);
        // Preselects the notification type to match messageType's initial 0. The type listener is
        // not attached yet, so this does not touch messageType.
        notificationType.setChecked(true);

        // Turns the initially checked provider into its channel key. A result of -1 (nothing
        // checked) falls to default and leaves pushChannel null.
        switch (pushTypeRb.getCheckedRadioButtonId()) {
            case R.id.xiaomi_push:
                pushChannel = "xiaomi";
                break;
            case R.id.umeng_push:
                pushChannel = "umeng2";
                break;
            case R.id.huawei_push:
                pushChannel = "hms";
                break;
            case R.id.getui_push:
                pushChannel = "getui2";
            case R.id.oppo_push:
                pushChannel = "oppo";
            case R.id.vivo_push:
                pushChannel = "vivo";
                break;
            default:
                break;
        }
        // Later user choices overwrite pushChannel; an id not listed keeps the previous value.
        pushTypeRb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.xiaomi_push) {
                    // 小米
                    pushChannel = "xiaomi";
                } else if (checkedId == R.id.umeng_push) {
                    // 友盟
                    pushChannel = "umeng2";
                } else if (checkedId == R.id.huawei_push) {
                    // 华为
                    pushChannel = "hms";
                } else if (checkedId == R.id.getui_push) {
                    // 个推
                    pushChannel = "getui2";
                } else if (checkedId == R.id.oppo_push) {
                    pushChannel = "oppo";
                } else if (checkedId == R.id.vivo_push) {
                    pushChannel = "vivo";
                }
            }
        });
        pushMessageTypeRb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.notification_push) {
                    messageType = 0;
                } else if (checkedId == R.id.message_push) {
                    messageType = 1;
                }
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the selection at click time. optJSONObject yields null when pushData is
                // empty or selectedPosition is past its end, and that null is passed on as is.
                PushTestHelper.getInstance().sendTestPush(TestPushTemplateActivity.this, pushChannel, messageType, pushData.optJSONObject(selectedPosition));
            }
        });
        findViewById(R.id.test_push_data_by_asset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPushData(false);
            }
        });
        findViewById(R.id.test_push_data_by_sdcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPushData(true);
            }
        });

    }

    /**
     * Starts a background parse of push.json and swaps the result into pushData when it finishes.
     */
    public final void loadPushData(boolean fromSdCard) {
        PushJsonLoadTask pushJsonLoadTask = new PushJsonLoadTask(new DataCallback() {
            @Override
            public void onDataLoaded(JSONArray array) {
                // A null result, from a read failure or bad JSON, becomes an empty array, so the
                // list clears instead of keeping the old rows.
                pushData = array != null ? array : new JSONArray();
                // selectedPosition is passed unchanged, so the highlight stays on the same index
                // in the new data.
                adapter.setData(pushData, selectedPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(JSONObject item, int position) {

            }
        });
        if (fromSdCard) {
            String basePath = PushTestHelper.getInstance().getTestDataDir();
            // If the helper returns no directory there is nothing to read, so no task runs and
            // pushData keeps its current contents.
            if (!TextUtils.isEmpty(basePath)) {
                guideInfoView.setText("请把json文件放在该目录下: " + basePath + File.separator + "push.json");
                // The directory is the task's single argument. A directory D is read as D +
                // File.separator + "push.json", the same path shown in the guide text.
                pushJsonLoadTask.executeOnExecutor(Executors.newCachedThreadPool(), basePath);
            } else {
                guideInfoView.setText("测试数据文件夹获取失败,请用POST_MAN测试吧 ~O(∩_∩)O~");
            }
        } else {
            guideInfoView.setText("当前获取的asset下的push.json数据");
            // Passing no arguments makes doInBackground read push.json from assets instead.
            pushJsonLoadTask.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Reads and parses push.json on an executor thread. It passes the array, or null on any
     * failure, to its callback in onPostExecute.
     */
    public static class PushJsonLoadTask extends AsyncTask<String, Void, JSONArray> {

        public DataCallback callback;

        public PushJsonLoadTask(DataCallback callback) {
            this.callback = callback;
        }

        @Override
        public JSONArray doInBackground(String... basePaths) {
            JSONArray array;
            try {
                String response;
                // A first argument selects the file source. Only basePaths[0] is used.
                if (basePaths != null && basePaths.length != 0) {
                    response = PushTestHelper.getInstance().readFile(basePaths[0] + File.separator + "push.json");
                } else {
                    response = PushTestHelper.getInstance().readAsset("push.json");
                }
                // The whole file must be a top-level JSON array; an object or malformed text
                // throws and is caught below.
                array = new JSONArray(response);
            } catch (Exception e) {
                e.printStackTrace();
                array = null;
            }

            return array;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(JSONArray array) {
            super.onPostExecute(array);
            // callback is not null-checked, so the task must be built with a callback.
            callback.onDataLoaded(array);
        }
    }

    /**
     * Implemented for two callers: the load task calls only onDataLoaded and the adapter calls
     * only onItemClick. Each implementation here leaves the other method empty.
     */
    public interface DataCallback {

        void onDataLoaded(JSONArray array);

        void onItemClick(JSONObject item, int position);
    }

    /**
     * Shows one row per element of items and highlights the row at selectedPosition. It keeps the
     * array reference it is given rather than a copy.
     */
    public static class PushDataAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public JSONArray items;
        public int selectedPosition;
        public DataCallback listener;

        public PushDataAdapter(DataCallback listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero rows.
            return items == null ? 0 : items.length();
        }

        /**
         * Only stores the values and does not notify, so callers must call notifyDataSetChanged
         * afterwards.
         */
        public void setData(JSONArray array, int position) {
            this.items = array;
            this.selectedPosition = position;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_push_item_view, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
            final JSONObject item;
            item = items.optJSONObject(position);
            try {
                // A row expects an element with a "message" object. Its rstype and alert fill the
                // title; for example, {"message":{"rstype":"news","alert":"hi"}} shows "rstype:
                // news    alert: hi".
                JSONObject message = item.getJSONObject("message");
                String rstype = message.optString("rstype");
                String alert = message.optString("alert");
                holder.titleView.setText(String.format(Locale.getDefault(), "rstype: %s    alert: %s", rstype, alert));
            } catch (Exception e) {
                holder.titleView.setText(item.toString());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so the index reported is the
                        // row's current position, not the one it had when bound.
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            });
            // Both branches set the background and text colours, because a recycled holder keeps
            // the colours of the row it showed before.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.red_f64e45));
                holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.white));
                holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Caches the title TextView of one inflated item layout, so binding does not search the view
     * tree again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.test_push_item_title);
        }
    }
}
