/*
 * Keeps emoticon pack state for the whole process in static fields and moves it between the
 * server, the local DAOs and file downloads. packs holds what getPacksWithStickers rebuilds from
 * the database: pack rows joined with their stickers, with stickerless packs dropped. Server
 * results are written by savePacksAndReload, after which updatePacks reloads packs. fetchingEmot
 * and assetRequesting are guards: while either is set, a second list request or asset request
 * returns at once. downloadCount counts the icon downloads started, and listenerRef is read each
 * time it is used, so callbacks are skipped once the reference is cleared.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;
import com.torbedor.net.NetRequest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.EmotPackDao;
import unnamed.EmotionDao;

public class EmotPackManager {

    /**
     * Receiver of pack changes; markPackOwned calls onPackOwned with the id of the pack it has
     * just marked owned.
     */
    public interface EmotCallback {
        void onPacksUpdated(List<EmotPackInfo> list);

        void onPackOwned(int i);

        void onAssetStateChanged(boolean z);
    }

    /**
     * Appended to the pack zip path, so a download is written under a name separate from the zip
     * itself.
     */
    public static final String TMP_SUFFIX = ".tmp";
    /**
     * Replaced only as a whole list, and volatile, so other threads see the new reference.
     */
    public static volatile List<EmotPackInfo> packs;
    public static volatile boolean assetReady;

    public static int downloadCount;
    public static SoftReference<EmotCallback> listenerRef;
    public static boolean fetchingEmot;
    public static boolean assetRequesting;

    public static void updatePacks(ArrayList<EmotPackInfo> result) {
        if (result != null && result.size() > 0) {
            savePacksAndReload(result);
            packs = loadLocalPacks();
        }
    }

    public static void persistPacks(List<EmotPackInfo> result) {
        IreaderApplication.getInstance().post(new ListResultDispatcher(result));
    }

    /**
     * Must run before packs is replaced, because it compares the server result against the current
     * local packs by id. For each matching pack, it deletes the cached pack icon when the icon
     * strings differ. It also deletes a sticker file when a sticker has the same id but a
     * different sticker_url. A null or empty result, or no local packs, deletes nothing.
     */
    public static void deleteChangedFiles(List<EmotPackInfo> result) {
        if (result != null && result.size() > 0) {
            if (packs != null && packs.size() > 0) {
                // A local copy, so reassigning the volatile field cannot swap lists partway
                // through the loop.
                List<EmotPackInfo> localPacks = packs;
                for (EmotPackInfo remote : result) {
                    for (EmotPackInfo localPack : localPacks) {
                        if (localPack.id == remote.id) {
                            boolean packIconChanged = !localPack.icon.equals(remote.icon);
                            // TODO 包icon已经有变化,删除原来的pack icon,等待下载新的
                            if (packIconChanged) {
                                FILE.deleteFileSafe(ZyEditorHelper.getPackIconPath(localPack.id));
                            }
                            List<EmotInfo> remoteEmots = remote.sticker_info;
                            if (remoteEmots != null && remoteEmots.size() > 0) {
                                List<EmotInfo> localEmots = localPack.sticker_info;
                                if (localEmots != null && localEmots.size() > 0) {
                                    for (EmotInfo remoteEmot : remote.sticker_info) {
                                        for (EmotInfo localEmot : localPack.sticker_info) {
                                            if (remoteEmot.id == localEmot.id && !localEmot.sticker_url.equals(remoteEmot.sticker_url)) {
                                                // TODO 贴图已经有变化,删除原来的贴图,等待下载新的
                                                FILE.deleteFileSafe(ZyEditorHelper.getEmotIconPath(localEmot.id));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Filtering is left to downloadPackIcon, which skips packs without a pack_url and packs
     * already held locally.
     */
    public static void downloadPacks(List<EmotPackInfo> result) {
        if (result != null && result.size() > 0) {
            for (EmotPackInfo pack : result) {
                downloadPackIcon(pack);
            }
        }
    }

    /**
     * Post-decrement returns the value before the change: a count of 1 returns 1 and leaves 0.
     */
    public static int decrementDownloadCount() {
        return downloadCount--;
    }

    public static int getDownloadCount() {
        return downloadCount;
    }

    public static int setDownloadCount(int count) {
        downloadCount = count;
        return count;
    }

    public static ArrayList<EmotPackInfo> loadLocalPacks() {
        return getPacksWithStickers();
    }

    /**
     * 贴图同步主入口
     */
    public static void postEmotSyncTask() {
        IreaderApplication.getInstance().post(new EmotSyncTask());
    }

    public static void requestEmotList(long timestamp) {
        fetchEmotList(timestamp);
    }

    /**
     * Null or empty input returns without touching the flag. Otherwise the pack ids are joined
     * with commas: ids 3 and 7 give "3,7," and then "3,7", which is appended to
     * URL_EDITOR_EMOT_ASSET. The result goes to EmotPackOwnListener.
     */
    public static void requestAssetPacks(List<EmotPackInfo> result) {
        if (result != null && result.size() != 0) {
            if (assetRequesting) {
                return;
            }
            assetRequesting = true;
            StringBuilder tempBuilder = new StringBuilder();
            for (EmotPackInfo pack : result) {
                tempBuilder.append(pack.id).append(",");
            }
            String tempStr = tempBuilder.toString();
            // The guard above ensures at least one id, so there is always a trailing comma to cut.
            tempStr = tempStr.substring(0, tempStr.length() - 1);
            String url = URL.URL_EDITOR_EMOT_ASSET + tempStr;
            NetRequest request = new NetRequest();
            request.setListener(new EmotPackOwnListener(result));
            request.fetch(URL.appendURLParam(url));
        }
    }

    public static void postAssetDownloadTask() {
        IreaderApplication.getInstance().post(new EmotDownloadTask());
    }

    public static void postAssetState(boolean isAnyAsset) {
        postStateTask(isAnyAsset);
    }

    public static void postStateTask(boolean b) {
        IreaderApplication.getInstance().post(new ResultDispatcher(b));
    }

    public static void startAssetFetch(List<EmotPackInfo> result) {
        requestAssetPacks(result);
    }

    /**
     * The parameter shadows the static packs field, so the field is left unchanged here. Pack rows
     * are inserted first; then the stickers of every pack are inserted in one batch, and packs
     * without stickers add none.
     */
    public static void savePacksAndReload(ArrayList<EmotPackInfo> packs) {
        if (packs != null && packs.size() > 0) {
            EmotPackDao.getInstance().insertAll(packs);
            ArrayList<EmotInfo> stickers = new ArrayList<>();
            for (EmotPackInfo pack : packs) {
                List<EmotInfo> packStickers = pack.sticker_info;
                if (packStickers != null && packStickers.size() > 0) {
                    // 记录每个贴图所属的包
                    for (EmotInfo emot : pack.sticker_info) {
                        // pack_id is the only link getPacksWithStickers uses to put stickers back
                        // into their packs.
                        emot.pack_id = pack.id;
                    }
                    stickers.addAll(pack.sticker_info);
                }
            }
            EmotionDao.getInstance().insertAll(stickers);
        }
    }

    public static boolean setAssetRequesting(boolean assetRequesting) {
        return EmotPackManager.assetRequesting = assetRequesting;
    }

    /**
     * Returns null when the database has no pack rows. Each stored sticker is appended to every
     * pack whose id equals its pack_id.
     */
    public static ArrayList<EmotPackInfo> getPacksWithStickers() {
        ArrayList<EmotPackInfo> packs = EmotPackDao.getInstance().queryAll();
        if (packs != null && packs.size() > 0) {
            ArrayList<EmotInfo> stickers = EmotionDao.getInstance().queryAll();
            if (stickers != null && stickers.size() > 0)
                for (EmotInfo emot : stickers) {
                    for (EmotPackInfo pack : packs) {
                        if (emot.pack_id == pack.id) {
                            // TODO init sticker list
                            if (pack.sticker_info == null) {
                                pack.sticker_info = new ArrayList<>();
                            }
                            pack.sticker_info.add(emot);
                        }
                    }
                }
            // Walks backwards so removing an entry does not shift the indices still to be visited.
            // For example, with three packs where only the middle one has no stickers, index 1 is
            // removed and indices 0 and 2 remain.
            for (int i = packs.size() - 1; i >= 0; i--) {
                // TODO remove pack without stickers
                if (packs.get(i).sticker_info == null || packs.get(i).sticker_info.size() == 0) {
                    packs.remove(i);
                }
            }
            return packs;
        }
        return null;
    }

    /**
     * time is sent as ts; EmotSyncTask passes 0 when there are no local packs. The response goes
     * to EmotListCallback.
     */
    public static void fetchEmotList(long time) {
        if (fetchingEmot){
            return;
        }
        fetchingEmot = true;
        String url = URL.URL_EDITOR_EMOT + "&ts=" + time;
        NetRequest request = new NetRequest();
        request.setListener(new EmotListCallback());
        request.fetch(URL.appendURLParam(url));
    }

    /**
     * Negative ids and a null packs list are ignored. A matching pack gets own = 1 in memory and
     * in the database, and then packs is rebuilt from the database.
     */
    public static void markPackOwned(int packId) {
        if (packId <= -1) return;
        if (packs == null) return;
        for (EmotPackInfo packInfo : packs) {
            if (packId == packInfo.id) {
                packInfo.own = 1;
                EmotPackDao.getInstance().updateInfo(packInfo);
                // The loop goes on over the list it started with, because the enhanced for took
                // its iterator before this reassignment.
                packs = getPacksWithStickers();
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onPackOwned(packId);
                }
            }
        }
    }

    /**
     * Skips a null pack, an empty pack_url, or a pack that packs already contains, as judged by
     * EmotPackInfo.equals. Otherwise it adds one to downloadCount and downloads the file to the
     * zip path plus TMP_SUFFIX. The listener gets both the pack and that temporary path.
     */
    public static void downloadPackIcon(EmotPackInfo pack) {
        if (pack == null || StringUtils2.isEmpty(pack.pack_url)) {
            return;
        }
        // TODO 已经下载/下载过程中不用重复下载
        if (packs != null && packs.contains(pack))
            return;
        // TODO 需要下载的总包数++
        ++downloadCount;
        NetRequest request = new NetRequest();
        // TODO 下载到以.tmp结尾的临时文件
        String tempDownloadFilePath = ZyEditorHelper.getPackIconZipPath(pack.id) + TMP_SUFFIX;
        EmotPackDownloadListener listener = new EmotPackDownloadListener(pack, tempDownloadFilePath);
        request.setListener(listener);
        request.downloadFile(URL.appendURLParam(pack.pack_url), tempDownloadFilePath);
    }

}
