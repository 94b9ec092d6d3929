/*
 * Parses a chapter list JSON array into ChapterBeans on whichever thread runs it, stamps each bean
 * with the task's type and book id, and marks chapters that are already downloaded as FINISH. The
 * result goes to the application handler as a finish or error runnable, so the listener is called
 * there and not on the parsing thread.
 */
package com.torbedor.iReader.core.download.logic;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.net.NetRequest;

import java.util.List;

import unnamed.VoiceCacheUtil;

/**
 * A task for processing a JSON string represents a chapter list.
 */
public class ChapterListParser implements Runnable {
    public final DownloadTask task;
    public final String json;
    public final PluginRely.OnChapterLoadListener listener;
    public final int page;

    public ChapterListParser(DownloadTask task, String json, PluginRely.OnChapterLoadListener listener, int page) {
        this.task = task;
        this.json = json;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void run() {
        List<ChapterBean> chapters = JSON.parseArray(json, ChapterBean.class);
        if (chapters != null) {
            for (ChapterBean bean : chapters) {
                bean.mType = task.type;
                bean.mBookId = task.bookId;
                // Needs the mBookId and mType values set just above, because the lookup uses them.
                if (BatchDownloaderManager.instance().isDownloaded(bean.mBookId, bean.mChapterId, bean.mType)) {
                    bean.mStatus = DownloadStatus.FINISH;
                }
            }
            IreaderApplication.getInstance().getHandler().post(new ChapterListFinishRunnable(this, chapters));
        } else {
            IreaderApplication.getInstance().getHandler().post(new ChapterListErrorRunnable(this));
        }
        // Runs whether parsing succeeded or failed, after the listener callback has been posted.
        VoiceCacheUtil.loadChapterList(task.type, task.bookId, page, 0, null, NetRequest.CachePolicy.CACHE_ELSE_NET.getCode());
    }
}
