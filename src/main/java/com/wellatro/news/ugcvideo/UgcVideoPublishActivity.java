/*
 * Collects a title, topic, original-content flag and save-to-local choice for an edited video,
 * then posts a publish request on EventBus for other code to carry out. onCreate parses the video
 * JSON from the intent, takes the starting topic from CapturePluginLauncher, and then calls
 * initView before initData, because initData uses prizeLayout, which initView looks up. onClick
 * routes taps. The topic and location pickers answer through onActivityResult with request codes 1
 * and 2. The publish button checks the title, optionally copies the file to the gallery on a
 * background thread, and calls publishVideo. From onStart to onDestroy the activity is registered
 * for sticky IndexHolder events, which set the selected prize index.
 */
package com.wellatro.news.ugcvideo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.publish.OriginalStatementDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ArticleLink;
import unnamed.BookApi;
import unnamed.CapturePluginLauncher;
import unnamed.ContextHolder4;
import unnamed.IdTitleItem;
import unnamed.IndexHolder;
import unnamed.KeyboardUtils;
import unnamed.LogUtils3;
import unnamed.NamedItem;
import unnamed.PublishPrizeViewAdapter;
import unnamed.PublishVideoEvent;
import unnamed.ResourceTransformation;
import unnamed.ResourceUtil;
import unnamed.ResultObserver2;
import unnamed.RoundedCornersTransformation;
import unnamed.RxTransformers;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil2;
import unnamed.TaskCallback;
import unnamed.UrlValidator;
import unnamed.UserDataStore;
import unnamed.WeMediaAwardListTask;

public class UgcVideoPublishActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    /**
     * Parsed from the "video_data" JSON extra in onCreate; it supplies the cover path for the
     * view, the file path and duration for the gallery copy, and the video for the publish
     * request.
     */
    public EditVideoInfo editVideoInfo;
    public EditText titleEditText;
    public CheckBox originalCheckBox;
    public CheckBox saveToLocalCheckBox;
    /**
     * Cached result of UrlValidator.isOriginalEnabled(); when false the original box is hidden and
     * publishVideo sends isOriginal false whatever the box state.
     */
    public boolean originalEnabled;
    /**
     * Sent as checkVideoId in the music data; -1 means unset, and together with an empty
     * "music_data" title it makes publishVideo send no music data at all.
     */
    public int videoInfoId = -1;
    //选择地址
    public TextView locationDescView;
    /**
     * Null means no location; onActivityResult sets it only when the picked location has a
     * non-empty id.
     */
    public LocationInfo locationInfo;
    //选择话题
    public TextView talkNameView;
    public TextView talkRedJoinBonusView;
    public ImageView talkRedPackView;
    public View talkClearView;
    public ImageView talkMoreView;
    /**
     * Starts as CapturePluginLauncher.getCallback(), is replaced by the topic picker result and
     * set to null by the clear button; publishVideo converts a ShortVideoTalkInfo and casts
     * anything else to TopicInfo.
     */
    public NamedItem topicInfo;
    /**
     * Becomes true as soon as the user opens the topic picker or clears the topic, even if the
     * picker is then cancelled, and is passed on in PublishVideoEvent.
     */
    public boolean topicChanged;
    //prize
    public View prizeLayout;
    public RecyclerView prizeRecyclerView;
    /**
     * Null until initView creates it, which is why the IndexHolder handler checks it before use.
     */
    public PublishPrizeViewAdapter publishPrizeViewAdapter;

    @Deprecated
    public static void launch(Context context, EditVideoInfo video, Bundle bundle) {
        Intent intent = new Intent(context, UgcVideoPublishActivity.class);
        intent.putExtra("video_data", video);
        if (null != bundle && !bundle.isEmpty()) {//如果传递的bundle是空，不在intent里加入extra
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Copies the edited video into the external "wellatro_videostream" directory and registers it in
     * the media store, off the main thread via ThreadUtil.runAsync. Returns null if the directory
     * can't be created or the copy throws IOException.
     */
    public static class VideoCopyProvider implements ThreadUtil.Provider<File> {
        public final EditVideoInfo editVideoInfo;

        public VideoCopyProvider(EditVideoInfo editVideoInfo) {
            this.editVideoInfo = editVideoInfo;
        }

        @Nullable
        @Override
        public File provide() {
            return copyToGallery();
        }

        /**
         * A source name without a dot gets ".mp4" appended, e.g. "clip" becomes "clip.mp4" while
         * "clip.mov" is kept as is; an existing file of that name in the target directory is
         * deleted before the copy.
         */
        public final File copyToGallery() {
            File directory = new File(Environment.getExternalStorageDirectory(), "wellatro_videostream");
            if (!directory.exists()) {
                // mkdir creates only this one directory level, and a false return ends the copy
                // with null.
                if (!directory.mkdir()) {
                    return null;
                }
            }
            File sourceFile = new File(editVideoInfo.getFilePath());
            String name = sourceFile.getName();
            if (name.indexOf('.') < 0) {
                name += ".mp4";
            }
            File destFile = new File(directory, name);
            if (destFile.exists()) {
                destFile.delete();
            }
            Source source;
            BufferedSink sink;
            try {
                source = Okio.buffer(Okio.source(sourceFile));
                sink = Okio.buffer(Okio.sink(destFile));
                // writeAll drains the whole source into the sink; closing the sink flushes its
                // buffer, so the file is complete before it is registered below.
                sink.writeAll(source);
                source.close();
                sink.close();

                // The media store row points DATA at the copy's absolute path so the gallery can
                // find it; DATE_TAKEN records the time of the copy, and the MIME type is video/mp4
                // whatever the extension.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DURATION, editVideoInfo.getDuration());
                values.put(MediaStore.Video.Media.DATA, destFile.getAbsolutePath());
                ContextHolder4.getCurrentContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                return destFile;
            } catch (IOException ex) {
            }
            return null;
        }
    }

    /**
     * Receives VideoCopyProvider's result; only a null file shows the failure toast, and a
     * successful copy gives no feedback.
     */
    public static class SaveToLocalCallback implements ThreadUtil.Consumer2<File> {
        public SaveToLocalCallback() {
        }

        @Override
        public void consume(@Nullable File item) {
            if (item == null) {
                ToastUtil2.showToast(ContextHolder4.getCurrentContext(),
                        ResourceUtil.getString(R.string.save_to_local_failed));
            }
        }
    }

    /**
     * Builds the request from the current UI state and posts it as PublishVideoEvent; the upload
     * itself is left to subscribers of that event. The topic becomes a one-element list, or null
     * when none is set.
     */
    public final void publishVideo() {
        // Both conditions must hold: the feature is enabled and the box is checked.
        boolean isOriginal = originalEnabled && originalCheckBox.isChecked();
        PublishVideoInfo publishVideoInfo;
        // A ShortVideoTalkInfo is rebuilt as a TopicInfo whose id is String.valueOf of its talk
        // id, with its name and action copied over.
        if (topicInfo instanceof ShortVideoTalkInfo) {
            TopicInfo topicInfo2 = new TopicInfo(String.valueOf(((ShortVideoTalkInfo) topicInfo).getTalkId()), topicInfo.getName());
            topicInfo2.setAction(((ShortVideoTalkInfo)topicInfo).getAction());
            publishVideoInfo = new PublishVideoInfo(editVideoInfo, locationInfo, topicInfo == null ? null : Collections.singletonList(topicInfo2), titleEditText.getText().toString(), isOriginal);
        } else {
            // Any non-null topic that is not a ShortVideoTalkInfo must be a TopicInfo for this
            // cast to succeed.
            publishVideoInfo = new PublishVideoInfo(editVideoInfo, locationInfo, topicInfo == null ? null : Collections.singletonList((TopicInfo) topicInfo), titleEditText.getText().toString(), isOriginal);
        }

        // 用传入的title和checkVideoId构建musicData
        String title = getIntent().getStringExtra("music_data");
        // Built as JSON so Gson can map it onto MusicIntentData; putOpt leaves the key out when
        // the title is null.
        JSONObject musicObj = new JSONObject();
        try {
            musicObj.putOpt("title", title);
            musicObj.putOpt("checkVideoId", videoInfoId);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        // Music data is dropped only when the title is empty and the id is -1; e.g. a null title
        // with id 12 still yields {"checkVideoId":12}.
        MusicIntentData musicIntentData = (TextUtils.isEmpty(title) && videoInfoId == -1) ? null : new Gson().fromJson(musicObj.toString(), MusicIntentData.class);

        //发起发布
        EventBus.getDefault().post(new PublishVideoEvent(publishVideoInfo, musicIntentData, topicChanged));
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int id) {
        this.videoInfoId = id;
    }

    /**
     * Logged-in users get the award list for "video" fetched, with the layout shown in the
     * meantime; logged-out users get it INVISIBLE, so it still takes up space.
     */
    public final void initData() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        prizeLayout.setVisibility(View.VISIBLE);
        if (account.isLoggedIn()) {
            new WeMediaAwardListTask(new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    // The callback receives a BaseTask, so the type is checked before reading the
                    // awards.
                    if (task instanceof WeMediaAwardListTask) {
                        WeMediaAwardListTask awardListTask = (WeMediaAwardListTask) task;
                        ArrayList<ArticleLink> awards = awardListTask.getAwards();
                        updatePrizeList(awards);
                    }
                }
            }, "video").dispatch();
        } else {
            prizeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty list hides the layout while keeping its space; a non-empty list replaces the
     * adapter's prizes and redraws the grid.
     */
    public final void updatePrizeList(ArrayList<ArticleLink> awards) {
        if (awards.size() > 0) {
            prizeLayout.setVisibility(View.VISIBLE);
            publishPrizeViewAdapter.setPrizes(awards);
            publishPrizeViewAdapter.notifyDataSetChanged();
        } else {
            prizeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run after onCreate has set editVideoInfo and topicInfo, because it loads the cover from
     * one and renders the other through updateTopicView.
     */
    public final void initView() {
        titleEditText = (EditText) findViewById(R.id.publish_title_edit_text);
        titleEditText.requestFocus();
        // Returning true for Enter consumes hardware Enter presses, so the title cannot get a line
        // break that way.
        titleEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
        // Filters run in order and each passes its output to the next: the first strips CR and LF,
        // e.g. pasting "a\nb" becomes "ab", and the length filter then checks that result.
        titleEditText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Nullable
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning null accepts the input unchanged.
                        if (TextUtils.isEmpty(source)) {
                            return null;
                        }

                        String filter = String.valueOf(source);

                        if (filter.contains("\r") || filter.contains("\n")) {
                            filter = filter.replace("\r", "");
                            filter = filter.replace("\n", "");
                            return filter;
                        }
                        return null;
                    }
                }, new InputFilter.LengthFilter(40) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // 剩余可输入长度 = 最大长度 - (已有文字长度 - 被替换的文字长度)
                        int maxTitleLength = 40;
                        // For example, with 38 characters present and 2 of them selected for
                        // replacement, leftLength = 40 - (38 - 2) = 4.
                        final int leftLength = maxTitleLength - (dest.length() - (dend - dstart));
                        // The toast appears when the input is longer than the room left, e.g.
                        // pasting 6 characters with room for 4; LengthFilter then keeps only the
                        // first 4.
                        if (leftLength >= 0 && leftLength < (end - start)) {
                            ToastUtil2.showToastAt(getString(R.string.title_max_length_tip, maxTitleLength), Gravity.CENTER,
                                    0, ScreenUtil.dp2px(60.0f));
                        }
                        return super.filter(source, start, end, dest, dstart, dend);
                    }
                }
        });
        final TextView characterCountView = (TextView) findViewById(R.id.publish_character_count_text_view);
        // Shows the current length against the 40-character limit, refreshed on every text change
        // below.
        characterCountView.setText(getString(R.string.character_count, String.valueOf(titleEditText.getText().length()), String.valueOf(40)));
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                characterCountView.setText(getString(R.string.character_count, String.valueOf(titleEditText.getText().length()), String.valueOf(40)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The cover is decoded at 106dp square, center-cropped and then given 5dp rounded corners,
        // in the order listed in MultiTransformation.
        Glide.with(this).load(new File(editVideoInfo.getCoverPath())).apply(new RequestOptions()
                        .override(ScreenUtil.dp2px(106.0f), ScreenUtil.dp2px(106.0f))
                        .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransformation(ScreenUtil.dp2px(5.0f)))))
                .into((ImageView) findViewById(R.id.publish_cover_image_view));
        saveToLocalCheckBox = (CheckBox) findViewById(R.id.publish_save_to_local_check_box);
        originalCheckBox = (CheckBox) findViewById(R.id.publish_is_original);
        originalEnabled = UrlValidator.isOriginalEnabled();
        originalCheckBox.setVisibility(originalEnabled ? View.VISIBLE : View.GONE);
        originalCheckBox.setOnClickListener(this);
        View publishView = findViewById(R.id.publish_publish_view);
        publishView.setBackgroundResource(R.drawable.background_red_rounded_corner_24);
        publishView.setOnClickListener(this);
        findViewById(R.id.publish_linear_layout).setOnClickListener(this);
        //选择地址
        locationDescView = (TextView) findViewById(R.id.locationDes);
        // Caps the label at half the screen width minus 106dp; e.g. 1080px wide at density 3 gives
        // 540 - 318 = 222px.
        locationDescView.setMaxWidth(ScreenUtil.getScreenWidth() / 2 - ScreenUtil.dp2px(106f));
        //选择话题
        talkNameView = (TextView) findViewById(R.id.talk_name_text_view);
        talkRedJoinBonusView = (TextView) findViewById(R.id.talk_red_join_bonus);
        talkRedPackView = (ImageView) findViewById(R.id.talk_red_pack);
        // 已带入短视频话题时隐藏话题选择
        if (CapturePluginLauncher.getCallback() instanceof ShortVideoTalkInfo) {
            findViewById(R.id.choose_talk_layout).setVisibility(View.GONE);
        }
        talkNameView.setMaxWidth(ScreenUtil.getScreenWidth() / 2 - ScreenUtil.dp2px(106f));
        talkClearView = findViewById(R.id.talk_clear_view);
        talkClearView.setOnClickListener(this);
        talkMoreView = (ImageView) findViewById(R.id.talk_more_view);
        // talkClearView and talkMoreView must already be assigned here, since updateTopicView sets
        // their visibility.
        updateTopicView(topicInfo);


        //选择地址入口先隐藏
        findViewById(R.id.chooseLocationLayout).setOnClickListener(this);
        findViewById(R.id.chooseLocationLayout).setVisibility(View.GONE);
        findViewById(R.id.choose_talk_layout).setOnClickListener(this);

        //奖励活动
        prizeLayout = findViewById(R.id.prize_activity);
        prizeRecyclerView = (RecyclerView) findViewById(R.id.grid);
        // Prizes are laid out in a two-column grid.
        prizeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        prizeRecyclerView.setFocusableInTouchMode(false);
        publishPrizeViewAdapter = new PublishPrizeViewAdapter(this);
        prizeRecyclerView.setAdapter(publishPrizeViewAdapter);
        publishPrizeViewAdapter.notifyDataSetChanged();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the previous topic or location in
     * place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//选择话题
                // A missing extra gives null here, which updateTopicView shows as the add-topic
                // prompt.
                topicInfo = data.getParcelableExtra("topicInfo");
                updateTopicView(topicInfo);
            } else if (requestCode == 2) {//选择地址
                LocationInfo selected = data.getParcelableExtra("locationInfo");
                // An empty id from the picker means no location: the label resets to the prompt
                // and locationInfo is cleared.
                if (TextUtils.isEmpty(selected.getId())) {
                    locationDescView.setText(getString(R.string.add_location));
                    locationInfo = null;
                } else {
                    locationDescView.setText(selected.getLocationName());
                    locationInfo = selected;
                }
            }
        }
    }

    /**
     * A null topic or empty name shows only the add-topic prompt; otherwise the name is shown with
     * the clear button. The bonus, red-pack and more views are hidden in both cases.
     */
    public final void updateTopicView(NamedItem topicInfo) {
        if (topicInfo == null || TextUtils.isEmpty(topicInfo.getName())) {
            talkClearView.setVisibility(View.GONE);
            talkMoreView.setVisibility(View.GONE);
            talkNameView.setText(getString(R.string.add_topic));
            talkRedJoinBonusView.setVisibility(View.GONE);
            talkRedPackView.setVisibility(View.GONE);
        } else {
            talkNameView.setText(this.topicInfo.getName());
            talkRedJoinBonusView.setVisibility(View.GONE);
            talkRedPackView.setVisibility(View.GONE);
            talkMoreView.setVisibility(View.GONE);
            talkClearView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.publish_linear_layout) {
            KeyboardUtils.hideSoftInput(titleEditText);
        } else if (id == R.id.chooseLocationLayout) {//选择地址
            Intent intent = new Intent(this, ChooseLocationActivity.class);
            // Passes the current location id, or "" when none is set, to the picker.
            intent.putExtra("locationId", locationInfo != null ? locationInfo.getId() : "");
            startActivityForResult(intent, 2);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPage(getPageEnumId());
            builder.setLabel("chose_geogra_lab");
            builder.send();
        } else if (id == R.id.choose_talk_layout) {//选择话题
            // Set before the picker returns, so it stays true even if the user cancels.
            topicChanged = true;
            ChooseTopicActivity.launch(this, 1);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPage(getPageEnumId());
            builder.setLabel("microvideo_chose_theme_lab");
            builder.send();
        } else if (id == R.id.talk_clear_view) {//删除话题
            topicChanged = true;
            topicInfo = null;
            updateTopicView(topicInfo);
        } else if (id == R.id.publish_publish_view) {
            // An empty title blocks publishing with a toast. The gallery copy starts only after
            // this check and runs alongside publishVideo, not before it.
            if (TextUtils.isEmpty(titleEditText.getText())) {
                ToastUtil2.showToastAt(getString(R.string.title_empty_tip), Gravity.CENTER, 0, ScreenUtil.dp2px(60.0f));
                return;
            }
            if (saveToLocalCheckBox.isChecked()) {
                ThreadUtil.runAsync(new VideoCopyProvider(editVideoInfo), new SaveToLocalCallback());
            }
            publishVideo();
        } else if (id == R.id.publish_is_original && originalCheckBox.isChecked()) {
            OriginalStatementDialog dialog = new OriginalStatementDialog();
            dialog.show(getFragmentManager(), "");
            dialog.setListener(new OriginalStatementDialog.Listener() {
                @Override
                public void onResult(boolean checked) {
                    originalCheckBox.setChecked(checked);
                }
            });
        }
    }

    @Override
    public int getPageEnumId() {
        return 4003;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_video_publish);
        setToolbarTitleText("发布");
        // The video is expected as a JSON string under "video_data"; without it the activity shows
        // a toast and closes before any view is set up.
        String editVideoData = getIntent().getStringExtra("video_data");
        if (TextUtils.isEmpty(editVideoData)) {
            ToastUtil2.showToast(ContextHolder4.getCurrentContext(), "缺少视频数据");
            finish();
            return;
        }
        editVideoInfo = new Gson().fromJson(editVideoData, EditVideoInfo.class);
        topicInfo = CapturePluginLauncher.getCallback();
        initView();
        initData();
        SystemBarUtil2.setDarkStatusBar(this);
    }

    @Override
    public void onDestroy() {
        // Sticky events outlive the subscriber, so the last IndexHolder is removed here to keep a
        // later instance from starting with this selection.
        if (EventBus.getDefault().getStickyEvent(IndexHolder.class) != null) {
            EventBus.getDefault().removeStickyEvent(IndexHolder.class);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, registering in onStart immediately delivers the last
     * posted IndexHolder on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IndexHolder holder) {
        if (publishPrizeViewAdapter != null) {
            publishPrizeViewAdapter.setSelectedIndex(holder.index);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every onStop while registration is only undone in onDestroy,
        // and EventBus throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * For a logged-in account it shows the prize layout, requests prize activities from BookApi,
     * and on success builds an IdTitleItem from each entry of the "data" array; otherwise it hides
     * the layout.
     */
    public void prizeActivity() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        prizeLayout.setVisibility(View.VISIBLE);
        if (account.isLoggedIn()) {
            ApiClient.create(BookApi.class).getPrizeActivity()
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new ResultObserver2<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    new IdTitleItem(array.optJSONObject(i));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }
                    });
        } else {
            prizeLayout.setVisibility(View.INVISIBLE);
        }
    }
}
