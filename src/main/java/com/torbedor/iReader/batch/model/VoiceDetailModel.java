package com.torbedor.iReader.batch.model;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.DownloadPaths;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadPools;
import unnamed.VoiceCacheUtil;

/**
 * Detail model of one downloaded audio album: the programmes whose files are on the device, in
 * the order of the album's cached programme list ("info/<id>_chapters.info", else the migrated
 * "info/<id>_cp.a"); a downloaded programme missing from that list still shows, by its id.
 * Deletes programme files through the album storage. The work runs off the UI thread and the
 * results reach the listener on the main thread, unless the page went away ({@link #recycle}).
 */
public class VoiceDetailModel extends DownloadDetailModel {
    /** The store's type of audio albums, used when the page gives none. */
    public static final int TYPE_VOICE = 26;
    public IDownloadDetailListener listener;
    public volatile boolean recycled;

    public VoiceDetailModel(IDownloadDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadChapterListById(final String id, final int reqType) {
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                try {
                    int type = reqType > 0 ? reqType : TYPE_VOICE;
                    DownloadPaths paths = DownloadManager.getInstance().getPaths(type);
                    List<Integer> downloadedIds = new ArrayList<>(paths.listChapterIds(id));
                    List<ChapterBean> listed = readChapterList(paths, id);
                    final List<ChapterBean> chapters = new ArrayList<>();
                    if (listed != null) {
                        for (ChapterBean bean : listed) {
                            if (downloadedIds.remove(Integer.valueOf(bean.mChapterId))) {
                                bean.setDownloaded();
                                chapters.add(bean);
                            }
                        }
                    }
                    for (Integer chapterId : downloadedIds) {
                        ChapterBean bean = new ChapterBean();
                        bean.mBookId = Integer.parseInt(id);
                        bean.mChapterId = chapterId;
                        bean.mType = type;
                        bean.setDownloaded();
                        chapters.add(bean);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadChapterList(chapters, chapters.size(), id);
                        }
                    });
                } catch (final Exception e) {
                    LOG.e(e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadChapterListFailed(e);
                        }
                    });
                }
            }
        });
    }

    /** The album's cached programme list, or null when neither file holds one. */
    private static List<ChapterBean> readChapterList(DownloadPaths paths, String id) {
        String json = FILE.read(paths.getChaptersInfoPath(Integer.parseInt(id)));
        List<ChapterBean> list = TextUtils.isEmpty(json) ? null : VoiceCacheUtil.parseChapterList(json);
        if (list == null) {
            json = FILE.read(paths.getCheckpointPath(id));
            list = TextUtils.isEmpty(json) ? null : VoiceCacheUtil.parseChapterList(json);
        }
        return list;
    }

    @Override
    public void deleteChapter(DownloadData chapter) {
        if (chapter == null) {
            return;
        }
        List<DownloadData> list = new ArrayList<>();
        list.add(chapter);
        deleteChapterList(list);
    }

    @Override
    public void deleteChapterList(List<DownloadData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final List<DownloadData> chapters = new ArrayList<>(list);
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                for (DownloadData chapter : chapters) {
                    try {
                        int type = chapter.getType() > 0 ? chapter.getType() : TYPE_VOICE;
                        DownloadManager.getInstance().getStorage(type).deleteChapter(chapter.getBookId(), chapter.getChapterId());
                    } catch (Exception e) {
                        LOG.e(e);
                        ok = false;
                    }
                }
                final boolean success = ok;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.deleteSuccessful();
                        } else {
                            listener.deleteFailed();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void recycle() {
        recycled = true;
    }

    private void post(final Runnable runnable) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!recycled && listener != null) {
                    runnable.run();
                }
            }
        });
    }
}
