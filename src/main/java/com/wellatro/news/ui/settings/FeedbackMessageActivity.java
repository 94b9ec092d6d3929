/*
 * Shows a feedback conversation with support and lets the user send text or an image into it. The
 * message list is an adapter over a local DAO cursor. Pulling down fetches older messages from the
 * server and saves them to the DAO, then refreshes the adapter. FeedbackMessageManager polls in
 * the background and calls messageChangeListener when messages change. A picked image is
 * downsampled and rotated from its EXIF data, then shown as a thumbnail; on send it is written as
 * a JPEG to a cache file and uploaded by a task. The listener and polling are set up in onCreate
 * and undone in onDestroy.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.user.response.FeedbackMessageResponse;
import com.wellatro.news.data.FeedbackMessage;
import com.wellatro.news.data.FeedbackMessageWrapper;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.refreshcomponent.RefreshHeaderTip;
import com.wellatro.refreshlayout.RefreshLayout;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AnalyticsReporter;
import unnamed.ApiClient;
import unnamed.ContextHolder4;
import unnamed.FeedbackApi;
import unnamed.FeedbackImageUploadTask;
import unnamed.FeedbackMessageAdapter;
import unnamed.FeedbackMessageDao;
import unnamed.FeedbackMessageManager;
import unnamed.FontSizeManager;
import unnamed.ImageUtils;
import unnamed.ListUtils;
import unnamed.LogUtils3;
import unnamed.NightModePrefs;
import unnamed.RefreshListener;
import unnamed.ResultObserver2;
import unnamed.RxTransformers;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class FeedbackMessageActivity extends HipuBaseAppCompatActivity
        implements View.OnClickListener, RefreshListener {
    /**
     * Request code that onActivityResult matches to recognise the result of the gallery pick
     * started by pickImage.
     */
    private static final int REQUEST_PICK_SELECT = 23456;
    public RefreshLayout refreshLayout;
    public RefreshHeaderTip refreshHeaderTip;

    public ImageView sendImageView;
    public ImageView thumbnailView;
    public ImageView thumbnailDeleteView;
    public TextView sendTextView;

    public View thumbnailContainer;
    public EditText inputEditText;
    public ListView messageListView;
    public FeedbackMessageAdapter messageAdapter;
    public SimpleLoadingDialog loadingDialog;
    public PopupWindow imagePopup;
    /**
     * Image waiting to be sent; non-null while the thumbnail is visible. Set in onActivityResult,
     * and cleared by clearImage and after a successful upload.
     */
    public Bitmap selectedBitmap;
    /**
     * Dimming overlay added to the window's decor view while the enlarged-image popup is open;
     * null when no overlay is attached.
     */
    public View maskView;

    /**
     * Registered with FeedbackMessageManager in onCreate and removed in onDestroy. Every change
     * re-queries the adapter. The list scrolls to the bottom only when the manager flags a new
     * message, and the flag is then cleared so later changes do not scroll again.
     */
    public final FeedbackMessageManager.OnMessagesChangedListener messageChangeListener =
            new FeedbackMessageManager.OnMessagesChangedListener() {
        @Override
        public void onMessagesChanged() {
            if (messageAdapter != null) {
                messageAdapter.refresh();
                if (FeedbackMessageManager.getInstance().hasNewMessage()) {
                    // The spacer header added in onCreate counts toward getCount, so getCount() -
                    // 1 is still the last message row.
                    messageListView.smoothScrollToPosition(messageListView.getCount() - 1);
                    FeedbackMessageManager.getInstance().clearNewMessage();
                }
            }
        }
    };

    /**
     * Opens the tapped message image in a popup at 80% of the window size. The popup reuses the
     * tapped view's drawable, and any touch inside it closes it.
     */
    public final FeedbackMessageAdapter.OnImageClickListener imageClickListener =
            new FeedbackMessageAdapter.OnImageClickListener() {

        @Override
        public void onImageClick(ImageView image) {
            ImageView v = new ImageView(FeedbackMessageActivity.this);
            v.setImageDrawable(image.getDrawable());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setBackgroundColor(0);
            v.setLayoutParams(params);
            v.setScaleType(ImageView.ScaleType.FIT_CENTER);
            View parent = getWindow().getDecorView();
            // Example: a 1080x1920 decor view gives an 864x1536 popup.
            int width = (int) (parent.getWidth() * 0.8f);
            int height = (int) (parent.getHeight() * 0.8f);
            imagePopup = new PopupWindow(v, width, height);
            imagePopup.setOutsideTouchable(true);
            imagePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
            imagePopup.setFocusable(false);
            imagePopup.setTouchable(true);
            // The interceptor consumes every touch and closes the popup, and dismissPopup also
            // removes the mask.
            imagePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissPopup();
                    return true;
                }
            });
            // The mask goes into the activity's decor view before the popup window is shown, so it
            // dims the content behind the enlarged image.
            showMask();
            imagePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }

    };

    /**
     * Does nothing when the caller is null or already finishing.
     */
    public static void launch(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, FeedbackMessageActivity.class));
        }
    }

    /**
     * Blank 18dp spacer used as the list's header view, so it takes list position 0 ahead of the
     * messages.
     */
    public final View createHeaderView() {
        View v = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(18.0f));
        v.setLayoutParams(params);
        return v;
    }

    /**
     * Returns to the no-image state: hides the thumbnail, drops the bitmap, shows the pick button
     * again and disables the send button.
     */
    public final void clearImage() {
        AnimationUtil.hideView(thumbnailContainer);
        selectedBitmap = null;
        sendImageView.setVisibility(View.VISIBLE);
        resetSendButton();
    }

    /**
     * Opposite of showSendButton: the send button is hidden and disabled, with a grey colour
     * chosen by night mode.
     */
    public final void resetSendButton() {
        sendTextView.setVisibility(View.INVISIBLE);
        sendTextView.setEnabled(false);
        if (NightModePrefs.getInstance().isNightMode()) {
            sendTextView.setTextColor(getResources().getColor(R.color.summary_text_nt));
        } else {
            sendTextView.setTextColor(getResources().getColor(R.color.summary_text));
        }
    }

    /**
     * Sets the field to null after dismissing, so later calls from showLoading or the upload
     * callback do nothing.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Also called from onDestroy; the null check makes a second call do nothing.
     */
    public final void dismissPopup() {
        if (imagePopup != null) {
            imagePopup.dismiss();
            removeMask();
            imagePopup = null;
        }
    }

    public final void showSendButton() {
        sendTextView.setVisibility(View.VISIBLE);
        sendTextView.setEnabled(true);
        sendTextView.setTextColor(ThemeManager.getInstance().getHighlightTextColor());
    }

    /**
     * Pull-to-refresh request. The id of the DAO's first stored message is sent as the cursor, or
     * null when nothing is stored, asking for 20 older messages.
     */
    public final void loadMessages() {
        FeedbackMessage message = FeedbackMessageDao.getFirst();
        final String lastMessageId = message != null ? message.mMessageId : null;
        ApiClient.create(FeedbackApi.class).getOlderFeedback(lastMessageId, 20)
                .compose(RxTransformers.applySchedulers(this))
                .subscribe(new ResultObserver2<FeedbackMessageResponse>() {
                    @Override
                    public void onSuccess(FeedbackMessageResponse infoResponse) {
                        // A non-empty page puts its size in the header tip, stores the messages
                        // and re-queries the list. A null or empty list sets the "no more records"
                        // tip instead.
                        if (!ListUtils.isNullOrEmpty(infoResponse.messageList)) {
                            refreshHeaderTip.setRefreshTip(String.format("更新%d条记录", infoResponse.messageList.size()));
                            FeedbackMessageDao.saveAll(infoResponse.messageList);
                            if (messageAdapter != null) {
                                messageAdapter.refresh();
                            }
                        } else {
                            refreshHeaderTip.setRefreshTip("没有更多记录");
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        // The request failed, so the header tip asks the user to try again later.
                        refreshHeaderTip.setRefreshTip("加载失败，请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh animation once the request has completed.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Uses the internal cache directory only when external storage is not mounted and is
     * removable; in every other case it uses the external cache directory.
     */
    public final String getCacheDirPath() {
        final String cachePath;
        boolean externalStorageAvailable =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (!externalStorageAvailable && Environment.isExternalStorageRemovable()) {
            cachePath = getCacheDir().getPath();
        } else {
            cachePath = getExternalCacheDir().getPath();
        }
        return cachePath;
    }

    public final String getScreenShotPath() {
        // Uses a fixed file name, so each image send overwrites the file from the previous one.
        return getCacheDirPath() + "/screen_shot.jpg";
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The chosen image comes back through onActivityResult with REQUEST_PICK_SELECT.
        startActivityForResult(intent, REQUEST_PICK_SELECT);
    }

    /**
     * Does nothing when no image is selected. Otherwise the analytics event is reported at once,
     * and the loading dialog and saveBitmap run 100 ms later on this thread's looper.
     */
    public final void sendImageFeedback() {
        if (selectedBitmap != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    saveBitmap(selectedBitmap);
                }
            }, 100);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "sendFeedback");
        }
    }

    public final void sendTextFeedback() {
        // Trimmed input. Blank or whitespace-only text returns before any request or analytics
        // event.
        String content = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The shared base parameters get a "text" field. A JSONException is ignored and the
        // request is still sent.
        JSONObject requestParams = AppConfig.getInstance().getBaseRequestParams();
        try {
            requestParams.put("text", content);
        } catch (JSONException e) {
        }
        ApiClient.create(FeedbackApi.class).sendFeedback(requestParams)
                .compose(RxTransformers.applySchedulers(null))
                .subscribe(new ResultObserver2<FeedbackMessageWrapper>() {
                    @Override
                    public void onSuccess(FeedbackMessageWrapper wrapper) {
                        // Only when the server sends back a message is it saved, shown and the
                        // input cleared. In any other case the typed text stays in the field so it
                        // can be sent again.
                        FeedbackMessage message = wrapper.getFeedbackMessage();
                        if (message != null) {
                            FeedbackMessageDao.save(message);
                            if (messageAdapter != null) {
                                messageAdapter.refresh();
                            }
                            inputEditText.getText().clear();
                        } else {
                            ToastUtil.showToastById(R.string.communication_error, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        ToastUtil.showToastById(R.string.communication_error, false);
                    }
                });
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "sendFeedback");
    }

    /**
     * Any earlier dialog is dismissed first, so only one loading dialog is ever tracked in
     * loadingDialog.
     */
    public final void showLoading() {
        dismissLoading();
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleLoadingDialog);
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored. A result with no URI, or a URI that
        // cannot be decoded, shows the "upload picture failed" toast.
        if (requestCode == REQUEST_PICK_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                selectedBitmap = loadBitmap(data.getData());
                if (selectedBitmap != null) {
                    // Decoding worked: the thumbnail is shown, the pick button is hidden and the
                    // send button is enabled.
                    thumbnailContainer.setVisibility(View.VISIBLE);
                    thumbnailView.setImageBitmap(selectedBitmap);
                    sendImageView.setVisibility(View.INVISIBLE);
                    showSendButton();
                } else {
                    ToastUtil.showToastIfNotEmpty(getString(R.string.feedback_upload_pic_failed), false);
                }
            } else {
                ToastUtil.showToastIfNotEmpty(getString(R.string.feedback_upload_pic_failed), false);
            }
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The adapter is released after super.onBackPressed, and the activity slides out to the
        // right.
        super.onBackPressed();
        if (messageAdapter != null) {
            messageAdapter.release();
        }
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // The send button calls both senders. An image goes only when one is selected, and text
        // goes only when it is not blank, so one tap can send both. The keyboard's send action
        // does the same.
        if (v == thumbnailDeleteView) {
            clearImage();
        } else if (v == sendTextView) {
            sendImageFeedback();
            sendTextFeedback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_message);
        setToolbarTitleText(getString(R.string.artificial_services));
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshHeaderTip = (RefreshHeaderTip) findViewById(R.id.refresh_header_tip);
        // Only pull-down refresh is enabled; it reaches loadMessages through onRefresh.
        refreshLayout.setAllowLoadMore(false);
        refreshLayout.setAllowPullToRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        sendImageView = (ImageView) findViewById(R.id.imv_send_image);
        sendImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        thumbnailView = (ImageView) findViewById(R.id.image_thumbnail);
        thumbnailContainer = findViewById(R.id.image_thumbnail_container);
        thumbnailDeleteView = (ImageView) findViewById(R.id.image_thumbnail_delete);
        thumbnailDeleteView.setOnClickListener(this);
        sendTextView = (TextView) findViewById(R.id.txv_send);
        sendTextView.setOnClickListener(this);
        inputEditText = (EditText) findViewById(R.id.edt_text);
        inputEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendImageFeedback();
                    sendTextFeedback();
                    return true;
                }
                return false;
            }
        });

        // On every touch of the input, the list jumps to its last row 200 ms later. Returning
        // false lets the EditText still handle the touch for focus and cursor placement.
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                messageListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.setSelection(messageListView.getCount()-1);
                    }
                }, 200);
                return false;
            }
        });
        inputEditText.setTextSize(FontSizeManager.getScaledTextSize(14.0f));
        messageListView = (ListView) findViewById(R.id.lsv_message);
        // The adapter reads straight from the DAO cursor, which is why each save elsewhere is
        // followed by messageAdapter.refresh().
        messageAdapter = new FeedbackMessageAdapter(this, FeedbackMessageDao.queryCursor());
        messageAdapter.setOnImageClickListener(imageClickListener);
        messageListView.addHeaderView(createHeaderView());
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }

        });
        // The change listener is registered before polling starts, and onDestroy undoes both.
        // Opening the page clears any pending new-message flag.
        FeedbackMessageManager.getInstance().addListener(messageChangeListener);
        FeedbackMessageManager.getInstance().startPolling();
        FeedbackMessageManager.getInstance().clearNewMessage();
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "PageFeedback");
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setActionMethod(5120);
        eventBuilder.send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener and stops polling, then closes any open popup and its mask.
        FeedbackMessageManager.getInstance().removeListener(messageChangeListener);
        FeedbackMessageManager.getInstance().stopPolling();
        dismissPopup();
    }

    @Override
    public void onRefresh() {
        loadMessages();
    }

    @Override
    public void onManualRefresh() {
    }

    @Override
    public void onRightButtonClicked(View v) {

    }

    @Override
    public int getPageEnumId() {
        return 71;
    }

    /**
     * Detaches the overlay from the decor view; does nothing when no overlay is attached.
     */
    public final void removeMask() {
        if (maskView != null) {
            ((ViewManager) getWindow().getDecorView()).removeView(maskView);
            maskView = null;
        }
    }

    public final void showMask() {
        // Removes any existing mask first, so repeated calls never stack overlays. The colour is
        // black with 0x5B alpha.
        removeMask();
        maskView = new View(this);
        maskView.setBackgroundColor(0x5B000000);
        ((ViewGroup) getWindow().getDecorView()).addView(maskView);
    }

    /**
     * Decodes in two passes. The first pass reads only the image bounds; inSampleSize is then
     * doubled until the longer side fits the longer screen side, and the second pass decodes
     * pixels as RGB_565. Returns null when the URI cannot be opened.
     */
    public final Bitmap decodeBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;
        try {
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "r");
            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                BitmapFactory.decodeFileDescriptor(fd, null, options);
                int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
                        : options.outWidth;
                // Example: a 4000 px image on a 1080x2340 screen halves once to 2000 ≤ 2340, so
                // inSampleSize becomes 2.
                int maxWidth = Math.max(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
                // halve the sample until the longer side fits the screen
                while (originalSize > maxWidth) {
                    originalSize >>= 1;
                    options.inSampleSize <<= 1;
                }
                options.inJustDecodeBounds = false;
                Bitmap retval = BitmapFactory.decodeFileDescriptor(fd, null, options);
                return retval;
            }
        } catch (FileNotFoundException e) {
            LogUtils3.logException(e);
        }
        return null;
    }

    public final Bitmap loadBitmap(Uri uri) {
        // The EXIF rotation is read from the same URI and applied to the downsampled bitmap.
        int rotation = ImageUtils.getExifRotation(this, uri);
        Bitmap rawBitmap = decodeBitmap(uri);
        Bitmap retval = ImageUtils.rotateBitmap(rotation, rawBitmap);
        return retval;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to the screenshot path, then uploads that file.
     * Returns early with no upload when the bitmap is null, the file cannot be opened or
     * compression fails.
     */
    public final void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        final String screenShotPath = getScreenShotPath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(screenShotPath);
        } catch (FileNotFoundException e) {
            LogUtils3.logException(e);
        }
        if (fos == null) {
            return;
        }
        // The stream is closed before the compress result is checked, so it is closed whether or
        // not compression worked.
        boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.close();
        } catch (IOException e) {
            LogUtils3.logException(e);
        }
        if (!result) {
            return;
        }
        FeedbackImageUploadTask uploadTask = new FeedbackImageUploadTask(screenShotPath, AppConfig.getInstance().getUploadParams().toString(), new TaskCallback() {
            @Override
            public void onTaskFinished(final BaseTask task) {
                // On a returned message it is stored and shown and the picked image is cleared;
                // otherwise a communication-error toast appears. The loading dialog is closed in
                // both cases.
                FeedbackImageUploadTask t = (FeedbackImageUploadTask) task;
                FeedbackMessage msg = t.getFeedbackMessage();
                if (msg != null) {
                    FeedbackMessageDao.save(msg);
                    if (messageAdapter != null) {
                        messageAdapter.refresh();
                    }
                    clearImage();
                    selectedBitmap = null;
                } else {
                    ToastUtil.showToastById(R.string.communication_error, false);
                }
                dismissLoading();
            }
        });
        uploadTask.dispatch();
    }

}
