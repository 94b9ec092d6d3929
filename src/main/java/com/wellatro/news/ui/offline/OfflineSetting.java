/*
 * Keeps offline-download settings in a lazily created singleton, persisted with Java serialization
 * to a file named "offline" in the temp dir. getInstance restores the channel list and the last
 * user choice from that file on first use, and saveToCacheFile writes the whole object back.
 * getCurrentUserChoice reconciles the stored group-to-channels choice with the user's current
 * groups and channels, pruning entries that no longer exist and falling back to the first two
 * channels of the first group. A transient service reference lets the settings cancel a running
 * download.
 */
package com.wellatro.news.ui.offline;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.FileCacheUtil;
import unnamed.LogUtil2;
import unnamed.UserDataStore;

/**
 * 离线缓存设置
 */
public class OfflineSetting implements Serializable{
    /**
     * Must match the value in the saved file; on a mismatch, deserialization fails with an
     * IOException, which is caught, and the defaults remain.
     */
    public static final long serialVersionUID = 3L;

    public static class OfflineChnItem implements Serializable{
        public static final  long serialVersionUID = 3L;

        public String chnId;    // 频道id
        public String chnName;  // 频道名称
        public int progress;    // 进度
        public boolean selected; // 是否选中

        public OfflineChnItem(String id, String name) {
            this.chnId = id;
            this.chnName = name;
            this.progress = 0;
            this.selected = false;
        }

        public OfflineChnItem(String id, String name, boolean selected){
            this.chnId = id;
            this.chnName = name;
            this.progress = 0;
            this.selected = selected;
        }
    }


    public static final String TAG = "OfflineSetting";
    public LinkedList<OfflineChnItem> offlineChnList = new LinkedList<>();

    public LinkedHashMap<String, ArrayList<String>> mLastUserChoice;

    /**
     * Transient, so it is not written to the file; it stays null until setService is called.
     */
    public transient OfflineDownloadService mService;


    public static final String CACHE_FILE_NAME = "offline";

    public static OfflineSetting mInstance;

    /**
     * The instance is created and restored from the file only on the first call; later calls
     * return that same object until reset replaces it.
     */
    public static OfflineSetting getInstance() {
        if (mInstance == null) {
            mInstance = new OfflineSetting();
            mInstance.restoreFromCacheFile();
        }
        if (mInstance.offlineChnList != null) {
            mInstance.offlineChnList.size();
        }

        return mInstance;
    }

    /**
     * Only two fields are copied from the deserialized object; a missing file is ignored silently,
     * and other failures are printed while the current defaults are kept.
     */
    private void restoreFromCacheFile() {
        String path = FileCacheUtil.getTempDir() + "/" + CACHE_FILE_NAME;

        LogUtil2.debug(TAG, "cache path:" + path);

        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
            try {
                OfflineSetting setting = (OfflineSetting)in.readObject();
                in.close();

                if (setting == null)
                    return;

                offlineChnList = setting.offlineChnList;
                mLastUserChoice = setting.mLastUserChoice;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // no cache file saved yet
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the user has no groups, or when the default choice cannot be built.
     */
    public LinkedHashMap<String, ArrayList<String>> getCurrentUserChoice() {
        List<Group> groups = UserDataStore.getInstance().getUserDataCache().getUserGroups();
        if (groups == null || groups.isEmpty()) {
            return null;
        }

        if (mLastUserChoice == null || mLastUserChoice.isEmpty()) {
            // default to the first two channels of the first group
            Group group = groups.get(0);
            String firstChannelInFirstGroup;
            String secondChannelInFirstGroup;
            try {
                // A group with fewer than two channels throws IndexOutOfBoundsException, and a
                // null channel list throws NullPointerException; both lead to null.
                firstChannelInFirstGroup = ChannelManager.getInstance().getChannelsByGroup(group.id).get(0).id;
                secondChannelInFirstGroup = ChannelManager.getInstance().getChannelsByGroup(group.id).get(1).id;
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                // 获取频道时出现异常
                return null;
            }
            if (TextUtils.isEmpty(firstChannelInFirstGroup) || TextUtils.isEmpty(secondChannelInFirstGroup)) {
                return null;
            }
            mLastUserChoice = new LinkedHashMap<>();
            ArrayList<String> chnIds = new ArrayList<>();
            chnIds.add(firstChannelInFirstGroup);
            chnIds.add(secondChannelInFirstGroup);
            // The choice is keyed by group name, not id, which is why the reconciliation below
            // matches groups by name.
            mLastUserChoice.put(group.name, chnIds);
            return mLastUserChoice;
        }

        // First pass: stored groups whose name matches no current group are removed; for example,
        // a stored "A" and "B" with only "A" present leaves "A", and A's Group is kept for the
        // channel pass.
        List<String> toRemoveGroup = new ArrayList<>();
        List<Group> selectedGroup = new ArrayList<>();
        for(String lastGroup: mLastUserChoice.keySet()) {
            boolean found = false;
            for(Group g: groups) {
                if(!TextUtils.equals(g.name, lastGroup)) {
                    continue;
                } else {
                    found = true;
                    selectedGroup.add(g);
                }
                // Stops at the first group with a matching name, so a duplicated name contributes
                // only one Group.
                break;
            }
            if (!found) {
                toRemoveGroup.add(lastGroup);
            }
        }
        if (!toRemoveGroup.isEmpty()) {
            for (String remove: toRemoveGroup) {
                mLastUserChoice.remove(remove);
            }
        }


        // Second pass: channel ids no longer in their group are removed, and a group left with no
        // channels is removed as well.
        List<String> toRemoveChn = new ArrayList<>();
        List<Group> toRemoveGroup2 = new ArrayList<>();
        for(Group cg: selectedGroup) {
            toRemoveChn.clear();
            List<Channel> groupChannels = ChannelManager.getInstance().getChannelsByGroup(cg.id);
            for(String lastChn: mLastUserChoice.get(cg.name)) {
               boolean found = false;
                for (Channel channel:
                        groupChannels == null ? new ArrayList<Channel>() : groupChannels) {
                    if (TextUtils.equals(lastChn, channel.id)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    toRemoveChn.add(lastChn);
                }
            }
            if (!toRemoveChn.isEmpty()) {
                mLastUserChoice.get(cg.name).removeAll(toRemoveChn);
                if(mLastUserChoice.get(cg.name).isEmpty()) {
                    toRemoveGroup2.add(cg);
                }
            }
        }
        if (!toRemoveGroup2.isEmpty()) {
            for(Group g: toRemoveGroup2) {
                mLastUserChoice.remove(g.name);
            }
        }
        // When everything has been pruned, the map is empty, so the recursive call takes the
        // default branch and rebuilds a two-channel choice.
        if(mLastUserChoice.isEmpty()) {
            return getCurrentUserChoice();
        }
        return mLastUserChoice;
    }

    @Deprecated
    public LinkedList<OfflineChnItem> getOfflineChnItem() {
        return offlineChnList;
    }

    /**
     * Replaces the singleton and overwrites the cache file with empty settings; the object this is
     * called on keeps its old data.
     */
    public void reset() {
        mInstance = new OfflineSetting();
        mInstance.saveToCacheFile();
    }

    public void saveToCacheFile() {
        String path = FileCacheUtil.getTempDir() + "/" + CACHE_FILE_NAME;

        LogUtil2.debug(TAG, "cache path:" + path);

        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
            out.writeObject(this);
            out.flush();
            out.reset();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list in memory; it is persisted only when saveToCacheFile is called.
     */
    public void setOfflineChnItem(LinkedList<OfflineChnItem> offlineChnItem) {
        this.offlineChnList = offlineChnItem;
    }

    public void setService(OfflineDownloadService service) {
        this.mService = service;
    }

    public void setUserChoice(LinkedHashMap<String, ArrayList<String>> userChoice) {
        this.mLastUserChoice = userChoice;
    }

    /**
     * Does nothing until setService has supplied a service; otherwise, it only raises that
     * service's cancel flag.
     */
    public void stopCurrentDownloadService() {
        if (mService != null) {
            mService.cancelFetchContentForChannels();
        }
    }
}
