package com.torbedor.iReader.batch.adapter;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.DownloadingStatusView;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.entity.ChapterBean;

import clouddownload.DownloadInfo2;
import unnamed.DownloadListener2;
import unnamed.DownloadTaskManager;

/**
 * Draws one download in progress. bind stores the item, fills the title, book name and status
 * texts, maps downloadStatus to an icon state, and attaches fresh click listeners. For statuses -2
 * and 1, voice chapters (ChapterBean) show a progress string from BatchDownloaderManager, while
 * other items animate a byte count taken from their DownloadTaskManager task. progressAnimator and
 * lastProgress belong to the holder, not to the item, so they carry over when a row is recycled,
 * and bind never resets lastProgress.
 */
public class DownloadingViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "x";
    public static final int ANIMATION_DURATION = 2000;
    public DownloadListener2 listener;
    public DownloadData data;
    public long lastProgress;
    public View rootView;
    public TextView titleView;
    public TextView bookNameView;
    public TextView statusView;
    public TextView pauseHintView;
    public ImageView clearIcon;
    public DownloadingStatusView statusIconView;
    public ValueAnimator progressAnimator;
    public View dividerView;

    public DownloadingViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.titleView = (TextView) itemView.findViewById(R.id.tv_download_title);
        this.bookNameView = (TextView) itemView.findViewById(R.id.tv_download_book_name);
        this.statusView = (TextView) itemView.findViewById(R.id.tv_download_status);
        this.pauseHintView = (TextView) itemView.findViewById(R.id.tv_download_status_pause_hint);
        this.clearIcon = (ImageView) itemView.findViewById(R.id.iv_download_clear);
        this.statusIconView = (DownloadingStatusView) itemView.findViewById(R.id.iv_tail);
        this.dividerView = itemView.findViewById(R.id.download_divider);
    }

    /**
     * New listener objects are built on every bind so that each one captures the item just bound.
     * Clicks on the row and on the status icon both lead to onDownloadStart.
     */
    private void bindClickListeners(DownloadData data,
                                    DownloadingViewHolder holder) {
        // 再次开始下载
        rootView.setOnClickListener(new RootClickListener(this, data));
        // 下载单个章节 状态
        statusIconView.setOnClickListener(new TailClickListener(this, data));
        // 删除下载
        clearIcon.setOnClickListener(new DownloadDeleteClickListener(this, data));
    }

    //ViewHolder 数据绑定
    public void bind(DownloadData data,  DownloadingViewHolder holder) {
        // data is stored before anything else so that the adapter's refreshItem can match this
        // holder against an updated item.
        this.data = data;
        updateTexts(data);
        updateStatusIcon(data);
        bindClickListeners(data, holder);
    }



    /**
     * Maps download states onto icon states: -2, 1 and 4 give 1; -1 gives 4; 0, 2 and 8 give 2; 3
     * gives 3; any other value gives 0. A null item leaves the icon as it was.
     */
    private void updateStatusIcon(DownloadData data) {
        if (data == null) {
            return;
        }
        // 下载状态映射为状态图标
        int status = 0;
        switch (data.downloadStatus) {
            case -2:
            case 1:
            case 4:
                status = 1;
                break;
            case -1:
                status = 4;
                break;
            case 0:
            case 2:
            case 8:
                status = 2;
                break;
            case 3:
                status = 3;
                break;
            default:
                break;
        }
        statusIconView.setStatus(status);
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }


    private void updateTexts(DownloadData data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getChapterName());

        boolean isVoice = data instanceof ChapterBean;

        if (isVoice) {
            // Voice chapter titles may wrap to two lines, while other titles are cut to one line
            // with an ellipsis.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (!TextUtils.isEmpty(data.getBookName())) {
            bookNameView.setVisibility(View.VISIBLE);
            bookNameView.setText(data.getBookName());
        } else {
            bookNameView.setVisibility(View.GONE);
        }


        // The text color is reset on every bind because status 8 changes it, and a recycled holder
        // would otherwise keep that color for the next item.
        statusView.setTextColor(0x59222222);
        pauseHintView.setVisibility(View.GONE);

        switch (data.downloadStatus) {

            case -2:
            case 1:

                if (isVoice) {
                    String readableProgress = BatchDownloaderManager.instance()
                            .getDownloadProgress(((ChapterBean) data)
                                    .mBookId, data.getChapterId());
                    statusView.setText(readableProgress);
                    pauseHintView.setVisibility(
                            StringUtils2.isEmpty(readableProgress) ? View.GONE
                                    : View.VISIBLE);
                } else {
                    DownloadInfo2 downloadInfo = DownloadTaskManager.getInstance()
                            .getTaskItem(data.getBookId(), data.getChapterId());
                    // Progress is animated only when the task exists and its fileSize does not
                    // exceed a positive totalSize. Otherwise the status text keeps whatever it
                    // showed before.
                    if (null != downloadInfo && downloadInfo.totalSize > 0
                            && downloadInfo.totalSize >= downloadInfo.fileSize) {
                        pauseHintView.setVisibility(View.GONE);
                        animateProgress(statusView, downloadInfo.fileSize,
                                downloadInfo.totalSize,
                                downloadInfo.status == 1);
                    } else {
                        pauseHintView.setVisibility(View.GONE);
                    }
                }
                break;
            case -1:
                // Stops any progress animation left from an earlier bind before a fixed text is
                // shown.
                cancelAnimator();
                String strError = PluginRely.getAppContext().getResources()
                        .getString(R.string.download_state_error);
                statusView.setText(strError);

                break;
            case 0:
            case 2:
                cancelAnimator();
                String stringPause = PluginRely.getAppContext().getResources()
                        .getString(R.string.download_state_pause);
                statusView.setText(stringPause);
                break;

            case 3:
                cancelAnimator();
                String stringQuenu = PluginRely.getAppContext().getResources()
                        .getString(R.string.download_state_quenueing);
                statusView.setText(stringQuenu);
                break;

            case 8:
                cancelAnimator();
                String stringTip = PluginRely.getAppContext().getResources().getString(
                        R.string.download_state_needs_buy);
                statusView.setTextColor(0xFFE8554D);
                statusView.setText(stringTip);
                break;
            // Status 4 only stops the animation and sets no text; the adapter's updateStatus
            // removes such items from the list.
            case 4:
                cancelAnimator();
                break;
            default:
        }
    }

    private void cancelAnimator() {
        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }

    }


    /**
     * While an animation is running and the task is still downloading (running is true), new
     * values are ignored so that frequent progress events do not restart it. In every other case
     * the old animation is dropped and a new one runs from lastProgress to newValue over
     * ANIMATION_DURATION milliseconds.
     */
    private void animateProgress(final TextView textView, long newValue, final long totalSize, boolean running) {
        //正在下载 不允许再刷进度
        if (progressAnimator != null && progressAnimator.isRunning() && running) {
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        progressAnimator = ValueAnimator.ofObject(new LongEvaluator(), lastProgress, newValue);
        progressAnimator.setDuration(ANIMATION_DURATION);

        progressAnimator.addUpdateListener(new DownloadProgressUpdater(this, textView, totalSize));

        progressAnimator.start();
        // lastProgress jumps to the target at once, not when the animation ends. Going from 0 to
        // 500 sets it to 500 immediately; a call with 800 while that animation runs and running is
        // true is dropped, and the next accepted call animates from 500.
        lastProgress = newValue;
    }


    /**
     * Interpolates linearly between two longs and truncates the result: fraction 0.25 from 100 to
     * 500 gives 100 + 0.25 × 400 = 200.
     */
    public static class LongEvaluator implements TypeEvaluator<Long> {
        @Override
        public Long evaluate(float fraction, Long startValue,
                             Long endValue) {

            return (long) (startValue.longValue() + fraction * (endValue
                    .longValue() - startValue.longValue()));
        }
    }
    /**
     * The click listener classes read the listener through this accessor at click time, so a
     * listener set after bind still receives the click.
     */
    public static DownloadListener2 getListener(DownloadingViewHolder holder) {
        return holder.listener;
    }
}
