/*
 * File-backed VoiceAlbumStorage for voice albums. It checks and lists downloaded audio, saves and
 * restores per-audio asset and url files, deletes whole albums or single audios, and migrates an
 * older on-disk layout. Every path comes from pathProvider. Migration runs scanLegacyAlbums, which
 * also rewrites each album's chapter list through saveChapterList, then converts the items with
 * toVoiceAlbumInfos and writes each album through writeJsonFile.
 */
package com.torbedor.iReader.core.download.logic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.batch.model.ClubAlbumItem;
import com.torbedor.iReader.batch.model.ClubAudioItem;
import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.iReader.voice.util.FileCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class VoiceAlbumCache implements VoiceAlbumStorage {
    /**
     * Tag for the migration log lines.
     */
    public static final String LOG_TAG = "n";
    public static final int MAX_CACHE_FILES = 10;
    public static final int MAX_CACHE_SIZE = 1000;
    /**
     * Source of every path this class builds; it is public and set in the constructor, so callers
     * can swap the layout.
     */
    public DownloadPaths pathProvider;

    public VoiceAlbumCache() {
        this.pathProvider = new DefaultDownloadPaths();
    }

    /**
     * An audio counts as cached when its file exists at the provider's path; its size or
     * completeness is not checked.
     */
    @Override
    public boolean isAudioCached(int albumId, int audioId) {
        return FILE.isExist(this.pathProvider.getAudioFilePath(String.valueOf(albumId), audioId));
    }

    /**
     * Restores an asset in two ways. First the asset file text is passed through Util.encrypt and
     * parsed as JSON, and the result is accepted only if its album and audio ids match; the url is
     * read the same way, and a mismatch returns null. If any step throws and the asset file
     * exists, a bean is rebuilt with the raw file text as mToken, token type "3" and the plain url
     * file text.
     */
    @Override
    public AlbumAssetBean loadAlbumAsset(int albumId, int audioId) {
        // Declared outside the try so the fallback can reuse the resolved paths; a throw before
        // assetPath is set leads the fallback to return null.
        String assetPath = null;
        String urlPath = null;
        AlbumAssetBean beanA = null;
        Exception error;
        try {
            assetPath = this.pathProvider.getAssetFilePath(String.valueOf(albumId), audioId);
            urlPath = this.pathProvider.getUrlFilePath(String.valueOf(albumId), audioId);
            beanA = com.torbedor.iReader.tools.JsonUtil.fromJson(Util.encrypt(FILE.read(assetPath)), AlbumAssetBean.class);
            if (beanA == null || beanA.mAlbumId != albumId || beanA.mAudioId != audioId) {
                return null;
            }
            beanA.mUrl = Util.encrypt(FILE.read(urlPath));
            return beanA;
        } catch (Exception e) {
            error = e;
        }
        LOG.E("log", error.getMessage());
        // Without an asset file on disk there is nothing to rebuild from, so beanA from the first
        // attempt is returned as it stands.
        if (TextUtils.isEmpty(assetPath) || !FILE.isExist(assetPath)) {
            return beanA;
        }
        try {
            beanA = new AlbumAssetBean();
            beanA.mToken = FILE.read(assetPath);
            beanA.mAlbumId = albumId;
            beanA.mAudioId = audioId;
            beanA.mTokenType = "3";
            if (beanA.mAlbumId == albumId && beanA.mAudioId == audioId) {
                if (!TextUtils.isEmpty(urlPath) && FILE.isExist(urlPath)) {
                    beanA.mUrl = FILE.read(urlPath);
                }
                return beanA;
            }
            return null;
        } catch (Exception e3) {
            LOG.E("log", error.getMessage());
            // If the fallback read throws, beanA is returned as built up to that point.
            return beanA;
        }
    }

    /**
     * Keeps the ids whose audio file exists, in input order. For example, ids [1, 2, 3] with only
     * 2's file present give [2], and an empty input gives an empty list.
     */
    @Override
    public List<Integer> filterCachedAudioIds(int albumId, List<Integer> list) {
        ArrayList arrayList = new ArrayList();
        for (Integer audioId : list) {
            if (FILE.isExist(this.pathProvider.getAudioFilePath(String.valueOf(albumId), audioId.intValue()))) {
                arrayList.add(audioId);
            }
        }
        return arrayList;
    }

    /**
     * Removes the album's files folder and its album file first. Then, for a non-empty id, it
     * clears that album's chapters from VoicePlayer with type 26. The id must parse as an int, or
     * parseInt throws after the files are already gone.
     */
    @Override
    public void deleteAlbum(String albumId) {
        String infoPath = this.pathProvider.getRootDir() + "info/" + albumId;
        String filesDir = this.pathProvider.getRootDir() + "files/" + albumId;
        FILE.deleteDirectorySafe(new File(filesDir));
        FILE.delete(this.pathProvider.getAlbumFilePath(albumId));
        if (!StringUtils2.isNullOrEmpty(albumId)) {
            VoicePlayer.getInstance().clearChapters(26, Integer.parseInt(albumId));
        }
    }

    /**
     * Deletes the audio file, its asset file and the audio path with ".tmp" appended.
     */
    @Override
    public void deleteAudio(String albumId, int audioId) {
        String audioPath = this.pathProvider.getAudioFilePath(albumId, audioId);
        String assetPath = this.pathProvider.getAssetFilePath(albumId, audioId);
        String tmpPath = audioPath + ".tmp";
        FILE.delete(audioPath);
        FILE.delete(assetPath);
        FILE.delete(tmpPath);
    }

    /**
     * Builds album items from the legacy folder, where each numeric subfolder is an album id and
     * each ".abk" file inside it names an audio id. For each album whose legacy album file parses
     * and whose audio list reads, it writes the chapter list in the new layout, sums the sizes of
     * the listed audios and fills in count and storageSpace. Albums that fail either read are left
     * out.
     */
    @Deprecated
    private List<ClubAlbumItem> scanLegacyAlbums() throws Exception {
        ArrayList arrayList = new ArrayList();
        String legacyDir = this.pathProvider.getLegacyDir();
        if (!FILE.isDirExist(legacyDir)) {
            return arrayList;
        }
        File[] fileArrListFiles = new File(legacyDir).listFiles();
        // The LinkedHashMap keeps the folder listing order for the result.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (File file : fileArrListFiles) {
            if (FILE.isDirExist(file.getAbsolutePath())) {
                ArrayList arrayList2 = new ArrayList();
                for (File file2 : file.listFiles()) {
                    if (FILE.isExist(file2.getAbsolutePath()) && !StringUtils2.isNullOrEmpty(file2.getName()) && file2.getName().endsWith(".abk")) {
                        // The audio id is the file name before the last dot, so "123.abk" gives
                        // 123. A non-numeric name throws out of the whole scan, and
                        // migrateLegacyData catches it.
                        arrayList2.add(Integer.valueOf(Integer.parseInt(file2.getName().substring(0, file2.getName().lastIndexOf(".")))));
                    }
                }
                if (!StringUtils2.isNullOrEmpty(file.getName())) {
                    try {
                        // A non-numeric folder name is logged and skipped, so only numeric folders
                        // become albums.
                        linkedHashMap.put(Integer.parseInt(file.getName()), arrayList2);
                    } catch (NumberFormatException e) {
                        LOG.E("log", e.getMessage());
                    }
                }
            }
        }
        if (linkedHashMap.isEmpty()) {
            return arrayList;
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            ClubAlbumItem clubAlbumItemReadAlbumItem = readAlbumItem(this.pathProvider.getLegacyAlbumFilePath(((Integer) entry.getKey()).intValue()));
            if (clubAlbumItemReadAlbumItem != null) {
                List<ClubAudioItem> listReadAudioItems;
                try {
                    listReadAudioItems = readAudioItems(this.pathProvider.getLegacyAudioListPath(clubAlbumItemReadAlbumItem.mAlbumId));
                } catch (Exception e) {
                    LOG.E("log", e.getMessage());
                    listReadAudioItems = null;
                }
                if (listReadAudioItems != null) {
                    saveChapterList(clubAlbumItemReadAlbumItem.mAlbumId, clubAlbumItemReadAlbumItem.mAlbumName, listReadAudioItems);
                    long length = 0;
                    for (Integer num : (List<Integer>) entry.getValue()) {
                        // Sizes are read from the new-layout audio path, and File.length adds 0
                        // for a file that does not exist.
                        length += new File(this.pathProvider.getAudioFilePath(String.valueOf(clubAlbumItemReadAlbumItem.mAlbumId), num.intValue())).length();
                    }
                    // count is the number of ".abk" files found, not the length of the audio list.
                    clubAlbumItemReadAlbumItem.count = ((List) entry.getValue()).size();
                    clubAlbumItemReadAlbumItem.storageSpace = length;
                    arrayList.add(clubAlbumItemReadAlbumItem);
                }
            }
        }
        return arrayList;
    }

    /**
     * Copies each legacy item field by field into a VoiceAlbumInfo; the audio max count becomes a
     * string total, the author is blank and the album type is the string "27".
     */
    private List<VoiceAlbumInfo> toVoiceAlbumInfos(List<ClubAlbumItem> list) {
        ArrayList arrayList = new ArrayList();
        for (ClubAlbumItem clubAlbumItem : list) {
            VoiceAlbumInfo voiceAlbumInfo = new VoiceAlbumInfo();
            voiceAlbumInfo.mVoiceAlbumId = clubAlbumItem.mAlbumId;
            voiceAlbumInfo.mAlbumName = clubAlbumItem.mAlbumName;
            voiceAlbumInfo.mTotalPrograms = String.valueOf(clubAlbumItem.mAudioMaxCount);
            voiceAlbumInfo.mAuthor = "";
            voiceAlbumInfo.mPicUrl = clubAlbumItem.mPicUrl;
            voiceAlbumInfo.mPlayer = clubAlbumItem.mPlayer;
            voiceAlbumInfo.mCoverPic = clubAlbumItem.mCoverPic;
            voiceAlbumInfo.count = clubAlbumItem.count;
            voiceAlbumInfo.storageSpace = clubAlbumItem.storageSpace;
            voiceAlbumInfo.mAlbumType = String.valueOf(27);
            arrayList.add(voiceAlbumInfo);
        }
        return arrayList;
    }

    /**
     * Writes the asset bean as JSON through Util.encrypt. The url goes through Util.encrypt into a
     * separate file, only when it is non-empty. This is the layout the first path of
     * loadAlbumAsset reads, and null input is ignored.
     */
    @Override
    public void saveAlbumAsset(AlbumAssetBean albumAssetBean) {
        if (albumAssetBean == null) {
            return;
        }
        String urlPath = this.pathProvider.getUrlFilePath(String.valueOf(albumAssetBean.mAlbumId), albumAssetBean.mAudioId);
        String assetPath = this.pathProvider.getAssetFilePath(String.valueOf(albumAssetBean.mAlbumId), albumAssetBean.mAudioId);
        FILE.createDir(urlPath);
        FILE.createDir(assetPath);
        FILE.writeFile(Util.encrypt(com.torbedor.iReader.tools.JsonUtil.toJson(albumAssetBean)).getBytes(), assetPath);
        if (!StringUtils2.isEmpty(albumAssetBean.mUrl)) {
            FILE.writeFile(Util.encrypt(albumAssetBean.mUrl).getBytes(), urlPath);
        }
    }

    /**
     * Returns null for a missing file, empty content or a parse error, and logs the parse error.
     */
    @Deprecated
    private ClubAlbumItem readAlbumItem(String path) {
        if (!new File(path).exists()) {
            return null;
        }
        String strRead = FILE.read(path);
        ClubAlbumItem clubAlbumItem = null;
        if (!TextUtils.isEmpty(strRead)) {
            try {
                return (ClubAlbumItem) PluginRely.jsonToObject(strRead, ClubAlbumItem.class);
            } catch (JSONCodeException | JSONException e) {
                LOG.E("log", e.getMessage());
            }
        }
        return clubAlbumItem;
    }

    /**
     * Empty content gives null, and parse errors propagate to scanLegacyAlbums, which logs them
     * and drops that album.
     */
    @Deprecated
    private List<ClubAudioItem> readAudioItems(String path) throws JSONCodeException, JSONException {
        String strRead = FILE.read(path);
        if (TextUtils.isEmpty(strRead)) {
            return null;
        }
        return PluginRely.jsonToArray(strRead, ClubAudioItem.class);
    }

    /**
     * Each call starts a new thread, so the callback runs off the calling thread once the info
     * file has been refreshed.
     */
    @Override
    public void loadAlbumsAsync(String albumId, BatchDownloaderManager.DownloadCallback downloadCallback) {
        String albumInfoPath = this.pathProvider.getAlbumInfoPath(albumId);
        new Thread(new AlbumInfoMigrationTask(this, new File(albumInfoPath), albumInfoPath, downloadCallback)).start();
    }

    /**
     * Any failure during the scan or the writes is logged under both tags and ends the migration;
     * whatever was already written stays in place.
     */
    @Override
    public void migrateLegacyData() {
        try {
            List<ClubAlbumItem> listScanLegacyAlbums = scanLegacyAlbums();
            // An empty scan ends here without writing any album info files.
            if (listScanLegacyAlbums.isEmpty()) {
                return;
            }
            for (VoiceAlbumInfo voiceAlbumInfo : toVoiceAlbumInfos(listScanLegacyAlbums)) {
                // The album's legacy file is deleted, and its info is written as JSON to the new
                // album info path.
                writeJsonFile(this.pathProvider.getLegacyAlbumFilePath(voiceAlbumInfo.mVoiceAlbumId), this.pathProvider.getAlbumInfoPath(String.valueOf(voiceAlbumInfo.mVoiceAlbumId)), JSON.toJSONString(voiceAlbumInfo));
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            LOG.E(LOG_TAG, "数据迁移异常 " + e.getMessage());
        }
    }

    /**
     * Converts legacy audio items into ChapterBean with type 26 and isFree 1 or 0. It then wraps
     * them in a JSON envelope with code 0, msg "success" and the beans as body.detail.programList.
     */
    private void saveChapterList(int albumId, String albumName, List<ClubAudioItem> list) {
        ArrayList arrayList = new ArrayList();
        for (ClubAudioItem clubAudioItem : list) {
            ChapterBean chapterBean = new ChapterBean();
            chapterBean.mBookId = albumId;
            chapterBean.mChapterId = clubAudioItem.mAudioId;
            chapterBean.mChapterName = clubAudioItem.mAudioName;
            chapterBean.mBookName = albumName;
            chapterBean.mType = 26;
            chapterBean.mDuration = clubAudioItem.mDuration;
            chapterBean.isFree = clubAudioItem.mIsFree ? 1 : 0;
            chapterBean.mSize = String.valueOf(clubAudioItem.mSize);
            arrayList.add(chapterBean);
        }
        String json = "{\"code\":0,\"msg\":\"success\",\"body\":{\"commonHeader\":\"\",\"detail\":{\"pageInfo\":{},\"programList\":" + JSON.toJSONString(arrayList) + "}}}";
        // The legacy audio list file is deleted, and the envelope is written to the new chapter
        // list path.
        writeJsonFile(this.pathProvider.getLegacyAudioListPath(albumId), this.pathProvider.getChapterListPath(String.valueOf(albumId)), json);
        LOG.D(LOG_TAG, "迁移节目信息 " + JSON.toJSONString(arrayList));
    }

    /**
     * Deletes the legacy file, creates the target's directory, writes the JSON bytes, then lets
     * FileCleaner prune that directory with ".a", 1000 and 10.
     */
    @Deprecated
    public static void writeJsonFile(String legacyPath, String path, String json) {
        FILE.deleteFileSafe(legacyPath);
        File fileCreateDirWithFile = FILE.createDirWithFile(path);
        FILE.writeFile(json.getBytes(), path);
        new FileCleaner(fileCreateDirWithFile, ".a", 1000, 10).cleanOldFiles();
    }
}
