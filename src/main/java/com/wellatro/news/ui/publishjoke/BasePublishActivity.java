/*
 * Runs a compose screen for a post made of text, emoji, an optional location and up to nine
 * pictures or one video, and leaves the final send to subclasses through doPublish. onCreate reads
 * the launch intent, builds the widgets, loads or fetches an upload token, and may restore a saved
 * draft. Picked pictures are compressed if needed and uploaded on a nine-thread pool, while a
 * video goes through UgcVideoUploader. Upload callbacks arrive off the main thread, so small
 * Runnable classes are posted with runOnUiThread to set each item's status and refresh the grid.
 * publish refuses to proceed while any item is still uploading, and the back key offers to save a
 * draft or quit.
 */
package com.wellatro.news.ui.publishjoke;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.ChooseLocationActivity;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionEditText;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;
import com.wellatro.news.ui.publishjoke.unpublishpersistent.UnPublish;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.ugc.upload.UgcVideoUploader;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BitmapProcessor;
import unnamed.ContextHolder4;
import cz.msebera.android.httpclient.Header;
import unnamed.EmojiPanelFragment;
import unnamed.EmotionHelper;
import unnamed.FileHashVerifier;
import unnamed.FileUploadTask;
import unnamed.FitSystemWindowsHost;
import unnamed.FitSystemWindowsListener;
import unnamed.KeyboardUtils;
import unnamed.MultipartListener;
import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.TuWenImageUpload;
import unnamed.TuWenPublishAdapter;
import unnamed.UploadErrorListener;
import unnamed.UploadListener;
import unnamed.UserPreferences;
import unnamed.UserTokenTask;
import unnamed.CenteredImageSpan;

public abstract class BasePublishActivity extends HipuBaseAppCompatActivity {

    public static final String JOKE_PUBLISH_CONTENT_KEY = "joke_publish_content";
    public static final int REQUEST_HOME_PUBLISH = 21100;
    /**
     * 800 * 1024 = 819200 bytes; a picked picture whose reported size is above this is
     * recompressed before upload, even if its dimensions are within the limits below.
     */
    public static final long PIC_UPLOAD_DEFAULT_SIZE_THRESHOLD = 800 * 1024;
    public static final int PIC_UPLOAD_WIDTH_THRESHOLD = 600;
    public static final int PIC_UPLOAD_HEIGHT_THRESHOLD = 1080;
    public static final int REQUEST_CODE_SELECT_PICTURE = 257;
    public static final int REQUEST_CODE_SELECT_VIDEO = 258;
    /**
     * Static, so it is shared by every instance; initWidgets sets it back to 300 each time a
     * screen is built.
     */
    protected static int maxTextLength = 300;
    /**
     * One entry per attached picture or video, in the order picked; built in parseIntent, added to
     * by collectSelectedPics and restoreUnpublished, and read for upload checks, button style and
     * drafts.
     */
    protected List<TuWenPublishData> mediaDataList;
    protected TuWenPublishAdapter mediaAdapter;
    /**
     * Only the part of the stored token before "__"; set by loadStoredToken or fetchToken and
     * handed to each picture upload and to the video client.
     */
    protected String uploadToken;
    /**
     * Holds the key from the latest successful video upload and is cleared whenever an item is
     * deleted.
     */
    protected String uploadedImageUrl;
    protected final UgcVideoUploader videoUploader = new UgcVideoUploader();
    protected String content;
    protected View rootView;
    protected EmotionEditText contentEditText;
    private GridView picGridView;
    protected Status publishStatus;
    protected YdTextView wordCountView;
    /**
     * Fixed pool that runs uploadPicture for each picked picture, so compression and upload stay
     * off the main thread.
     */
    private ExecutorService uploadExecutor;
    private BaseTask pendingUploadTask;
    private YdTextView publishButton;
    /**
     * Set by parseIntent only when the intent carries neither a data URI nor extras; onCreate then
     * restores the draft.
     */
    boolean shouldRestoreDraft = false;
    protected YdImageView closeKeyboardButton;
    protected YdImageView showKeyboardButton;
    protected EmojiPanelFragment emojiPanel;
    protected ViewSwitcher emojiSwitcher;
    protected YdRelativeLayout locationLayout;
    protected LocationInfo locationInfo;
    protected YdTextView locationTextView;
    protected ImageView locationImage;

    protected abstract void doPublish();

    /**
     * Items in STATUS_UPLOAD_ERR or STATUS_UPLOAD_SUCC both count as done, so a failed picture
     * does not block publishing; only one still uploading does. An empty list returns true.
     */
    private boolean isAllUploaded() {
        for (TuWenPublishData data : mediaDataList) {
            if (TuWenPublishData.Status.STATUS_UPLOADING == data.status) {
                return false;
            }
        }
        return true;
    }

    /**
     * The stored value has the form token__expiry, with the expiry in seconds. The token is reused
     * only if at least 8 seconds remain: with an expiry of 1000, a current time of 992 s passes
     * (992 <= 992) but 993 s fails, and a new token is fetched. Any other form, a missing value or
     * an unreadable number also leads to fetchToken.
     */
    private void loadStoredToken() {
        String token = UserPreferences.getInstance().getJokePublishToken();
        boolean isEmptyOrInvalid = true;
        if (!TextUtils.isEmpty(token) && token.contains("__")) {
            String[] split = token.split("__");
            if (split.length == 2) {
                try {
                    long expire = Integer.valueOf(split[1]);
                    if (System.currentTimeMillis() / 1000 <= expire - 8) {
                        this.uploadToken = split[0];
                        // The video client is set up with the same token, so it must be
                        // re-initialised whenever the token changes.
                        videoUploader.initClient(ContextHolder4.getCurrentContext(), uploadToken, "malasong");
                        isEmptyOrInvalid = false;
                    }
                } catch (NumberFormatException e) {
                    // unreadable expiry, a new token is fetched below
                }
            }
        }
        if (isEmptyOrInvalid) {
            fetchToken(null);
        }
    }

    protected void hideKeyboard() {
        KeyboardUtils.hideSoftInput(contentEditText);
    }

    private void initEmojiPanel() {
        //init emoji container
        emojiSwitcher = (ViewSwitcher) rootView.findViewById(R.id.emoji_switcher);
        // Panel state 0 shows the show-keyboard button and hides the close one; any other state
        // does the reverse, so exactly one of the two is visible at a time.
        emojiPanel = EmojiPanelFragment.newInstance(new EmojiPanelFragment.PanelStateListener() {
            @Override
            public void onPanelStateChanged(int state) {
                if (state == 0) {
                    closeKeyboardButton.setVisibility(View.INVISIBLE);
                    showKeyboardButton.setVisibility(View.VISIBLE);
                } else {
                    closeKeyboardButton.setVisibility(View.VISIBLE);
                    showKeyboardButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // commitAllowingStateLoss lets the fragment be added even if the activity state was
        // already saved; bindViews follows so the panel can switch the ViewSwitcher and type into
        // the edit text.
        getSupportFragmentManager().beginTransaction().add(R.id.emoji_container, emojiPanel).commitAllowingStateLoss();
        emojiPanel.bindViews(emojiSwitcher, contentEditText);
        // Long-pressing the text switches the panel to state 1; returning false lets the field
        // still run its own long-click handling such as text selection.
        contentEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                emojiPanel.setPanelState(1);
                return false;
            }
        });

        closeKeyboardButton = (YdImageView) rootView.findViewById(R.id.closeKeyboard);
        closeKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPanel.setPanelState(0);
            }
        });

        showKeyboardButton = (YdImageView) rootView.findViewById(R.id.showKeyboard);
        showKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPanel.setPanelState(1);
            }
        });
    }

    //显示地理位置
    private void initLocationView() {
        locationLayout = (YdRelativeLayout) findViewById(R.id.chooseLocationLayout);
        locationLayout.setVisibility(View.GONE);
        // Opens the location chooser with the current location id, or an empty id when none is
        // chosen; the result comes back to onActivityResult under request code 259.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BasePublishActivity.this, ChooseLocationActivity.class);
                String locationId = locationInfo == null ? "" : locationInfo.getId();
                intent.putExtra("locationId", locationId);
                startActivityForResult(intent, 259);
            }
        });
        locationImage = (ImageView) findViewById(R.id.locationImg);
        locationTextView = (YdTextView) findViewById(R.id.locationDes);
        // Hidden unless a subclass overrides isLocationEnabled, which returns false here.
        locationLayout.setVisibility(isLocationEnabled() ? View.VISIBLE : View.GONE);
    }

    protected boolean isLocationEnabled() {
        return false;
    }

    /**
     * Needs contentEditText, locationTextView, locationImage and mediaAdapter, so it can only run
     * after initWidgets.
     */
    protected void restoreUnpublished() {
        UnPublish unPublish = UnPublish.fromJson(getPublishType());
        if (unPublish == null) {
            return;
        }
        contentEditText.setText(unPublish.title);
        List<UnPublish.Span> spans = unPublish.spans;
        int textSize = (int) contentEditText.getTextSize();
        // Each saved span is a [start, end) range in the saved title; the text in that range is
        // looked up as an emotion and, if one matches, replaced in place by its image span sized
        // to the current text size. Ranges without a matching emotion stay as plain text.
        for (UnPublish.Span span : spans) {
            String sub = unPublish.title.substring(span.start, span.end);
            Emotion emotion = EmotionHelper.getEmotion(sub);
            if (emotion != null) {
                Editable editable = contentEditText.getText();
                editable.replace(span.start, span.end, EmotionHelper.buildEmotionSpan(emotion, textSize));
                contentEditText.setText(editable);
            }
        }
        // Places the cursor after the restored text.
        contentEditText.setSelection(contentEditText.getText().length());

        LocationInfo location = unPublish.location;
        if (location != null) {
            locationInfo = location;
            locationTextView.setText(locationInfo.getLocationName());
            locationImage.setImageResource(R.drawable.choose_location_red);
        }

        List<TuWenPublishData> items = unPublish.items;
        // Restored items are shown in picture mode (request code 273, up to nine items), as in the
        // picture result of onActivityResult.
        if (items != null && items.size() != 0) {
            mediaDataList.addAll(unPublish.items);
            mediaAdapter.setRequestCode(273);
            mediaAdapter.setMaxCount(9);
            mediaAdapter.setData(mediaDataList);
        }
    }

    protected int getMediaType() {
        // Returns the adapter's current request code, or the picture request code 257 while the
        // adapter does not exist yet.
        return null == mediaAdapter ? REQUEST_CODE_SELECT_PICTURE : mediaAdapter.getRequestCode();
    }

    protected boolean shouldSaveDraft() {
        return false;
    }

    /**
     * Saves the current text (from the content field), the positions of its emoji image spans, the
     * screen type, a location with a non-empty id, and finished NORMAL items. The toast shows one
     * text when the built draft is valid, another when it is not, and a third when build returns
     * null.
     */
    public void saveDraft() {
        UnPublish.UnPublishBuilder builder = new UnPublish.UnPublishBuilder();
        builder.setTitle(content);

        // The start and end of each CenteredImageSpan are stored so restoreUnpublished can turn
        // those ranges back into emoji.
        CenteredImageSpan[] imageSpans = contentEditText.getEditableText().getSpans(0, contentEditText.getEditableText().length(), CenteredImageSpan.class);
        ArrayList<UnPublish.Span> spans = new ArrayList<>();
        if (imageSpans.length != 0) {
            for (int i = 0; i < imageSpans.length; i++) {
                spans.add(new UnPublish.Span(contentEditText.getEditableText().getSpanStart(imageSpans[i]),
                        contentEditText.getEditableText().getSpanEnd(imageSpans[i])));
            }
        }
        builder.setSpans(spans);

        builder.setContent(getPublishType());

        if (!(locationInfo == null || TextUtils.isEmpty(locationInfo.getId()))) {
            builder.setLocation(locationInfo);
        }

        if (mediaDataList == null || mediaDataList.size() == 0) {
            // no pictures/videos need to be saved
        } else {
            for (TuWenPublishData data : mediaDataList) {
                if (TuWenPublishData.Type.NORMAL == data.type) {
                    // Items still uploading are skipped; only items that ended in error or success
                    // are kept, so the draft never holds an item in mid-upload.
                    if (TuWenPublishData.Status.STATUS_UPLOAD_ERR != data.status &&
                            TuWenPublishData.Status.STATUS_UPLOAD_SUCC != data.status) {
                        continue;
                    }
                    builder.addItem(data);
                }
            }
        }

        UnPublish unPublish = builder.build();
        if (null != unPublish) {
            boolean result = unPublish.isValid();
            ToastUtil.showToastIfNotEmpty(result ? "保存成功" : "保存失败", result);
        } else {
            ToastUtil.showToastIfNotEmpty("保存出错", false);
        }
    }

    /**
     * Called when the user removes an item from the grid. Null input, a missing list or an item
     * not in the list leaves everything unchanged.
     */
    public void handleDeleteSuccess(TuWenPublishData data) {
        if (null == data || null == mediaDataList) {
            return;
        }
        if (mediaDataList.contains(data)) {
            mediaDataList.remove(data);
            this.uploadedImageUrl = "";
            // The CancelUploadPic event is sent only when the removed item had finished uploading.
            if (data.status == TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPage(getPageEnumId());
                eventBuilder.setPosition(0);
                eventBuilder.setAction("CancelUploadPic");
                eventBuilder.send();
            }
        }
    }

    /**
     * Checks run in order: empty text with no media shows a toast, a publish already in progress
     * is ignored, and an unfinished upload shows a toast. Only after all three does the status
     * become STATUS_PUBLISHING and the subclass send the post, so a second tap while sending does
     * nothing.
     */
    private void publish() {
        content = contentEditText.getEditableText().toString();
        if (TextUtils.isEmpty(content) && mediaDataList.isEmpty()) {
            ToastUtil.showToastById(R.string.joke_publish_publish_empty_content, false);
            return;
        }

        if (publishStatus == Status.STATUS_PUBLISHING) {
            return;
        }

        if (!isAllUploaded()) {
            ToastUtil.showToastById(R.string.joke_publish_publish_picture_uploading, false);
            return;
        }
        publishStatus = Status.STATUS_PUBLISHING;
        doPublish();
    }

    /**
     * The media-type dialog (picture or video) is offered only when the screen takes both kinds;
     * otherwise the adapter opens the gallery directly.
     */
    protected boolean shouldShowPicker() {
        return supportPicture() && supportVideo();
    }

    /** Whether pictures may be attached; screens without pictures override this. */
    public boolean supportPicture() {
        return true;
    }

    /** Whether a video may be attached; screens without video override this. */
    public boolean supportVideo() {
        return true;
    }

    /** Whether the screen asks for a separate title; the base editor has only the content field. */
    public boolean needTitle() {
        return false;
    }

    /**
     * Called by the subclasses once the server accepted the post, before they finish: reports
     * PublishSuccess (event 801 on this page, as the joke screen does) and hides the keyboard.
     */
    protected void onPublishSuccess() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(getPageEnumId());
        builder.setFlag(0);
        builder.setEventName("PublishSuccess");
        builder.send();
        hideKeyboard();
    }

    /**
     * The button is grey and not bold when there is no text and no media, with a night-mode grey
     * when night mode is on; otherwise it is blue and bold.
     */
    private void updateButtonStyle() {
        TextPaint paint = publishButton.getPaint();
        if (contentEditText.length() <= 0 && mediaDataList.isEmpty()) {
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            paint.setFakeBoldText(false);
            publishButton.setTextColor(isNightMode ? getResources().getColor(R.color.subTitle_light_text_nt) : getResources().getColor(R.color.subTitle_light_text));
        } else {
            publishButton.setTextColor(getResources().getColor(R.color.blue_6a85a9));
            paint.setFakeBoldText(true);
        }
    }

    /**
     * Shows the characters left out of maxTextLength. With 300 allowed and 305 typed, count is -5,
     * so the text is cut to its first 300 characters, emoji text is turned back into image spans
     * and the cursor moves to the end. That setText runs the text watcher again, which finds a
     * count of 0 and stops there. A count of 0 or less also shows the limit toast.
     */
    private void updateWordCount() {
        int count = maxTextLength - content.length();
        wordCountView.setText(String.valueOf(count));
        if (count <= 0) {
            if (count < 0) {
                String s = content.substring(0, maxTextLength);
                contentEditText.setText(EmotionHelper.replaceEmotionText(s, contentEditText.getTextSize()));
                contentEditText.setSelection(contentEditText.getText().length());
            }
            ToastUtil.showToastById(R.string.joke_publish_edit_maximize, true);
        }
        updateButtonStyle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        /**
         * 图片选择器返回结果
         */
        if (requestCode == REQUEST_CODE_SELECT_PICTURE) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (result == null) {
                return;
            }
            Bundle extras = result.getExtras();
            List<TuWenPublishData> picDatas = collectSelectedPics(extras);
            mediaAdapter.setRequestCode(273);
            mediaAdapter.setMaxCount(9);
            mediaAdapter.setData(mediaDataList);
            for (final TuWenPublishData data : picDatas) {
                uploadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        uploadPicture(data);
                    }
                });
            }
            /**
             * 视频选择器返回结果
             */
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (result == null) {
                return;
            }
            Bundle extras = result.getExtras();
            List<TuWenPublishData> picDatas = collectSelectedPics(extras);
            mediaAdapter.setRequestCode(289);
            mediaAdapter.setMaxCount(1);
            mediaAdapter.setData(mediaDataList);
            if (picDatas == null || picDatas.size() != 1) {
                return;
            }
            uploadVideo(picDatas.get(0));
        } else if (requestCode == 259) {
            if (result == null) {
                return;
            }
            LocationInfo location = result.getParcelableExtra("locationInfo");
            if (!TextUtils.isEmpty(location.getId())) {
                locationTextView.setText(location.getLocationName());
                locationInfo = location;
                locationImage.setImageResource(R.drawable.choose_location_red);
            } else {
                locationTextView.setText("添加位置");
                locationInfo = null;
                locationImage.setImageResource(R.drawable.choose_location_gray);
            }
        }
    }


    @Override
    public void onBackPressed() {
        content = contentEditText.getEditableText().toString();
        if (TextUtils.isEmpty(content) && mediaDataList.isEmpty()) {
            hideKeyboard();
            finish();
        } else {
            // Draft-saving screens offer discard (left) or save then close (right); the other
            // screens offer quit, which also sends a SignOut event, or cancel.
            if (shouldSaveDraft()) {
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setMessage("是否保存已编辑的内容");
                builder.setStyle(1);
                builder.setLeftText("不保存");
                builder.setRightText("保存");
                builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        hideKeyboard();
                        finish();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        saveDraft();
                        dialog.dismiss();
                        hideKeyboard();
                        finish();
                    }
                }).build(this).show();
            } else {
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setMessage(getResources().getString(R.string.joke_publish_quit_confirm));
                builder.setStyle(1);
                builder.setLeftText(getResources().getString(R.string.quit));
                builder.setRightText(getResources().getString(R.string.alert_app_delete_cancel));
                builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        finish();
                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                        eventBuilder.setPosition(0);
                        eventBuilder.setPage(getPageEnumId());
                        eventBuilder.setAction("SignOut");
                        eventBuilder.send();
                        dialog.dismiss();
                        hideKeyboard();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(this).show();
            }
        }
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jokepublish);
        parseIntent(getIntent());
        initWidgets(savedInstanceState);
        // Runs after initWidgets because it re-initialises the video client and, on a missing or
        // expiring token, starts a fetch.
        loadStoredToken();
        // Restoring comes last because it writes into widgets built by initWidgets; the button
        // style is then refreshed for the restored text and media.
        if (shouldRestoreDraft) {
            restoreUnpublished();
            updateButtonStyle();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending work before the activity goes away; shutdownNow also interrupts running
        // picture upload tasks and drops queued ones.
        if (pendingUploadTask != null) {
            pendingUploadTask.cancel();
        }
        videoUploader.cancel(ContextHolder4.getCurrentContext());
        if (uploadExecutor != null) {
            uploadExecutor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the emoji panel back to state 0 whenever the screen leaves the foreground;
        // emojiPanel is created in initWidgets, which must have run first.
        emojiPanel.setPanelState(0);
    }


    /**
     * Runs on the main thread after the multipart upload failed to start; it reloads the token
     * (fetching a new one if needed) and marks the item as failed.
     */
    protected static final class MultipartErrorNotifier implements Runnable {
        final MultipartUploadListener callback;

        MultipartErrorNotifier(MultipartUploadListener multipartUploadListener) {
            this.callback = multipartUploadListener;
        }

        public void run() {
            callback.activity.loadStoredToken();
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            callback.activity.mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread after one part of a multipart upload failed, marking the item as
     * failed.
     */
    protected static final class MultipartRetryNotifier implements Runnable {
        final MultipartUploadListener callback;

        MultipartRetryNotifier(MultipartUploadListener multipartUploadListener) {
            this.callback = multipartUploadListener;
        }

        public void run() {

            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            callback.activity.mediaAdapter.notifyDataSetChanged();
        }
    }

    protected static final class MultipartAbortNotifier implements Runnable {
        final MultipartUploadListener callback;
        MultipartAbortNotifier(MultipartUploadListener multipartUploadListener) {
            this.callback = multipartUploadListener;
        }

        public void run() {
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            callback.activity.mediaAdapter.notifyDataSetChanged();
        }
    }

    protected static final class MultipartFailureNotifier implements Runnable {
        final MultipartUploadListener callback;

        MultipartFailureNotifier(MultipartUploadListener multipartUploadListener) {
            this.callback = multipartUploadListener;
        }

        public void run() {
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            callback.activity.mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives multipart events for one video item. Only the completion and failure callbacks act,
     * each posting a Runnable to the main thread; progress and intermediate success callbacks are
     * ignored.
     */
    protected static final class MultipartUploadListener
            implements MultipartListener {
        final TuWenPublishData data;
        final BasePublishActivity activity;

        MultipartUploadListener(BasePublishActivity baseUGCPublishActivity, TuWenPublishData data) {
            this.activity = baseUGCPublishActivity;
            this.data = data;
        }

        @Override
        public void onMultipartProgress(UgcVideoUploader.UploadFile uploadFile, double v) {

        }

        @Override
        public void onCompleteSuccess(UgcVideoUploader.UploadFile uploadFile, int code, String key,
                      Header[] woHttpRespHeaderArr, CompleteMultipartUploadResult completeMultipartUploadResult) {
            activity.runOnUiThread(new MultipartSuccessNotifier(this, key));
        }

        @Override
        public void onInitiateSuccess(UgcVideoUploader.UploadFile uploadFile, int code,
                      Header[] woHttpRespHeaderArr, InitiateMultipartUploadResult initiateMultipartUploadResult) {
        }

        @Override
        public void onPartSuccess(UgcVideoUploader.UploadFile uploadFile, int code,
                      Header[] woHttpRespHeaderArr, PartETag eTag) {
        }

        @Override
        public void onListPartsSuccess(UgcVideoUploader.UploadFile uploadFile, int code,
                      Header[] woHttpRespHeaderArr, ListPartsResult listPartsResult) {
        }

        @Override
        public void onInitiateFailure(UgcVideoUploader.UploadFile uploadFile, int code,
                      Ks3Error ks3Error, Header[] woHttpRespHeaderArr, String str, Throwable th) {
            activity.runOnUiThread(new MultipartErrorNotifier(this));
        }

        @Override
        public void onPartFailure(UgcVideoUploader.UploadFile uploadFile, int code,
                      Ks3Error ks3Error, Header[] woHttpRespHeaderArr, String str, Throwable th) {
            activity.runOnUiThread(new MultipartRetryNotifier(this));
        }

        @Override
        public void onCompleteFailure(UgcVideoUploader.UploadFile uploadFile, int code,
                      Ks3Error ks3Error, Header[] woHttpRespHeaderArr, String str, Throwable th) {
            activity.runOnUiThread(new MultipartFailureNotifier(this));
        }

        @Override
        public void onAbortFailure(UgcVideoUploader.UploadFile uploadFile, int code,
                      Ks3Error ks3Error, Header[] woHttpRespHeaderArr, String erro, Throwable th) {
            activity.runOnUiThread(new MultipartAbortNotifier(this));
        }
    }

    /**
     * Records the uploaded key in uploadedImageUrl, marks the item as uploaded and refreshes the
     * grid and publish button on the main thread.
     */
    protected static final class MultipartSuccessNotifier implements Runnable {
        final String url;
        final MultipartUploadListener callback;

        MultipartSuccessNotifier(MultipartUploadListener multipartUploadListener, String url) {
            this.callback = multipartUploadListener;
            this.url = url;
        }

        @Override
        public void run() {
            callback.activity.uploadedImageUrl = url;
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
            callback.activity.mediaAdapter.notifyDataSetChanged();
            callback.activity.updateButtonStyle();
        }
    }

    /**
     * Receives single-request upload events for one video item; only success and failure act, and
     * each posts its work to the main thread.
     */
    protected static final class VideoUploadListener implements UploadListener {
        final TuWenPublishData data;
        final BasePublishActivity activity;

        VideoUploadListener(BasePublishActivity baseUGCPublishActivity, TuWenPublishData data) {
            this.activity = baseUGCPublishActivity;
            this.data = data;
        }

        @Override
        public void onCancel(UgcVideoUploader.UploadFile uploadFile) {
        }

        @Override
        public void onFinish(UgcVideoUploader.UploadFile uploadFile) {

        }

        @Override
        public void onStart(UgcVideoUploader.UploadFile uploadFile) {

        }

        @Override
        public void onFailure(UgcVideoUploader.UploadFile uploadFile, int code, Ks3Error ks3Error, Header[] woHttpRespHeaderArr, String str, Throwable th) {
            activity.runOnUiThread(new VideoUploadErrorTask(this));
        }

        @Override
        public void onProgress(UgcVideoUploader.UploadFile uploadFile, double v) {

        }

        @Override
        public void onSuccess(UgcVideoUploader.UploadFile uploadFile, int code, String key, Header[] woHttpRespHeaderArr) {

            activity.runOnUiThread(new VideoUploadSuccessTask(this, key));
        }
    }

    /**
     * Same handling as a failed multipart start: reload or fetch the token, then mark the item as
     * failed.
     */
    protected static final class VideoUploadErrorTask implements Runnable {
        final VideoUploadListener callback;
        VideoUploadErrorTask(final VideoUploadListener videoUploadListener) {
            this.callback = videoUploadListener;
        }

        public void run() {
            callback.activity.loadStoredToken();
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            callback.activity.mediaAdapter.notifyDataSetChanged();
        }
    }

    protected static final class VideoUploadSuccessTask implements Runnable {
        final String url;
        final VideoUploadListener callback;

        VideoUploadSuccessTask(final VideoUploadListener videoUploadListener, String url) {
            this.callback = videoUploadListener;
            this.url = url;
        }

        public void run() {
            callback.activity.uploadedImageUrl = url;
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
            callback.activity.mediaAdapter.notifyDataSetChanged();
            callback.activity.updateButtonStyle();
        }
    }

    /**
     * Receives the uploader's general error callback for one video item and forwards it to the
     * main thread.
     */
    protected static final class VideoUploadCallback implements UploadErrorListener {
        final BasePublishActivity activity;
        final TuWenPublishData data;
        VideoUploadCallback(BasePublishActivity baseUGCPublishActivity, TuWenPublishData data) {
            this.activity = baseUGCPublishActivity;
            this.data = data;
        }

        @Override
        public void onError(UgcVideoUploader.UploadFile uploadFile) {
            activity.runOnUiThread(new VideoUploadFailureTask(this));
        }
    }

    protected static final class VideoUploadFailureTask implements Runnable {
        final VideoUploadCallback callback;

        VideoUploadFailureTask(VideoUploadCallback videoSignatureCallback) {
            this.callback = videoSignatureCallback;
        }

        public void run() {
            callback.activity.loadStoredToken();
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            callback.activity.mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hook for subclasses, called by parseIntent when the intent has extras but no data URI; it
     * does nothing here.
     */
    public void onExtrasParsed(Bundle extras) {

    }

    /**
     * Runs first in onCreate and always creates an empty mediaDataList and sets the status to
     * STATUS_NORMAL, even for a null intent. A data URI takes precedence: its content query
     * parameter is used, and extras are then ignored.
     */
    private void parseIntent(Intent intent) {
        mediaDataList = new ArrayList<>();
        publishStatus = Status.STATUS_NORMAL;
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        Bundle extras = intent.getExtras();
        if (data != null) {
            Set<String> keys = data.getQueryParameterNames();
            if (keys.contains("content")) {
                content = data.getQueryParameter("content");
            }
        } else if (extras != null) {
            if (extras.containsKey(JOKE_PUBLISH_CONTENT_KEY)) {
                content = extras.getString(JOKE_PUBLISH_CONTENT_KEY);
            }
            onExtrasParsed(extras);
        } else {
            shouldRestoreDraft = true;
        }
    }

    protected void initWidgets(Bundle savedInstanceState) {
        // Order matters: the fields set here (text field, adapter, word counter, publish button)
        // are used by the listeners and by updateButtonStyle, so they are set before the first
        // refresh.
        maxTextLength = 300;

        rootView = findViewById(R.id.root_container);
        // For a root that fits system windows and supports the listener, the top inset is set to
        // zero before it is applied, so the layout adds no top padding for the status bar.
        if (rootView.getFitsSystemWindows() && rootView instanceof FitSystemWindowsHost) {
            ((FitSystemWindowsHost) rootView).setOnFitSystemWindowsListener(new FitSystemWindowsListener() {
                @Override
                public void onFitSystemWindows(Rect insets) {
                    insets.top = 0;
                }
            });
        }

        TextView titleView = (TextView) findViewById(R.id.title_view);
        publishButton = (YdTextView) findViewById(R.id.right_button);
        publishButton.setTextSize(17f);
        titleView.setText(getResources().getString(R.string.joke_publish_title));
        publishButton.setText(getResources().getString(R.string.joke_publish_btn_publish));
        publishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                publish();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        toolbar.setNavigationIcon(getResources().getDrawable(isNightMode ? R.drawable.selector_big_back_black_button_nt : R.drawable.selector_big_back_black_button));

        contentEditText = (EmotionEditText) findViewById(R.id.edit_jokepublish_content);
        wordCountView = (YdTextView) findViewById(R.id.txt_jokepublish_count);
        picGridView = (GridView) findViewById(R.id.grid_jokepublish_pics);
        // shouldShowPicker decides whether the adapter offers a picture-or-video choice or opens
        // one picker directly.
        mediaAdapter = new TuWenPublishAdapter(this, R.layout.item_ugcpublish, getPageEnumId(), shouldShowPicker());
        picGridView.setAdapter(mediaAdapter);
        contentEditText.setAbsorbBackEvent(true);
        updateButtonStyle();
        // Text passed in through the intent is put into the field and counted against the limit at
        // once.
        if (!TextUtils.isEmpty(content)) {
            contentEditText.setText(content);
            updateWordCount();
        }
        mediaAdapter.notifyDataSetChanged();


        /**
         * update the remaining character count as the content changes
         */
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = contentEditText.getEditableText().toString();
                updateWordCount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Nine fixed threads and an unbounded queue let up to nine pictures upload at once;
        // further tasks wait. Each thread gets a name ending in a rising counter.
        this.uploadExecutor = new ThreadPoolExecutor(
                9, 9,
                0, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger threadCount = new AtomicInteger();

                    @Override
                    public Thread newThread(@NonNull Runnable runnable) {
                        return new Thread(runnable,
                                ":newsapp BasePublishActivity#initWidgets" + threadCount.getAndIncrement());
                    }
                });

        // The location and emoji widgets are built last; initEmojiPanel binds the panel to
        // contentEditText, so the text field must exist first.
        initLocationView();
        initEmojiPanel();
    }

    /**
     * Runs on an upload-pool thread. It first reads only the image bounds, then closes the
     * descriptor. A 1200x800 picture exceeds the 600 width limit and is compressed; a 500x900
     * picture of 500 KB passes all three checks and is uploaded as is.
     */
    public void uploadPicture(TuWenPublishData data) {
        ParcelFileDescriptor parcelFileDescriptor = FileHashVerifier.openFileDescriptor(this, data.uri, "r");
        if (parcelFileDescriptor == null) {
            // If the file cannot be opened the item is left in STATUS_UPLOADING and no upload
            // starts.
            return;
        }
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        FileHashVerifier.closeQuietly(parcelFileDescriptor);

        Uri uri = null;
        if (options.outWidth > PIC_UPLOAD_WIDTH_THRESHOLD
                || options.outHeight > PIC_UPLOAD_HEIGHT_THRESHOLD
                || data.size > PIC_UPLOAD_DEFAULT_SIZE_THRESHOLD) {
            // need compress
            String compressedPath = BitmapProcessor.compressImage(
                    this,
                    data.uri, PIC_UPLOAD_WIDTH_THRESHOLD,
                    PIC_UPLOAD_HEIGHT_THRESHOLD,
                    PIC_UPLOAD_DEFAULT_SIZE_THRESHOLD);
            // An empty compressed path leaves uri null, which leads to the read-error toast below
            // instead of an upload.
            if (!TextUtils.isEmpty(compressedPath)) {
                uri = Uri.fromFile(new File(compressedPath));
            }
        } else {
            uri = data.uri;
        }
        if (uri != null) {
            (new TuWenImageUpload(uri, data.title, data.size, uploadToken, new PicUploadCallback(this, data))).dispatch();
        } else {
            // Toasts must run on the main thread, and this method is not on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToastIfNotEmpty("图片无法读取!", false);
                }
            });
            DebugException.throwIt("pic file path is empty after compress!");
        }
    }

    @NonNull
    protected List<TuWenPublishData> collectSelectedPics(Bundle extras) {
        if (extras == null) {
            return new ArrayList<>();
        }

        List<LocalMediaData> picsData = extras.getParcelableArrayList("selected_pics");
        if (picsData == null) {
            return new ArrayList<>();
        }
        List<TuWenPublishData> publishDatas = new ArrayList<>();
        for (int i = 0; i < picsData.size(); i++) {
            LocalMediaData data = picsData.get(i);
            TuWenPublishData publishData = new TuWenPublishData();
            publishData.type = TuWenPublishData.Type.NORMAL;
            publishData.status = TuWenPublishData.Status.STATUS_UPLOADING;
            // The picker's selection index becomes count, which PicUploadCallback later uses as
            // the upload id.
            publishData.count = data.selectedIndex;
            publishData.uri = data.uri;
            publishData.title = data.displayName;
            publishData.size = data.size;
            publishData.url = data.mimeType; //这里是保存了video url
            // The compressed video path from the extras is stored on every item; uploadVideo
            // prefers it over url.
            publishData.remark = extras.getString("compressed_video_path");

            publishDatas.add(publishData);
            mediaDataList.add(publishData);
        }
        return publishDatas;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_common_layout;
    }

    public void uploadVideo(TuWenPublishData videoData) {
        // Uses the compressed path in remark when present, or otherwise url, which
        // collectSelectedPics fills from the picked item's mimeType field.
        String filePath = TextUtils.isEmpty(videoData.remark) ? videoData.url : videoData.remark;
        VideoUploadCallback callback = new VideoUploadCallback(this, videoData);
        // Three listeners are attached for the same item: one for plain uploads, one for multipart
        // uploads and one for general errors; each ends by setting the item's status on the main
        // thread.
        videoUploader.upload(filePath, new VideoUploadListener(this, videoData), new MultipartUploadListener(this, videoData), callback);
    }

    /**
     * Requests a new token asynchronously. The server value is Base64-decoded (URL-safe alphabet)
     * and must have the form token__expiry. The full decoded string is saved to preferences for
     * loadStoredToken; the part before "__" becomes uploadToken and initialises the video client.
     * If the request fails, the callback is not called at all.
     */
    public void fetchToken(final UploadTokenCallback uploadTokenCallback) {
        final UserTokenTask userTokenTask = new UserTokenTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                UserTokenTask tokenTask = ((UserTokenTask) baseTask);
                if (tokenTask.getResult().isSuccess() && tokenTask.getApiResult().isSuccess()) {
                    String encodedToken = tokenTask.getToken();
                    String token = new String(Base64.decode(encodedToken, Base64.URL_SAFE));
                    // A decoded value without "__" reports failure to the callback and returns
                    // before anything is stored.
                    if (TextUtils.isEmpty(token) || !token.contains("__")) {
                        if (uploadTokenCallback != null) {
                            uploadTokenCallback.onFailure();
                        }
                        DebugException.throwIt("Decoded token can not split!");
                        return;
                    }
                    String[] strArr = token.split("__");
                    DebugException.assertIt(strArr.length == 2, "Decoded token Error!");
                    UserPreferences.getInstance().setJokePublishToken(token);
                    BasePublishActivity.this.uploadToken = strArr[0];
                    videoUploader.initClient(ContextHolder4.getCurrentContext(), BasePublishActivity.this.uploadToken, "malasong");
                    if (uploadTokenCallback != null) {
                        uploadTokenCallback.onSuccess(uploadToken);
                    }
                }
            }

        });
        userTokenTask.dispatch();
    }

    /**
     * Lets a caller of fetchToken learn the outcome; onSuccess receives only the part before "__",
     * not the expiry.
     */
    public interface UploadTokenCallback {
        void onSuccess(String uploadToken);

        void onFailure();
    }

    /**
     * Receives upload events for one picture and hands status changes to the main thread.
     */
    private static final class PicUploadCallback implements FileUploadTask.UploadListener {
        final TuWenPublishData data;
        final BasePublishActivity activity;

        PicUploadCallback(BasePublishActivity baseUGCPublishActivity, TuWenPublishData publishData) {
            this.activity = baseUGCPublishActivity;
            this.data = publishData;
        }

        @Override
        public String createUploadId(FileUploadTask task, Uri fileUri) {
            // The selection index becomes the upload id, so each picture in one batch gets its own
            // id.
            return String.valueOf(data.count);
        }

        @Override
        public void onProgress(String uploadId, int percent) {
        }

        @Override
        public void onSuccess(FileUploadTask task, String uploadId, String forwardUrl) {
            activity.runOnUiThread(new PicUploadSuccessTask(this, task));
        }

        @Override
        public void onError(FileUploadTask task, String uploadId, int code, String message) {
            activity.runOnUiThread(new PicUploadFailureTask(this, message, code));
            // Error code 38 also starts a new token fetch, so a retry can use a fresh token.
            if (38 == code) {
                activity.fetchToken(null);
            }

        }
    }

    /**
     * Shows the server message when there is one, or a generic failure toast when the message is
     * empty or the code is 38, then marks the item as failed.
     */
    private static final class PicUploadFailureTask implements Runnable {
        private final PicUploadCallback callback;
        private final String message;
        private final int code;

        private PicUploadFailureTask(PicUploadCallback picUploadCallback, String str, int code) {
            this.callback = picUploadCallback;
            this.message = str;
            this.code = code;
        }

        public void run() {
            if (TextUtils.isEmpty(message) || 38 == code) {
                ToastUtil.showToastIfNotEmpty("图片上传失败!", false);
            } else {
                ToastUtil.showToastIfNotEmpty(message, false);
            }
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            callback.activity.mediaAdapter.notifyDataSetChanged();
        }

    }

    private static final class PicUploadSuccessTask implements Runnable {
        final PicUploadCallback callback;
        final FileUploadTask task;

        PicUploadSuccessTask(PicUploadCallback picUploadCallback, FileUploadTask task) {
            this.callback = picUploadCallback;
            this.task = task;
        }

        /**
         * A cancelled upload changes nothing. Otherwise the item is marked uploaded and, if the
         * task returned data, the json and content of its first entry are copied onto the item for
         * publishing.
         */
        public void run() {
            TuWenImageUpload upload = (TuWenImageUpload) task;
            if (upload.isCancelled()) {
                return;
            }
            callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
            List<TuWenPublishData> l = upload.getPublishDataList();
            if (l != null && !l.isEmpty()) {
                TuWenPublishData t = l.get(0);
                callback.data.json = t.json;
                callback.data.content = t.content;
            }
            callback.activity.mediaAdapter.notifyDataSetChanged();
            callback.activity.updateButtonStyle();
        }
    }

    /**
     * STATUS_PUBLISHING blocks repeated taps in publish; parseIntent starts every screen at
     * STATUS_NORMAL.
     */
    public enum Status {
        STATUS_NORMAL,
        STATUS_PUBLISHING
    }

    /**
     * The same string is passed to UnPublish.fromJson on restore and to the builder's setContent
     * on save, so overriding it changes both.
     */
    protected String getPublishType() {
        return "base";
    }
}
