/*
 * Stores and reads downloaded audio data on disk: it checks whether chapter audio exists, keeps
 * per-chapter token and URL files passed through Util.encrypt, deletes albums, and refreshes album
 * info on a new thread through AlbumInfoWriter. It also migrates an older layout, with _book.info
 * and _chapters.info files per book, into _bk.a album info and _cp.a checkpoint files. Migration
 * runs loadBookItems, then toAlbumInfos, then writeAlbumJson for each album. Every path comes from
 * pathProvider.
 */
package com.torbedor.iReader.core.download.logic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.entity.MediaBookItem;
import com.torbedor.iReader.voice.entity.MediaChapterItem;
import com.torbedor.iReader.voice.entity.MediaDataResult;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.iReader.voice.util.FileCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import unnamed.MediaChapterParser;

public class VoiceAlbumStore implements VoiceAlbumStorage {
    /**
     * Supplies every path used here; the constructor sets it to a DownloadPathProvider, and
     * because it is public it can be swapped.
     */
    public DownloadPaths pathProvider;
    public static final String TAG = "af";
    /**
     * Both limits go to FileCleaner with the ".a" suffix after album JSON is written, both here
     * and in AlbumInfoWriter.
     */
    public static final int MIN_COUNT = 1000;
    public static final int DELETE_COUNT = 10;

    public static Object LOCK = new Object();

    public MediaDataResult mediaData;

    public VoiceAlbumStore() {
        pathProvider = new DownloadPathProvider();
    }

    @Override
    public boolean isChapterDownloaded(int albumID, int chapterID) {
        // Only the finished .abk file counts; a .abk.tmp or token file on its own leaves this
        // false.
        return FILE.isExist(pathProvider.getChapterFilePath(String.valueOf(albumID), chapterID));
    }

    @Override
    public AlbumAssetBean query(int mAlbumId, int mAudioId) {
        AlbumAssetBean bean = null;
        String path = null;
        String musicUrlPath = null;
        try {
            path = pathProvider.getTokenPath(String.valueOf(mAlbumId), mAudioId);
            musicUrlPath = pathProvider.getOnlinePath(String.valueOf(mAlbumId), mAudioId);
            String token = Util.encrypt(FILE.read(path));
            bean = JsonUtil.fromJson(token, AlbumAssetBean.class);
            // A token whose stored ids differ from the requested album and audio ids is rejected
            // with null.
            if (bean != null && bean.mAlbumId == mAlbumId && bean.mAudioId == mAudioId) {
                bean.mUrl = Util.encrypt(FILE.read(musicUrlPath));
                return bean;
            } else {
                return null;
            }
        } catch (Exception e) {
            // On any exception, such as token text that does not come out as JSON, a bean is built
            // from the raw file text without Util.encrypt. If the token file is missing, bean
            // keeps its earlier value.
            LOG.E("log", e.getMessage());
            if (!TextUtils.isEmpty(path) && FILE.isExist(path)) {
                try {
                    bean = new AlbumAssetBean();
                    bean.mToken = FILE.read(path);
                    bean.mAlbumId = mAlbumId;
                    bean.mAudioId = mAudioId;
                    bean.mTokenType = "3";
                    if (bean.mAlbumId != mAlbumId || bean.mAudioId != mAudioId) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(musicUrlPath) && FILE.isExist(musicUrlPath)) {
                        // Unlike the main path, the URL here is read as stored, not through
                        // Util.encrypt.
                        bean.mUrl = FILE.read(musicUrlPath);
                    }
                } catch (Exception e1) {
                    LOG.E("log", e.getMessage());
                }
            }
        }
        return bean;
    }

    @Override
    public List<Integer> filterExisting(int albumId, List<Integer> chapterIds) {
        // Keeps input order and duplicates: for ids [1, 2, 2] where only chapter 2 has a .abk
        // file, the result is [2, 2].
        List<Integer> downloaded = new ArrayList<>();
        for (int id : chapterIds) {
            if (FILE.isExist(pathProvider.getChapterFilePath(String.valueOf(albumId), id))) {
                downloaded.add(id);
            }
        }
        return downloaded;
    }

    @Override
    public void deleteAlbum(String albumID) {
        // Removes the whole album folder, and with it every chapter, temp, token and online file,
        // plus the play task file; files in info/ such as _bk.a and _cp.a stay.
        String filePath = pathProvider.getBaseDir() + "files/" + albumID;
        FILE.deleteDirectorySafe(new File(filePath));
        FILE.delete(pathProvider.getPlayTaskPath(albumID));
        if (!StringUtils2.isEmpty(albumID)) {
            // Runs only for a non-empty id; a non-numeric id makes parseInt throw after the files
            // are already gone.
            VoicePlayer.getInstance().clearChapters(26, Integer.parseInt(albumID));
        }
    }

    @Override
    public void deleteChapter(String albumID, int chapterID) {
        String path = pathProvider.getChapterFilePath(albumID, chapterID);
        String tokenPath = pathProvider.getTokenPath(albumID, chapterID);
        // Same as getTempPath for this chapter; the online URL file is not deleted.
        String tempPath = path + ".tmp";
        FILE.delete(path);
        FILE.delete(tokenPath);
        FILE.delete(tempPath);
    }

    //----------------------------------------------------
    // Migration logic
    //---------------------------------------------------


    @Deprecated
    private List<MediaBookItem> loadBookItems() throws Exception {
        // Builds one MediaBookItem per album folder under files/, using the old _book.info and
        // _chapters.info files. It returns an empty list when files/ is missing or has no album
        // folders, and a folder whose name is not a number throws and ends the whole scan.
        List<MediaBookItem> mediaBookItems = new ArrayList<>();
        List<MediaChapterItem> mChapters = null;
        String dirPath = pathProvider.getFilesDir();
        if (!FILE.isDirExist(dirPath)) return mediaBookItems;
        File dirFile = new File(dirPath);
        Map<Integer, List<Integer>> bookMap = new LinkedHashMap<>();
        for (File file : dirFile.listFiles()) {
            if (!FILE.isDirExist(file.getAbsolutePath()))
                continue;
            List<Integer> chapterIdList = new ArrayList<>();
            for (File fileChapter : file.listFiles()) {
                // Collects the ids of finished .abk files only; temp, token and online files in
                // the folder are ignored.
                if (FILE.isExist(fileChapter.getAbsolutePath()) && !StringUtils2.isEmpty(fileChapter.getName()) && fileChapter.getName().endsWith(".abk")) {
                    String strChapterId = fileChapter.getName().substring(0, fileChapter.getName().lastIndexOf("."));
                    chapterIdList.add(Integer.parseInt(strChapterId));
                }
            }
            if (!StringUtils2.isEmpty(file.getName())) {
                bookMap.put(Integer.parseInt(file.getName()), chapterIdList);
            }
        }

        if (bookMap.isEmpty()) return mediaBookItems;

        // Read one book's information at a time.
        MediaBookItem item;
        for (Map.Entry<Integer, List<Integer>> entry : bookMap.entrySet()) {
            item = readBookItem(pathProvider.getBookInfoPath(entry.getKey()));
            if (item == null) {
                // Book information is missing.
                continue;
            }
            mChapters = readChapters(pathProvider.getChaptersInfoPath(item.mBookId), item.mFreeChapterNum);
            // A chapters file that is missing or fails to parse skips the book, so it gets neither
            // a checkpoint nor an album info entry.
            if (mChapters == null) {
                continue;
            }
            // Writes the chapter checkpoint before the book is added to the result, so each book
            // that reaches migrateAll already has its _cp.a file.
            migrateChapters(item.mBookId, item.mBookName, mChapters);

            long storageSpace = 0;
            int mCount;
            for (int chapterId : entry.getValue()) {
                String chapterPath = pathProvider.getChapterFilePath(String.valueOf(item.mBookId), chapterId);
                File chapterFile = new File(chapterPath);
                // Adds up the sizes of the .abk files found in the scan; a file removed since then
                // adds 0, because File.length returns 0 for a missing file.
                storageSpace += chapterFile.length();
            }
            mCount = entry.getValue().size();
            item.count = mCount;
            item.storageSpace = storageSpace;
            mediaBookItems.add(item);
        }
        return mediaBookItems;
    }

    @Override
    public void save(AlbumAssetBean bean) {
        if (bean == null) return;
        // 获取url路径
        String musicOnlinePath = pathProvider.getOnlinePath(String.valueOf(bean.mAlbumId), bean.mAudioId);
        // 获取token路径
        String tokenPath = pathProvider.getTokenPath(String.valueOf(bean.mAlbumId), bean.mAudioId);
        FILE.createDir(musicOnlinePath);
        FILE.createDir(tokenPath);
        // The token file holds the whole bean as JSON passed through Util.encrypt, which lets
        // query check its ids when reading it back.
        FILE.writeFile(Util.encrypt(JsonUtil.toJson(bean)).getBytes(), tokenPath);
        if (!StringUtils2.isBlank(bean.mUrl)) {
            FILE.writeFile(Util.encrypt(bean.mUrl).getBytes(), musicOnlinePath);
        }
    }

    @Override
    public void loadAlbumInfoAsync(String albumId, BatchDownloaderManager.DownloadCallback callback) {
        String infoFilePath = pathProvider.getAlbumInfoPath(albumId);
        File infoFile = new File(infoFilePath);
        // A new thread is started for each call, so the callback runs on that thread and not on
        // the caller's.
        new Thread(new AlbumInfoWriter(this, infoFile, infoFilePath, callback)).start();
    }

    @Override
    public void migrateAll() {
        try {
            List<MediaBookItem> items = loadBookItems();
            if (items.isEmpty()) {
                return;
            }
            List<VoiceAlbumInfo> albumInfos = toAlbumInfos(items);
            for (VoiceAlbumInfo info : albumInfos) {
                String oldPath = pathProvider.getBookInfoPath(info.mVoiceAlbumId);
                String checkPointPath = pathProvider.getAlbumInfoPath(String.valueOf(info.mVoiceAlbumId));
                String content = JSON.toJSONString(info);
                // Deletes the old _book.info file and writes the album JSON to the _bk.a path.
                writeAlbumJson(oldPath, checkPointPath, content);
            }
        } catch (Exception e) {
            // One failure stops the loop, so albums after it keep their old files until the next
            // call.
            LOG.E("log", e.getMessage());
            LOG.E(TAG, "数据迁移异常 " + e.getMessage());
        }
    }

    private List<VoiceAlbumInfo> toAlbumInfos(List<MediaBookItem> mediaBookItems) {
        // Copies book fields one for one: mPicUrl fills both mPicUrl and mCoverPic, and the
        // chapter count is stored as a string.
        List<VoiceAlbumInfo> infos = new ArrayList<>(mediaBookItems.size());
        for (MediaBookItem bookItem : mediaBookItems) {
            VoiceAlbumInfo info = new VoiceAlbumInfo();
            info.mVoiceAlbumId = (bookItem.mBookId);
            info.mAlbumName = (bookItem.mBookName);
            info.mTotalPrograms = (String.valueOf(bookItem.mChapterCount));
            info.mAuthor = (bookItem.mAuthor);
            info.mPicUrl = (bookItem.mPicUrl);
            info.mPlayer = bookItem.mPlayer;
            info.mCoverPic = bookItem.mPicUrl;
            info.count = bookItem.count;
            info.storageSpace = bookItem.storageSpace;
            info.mAlbumType = String.valueOf(26);
            infos.add(info);
        }
        return infos;
    }

    /**
     * 读取图书信息
     */
    @Deprecated
    private MediaBookItem readBookItem(String filePath) {
        // Returns null when the file is missing, empty, or not valid JSON for MediaBookItem.
        MediaBookItem bookItem = null;
        File f = new File(filePath);
        if (!f.exists()) {
            return bookItem;
        }
        String json = FILE.read(filePath);
        if (TextUtils.isEmpty(json)) {
            return bookItem;
        }
        try {
            bookItem = PluginRely.jsonToObject(json, MediaBookItem.class);
        } catch (JSONCodeException | JSONException e) {
            LOG.E("log", e.getMessage());
        }
        return bookItem;
    }

    @Deprecated
    private List<MediaChapterItem> readChapters(String path, int size) {
        List<MediaChapterItem> mMediaChapterItems = null;
        if (FILE.isExist(path)) {
            try {
                // Any parse failure deletes the old file, so later runs find no chapter list and
                // skip that book.
                mMediaChapterItems = MediaChapterParser.parseChapters(FILE.read(path), size);
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
                FILE.delete(path);
            }
        }
        return mMediaChapterItems;
    }

    private void migrateChapters(int mBookId, String mBookName, List<MediaChapterItem> items) {
        List<ChapterBean> beans = new ArrayList<>(items.size());
        for (MediaChapterItem item : items) {
            ChapterBean b = new ChapterBean();
            b.mBookId = mBookId;
            b.mChapterId = item.mChapterId;
            b.mChapterName = item.mChapterName;
            b.mBookName = mBookName;
            b.mType = 26;
            b.mDuration = item.getDuration();
            b.isFree = item.mIsFree ? 1 : 0;
            b.mSize = String.valueOf(item.mSize);
            beans.add(b);
        }
        // Wraps the beans in an envelope with code, msg and body, an empty pageInfo, and a
        // programList holding the beans.
        String json = "{\"code\":0,\"msg\":\"success\",\"body\":{\"commonHeader\":\"\",\"detail\":{\"pageInfo\":" +
                "{},\"programList\":" + JSON.toJSONString(beans
        ) + "}}}";
        String checkPointPath = pathProvider.getCheckpointPath(String.valueOf(mBookId));
        String newPath = pathProvider.getChaptersInfoPath(mBookId);
        // Removes the old _chapters.info file and writes this JSON to the _cp.a checkpoint path.
        writeAlbumJson(newPath, checkPointPath, json);
        LOG.D(TAG, "迁移节目信息 " + JSON.toJSONString(beans));
    }

    @Deprecated
    public static void writeAlbumJson(String removePath, String checkPointPath, String content) {
        // The old file is removed first, then the new file is created through createDirWithFile
        // and written, and last FileCleaner runs on it with the ".a" suffix.
        FILE.deleteFileSafe(removePath);
        File file = FILE.createDirWithFile(checkPointPath);
        FILE.writeFile(content.getBytes(), checkPointPath);
        //控制最多文件数
        final FileCleaner cleaner = new FileCleaner(file, ".a", MIN_COUNT, DELETE_COUNT);
        cleaner.cleanOldFiles();
    }

}
