/*
 * Keeps the app's channel tabs (the user's own list, a "more" list and activity channels) in
 * channelLists under three fixed keys. getChannelLists fills them lazily from the database row
 * read through UserChannelDao, or from an asset text file chosen by currentChannelId, and
 * buildChannelLists turns the JSON strings of a ChannelData2 into the three lists while dropping
 * hidden channels. selectChannel fetches the navigation from the server, merges it with the stored
 * row, rebuilds the lists and saves the result; moveChannel and updateChannels apply user edits
 * and persist them through saveChannels. All paths share the singleton's fields (loaded,
 * channelData, orderData, currentChannelId, jumpMode, dataChanged), and clearing them through
 * reset is what makes the next getChannelLists read the database again.
 */
package com.torbedor.iReader.bookLibrary.model;

import android.content.res.AssetManager;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentRecord;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ChannelNavApi;
import unnamed.UserChannelDao;

public class ChannelManager {
    /**
     * Two hours, 7200 seconds; isRecent compares stored second-based timestamps against the
     * current time within this window.
     */
    public static final long cacheExpireSeconds = 2 * 60 * 60; // in seconds
    /**
     * Created eagerly; saveChannels reads its lists through getInstance(), so it always works on
     * this shared instance.
     */
    public static ChannelManager instance = new ChannelManager();
    
    public static final String myChannelKey = "channel_my";
    public static final String moreChannelKey = "channel_more";
    public static final String activityChannelKey = "channel_activity";
    
    /**
     * Null until the first build; afterwards a ConcurrentHashMap holding the my, more and activity
     * lists, and reset sets it back to null.
     */
    public Map<String, ArrayList<Channel>> channelLists;
    public ChannelData2 orderData; // 缓存排序id列表
    public ChannelData2 channelData; // 用以记录 myChannels
    /**
     * Once true, loadChannelData returns the cached channelData without querying again, even when
     * that cached value is null; only reset clears it.
     */
    public boolean loaded; // 避免多次读取数据库
    public String currentChannelId; // 该字段读取数据库则为服务器选中的频道id，根据分类跳转则为分类对应的频道id
    /**
     * Static flag set by selectChannel for a non-empty id and cleared by moveChannel and
     * updateChannels; while it is true buildChannelLists keeps currentChannelId and
     * saveChannelData does not post to the server.
     */
    public static boolean jumpMode; // 是否为实时推荐跳转模式
    /**
     * Set by mergeChannelData when it returns merged data and cleared by saveChannelData, where it
     * forces a server post even if the my-list JSON is unchanged.
     */
    public boolean dataChanged; // 对于读取缓存的数据，若其为接口获取，则本地保存，其他情况均不保存
    // 隐藏频道列表
    public ArrayMap<String, Boolean> hiddenChannels = new ArrayMap<>();

    /**
     * Both ids start hidden; buildChannelLists removes every channel whose id maps to true here.
     */
    public ChannelManager() {
        hiddenChannels.put("ch_earclub", true);
        hiddenChannels.put("ch_cartoon", true);
    }

    public static ChannelManager getInstance() {
        return instance;
    }
    
    /**
     * Fragments are torn down before the lists are dropped; clearing loaded and channelData forces
     * the next getChannelLists to query the database again. orderData is left as is, so
     * getChannelOrder keeps returning the previous order.
     */
    public synchronized void reset() {
        loaded = false;
        channelData = null;
        if (channelLists != null) {
            detachFragments(channelLists.get(myChannelKey));
            detachFragments(channelLists.get(moreChannelKey));
            detachFragments(channelLists.get(activityChannelKey));
        }
        channelLists = null;
    }

    /**
     * true hides only ch_cartoon so ch_earclub can appear, false hides both again; the change
     * shows only after the next buildChannelLists.
     */
    public void resetHiddenChannels(boolean add) {
        if (add) {
            hiddenChannels.clear();
            hiddenChannels.put("ch_cartoon", true);
        } else {
            hiddenChannels.clear();
            hiddenChannels.put("ch_earclub", true);
            hiddenChannels.put("ch_cartoon", true);
        }
    }

    /**
     * A null list is treated as empty; channels without a fragment record are skipped.
     */
    private void detachFragments(ArrayList<Channel> channels) {
        int size = (channels != null) ? channels.size() : 0;
        for (int i = 0; i < size; ++i) {
            Channel channel = channels.get(i);
            FragmentRecord fragmentRecord = channel.mFragmentClient;
            if (fragmentRecord != null) {
                // Web fragments first have the scroll container listener of their web view
                // cleared.
                if (fragmentRecord.getFragment() != null && (fragmentRecord.getFragment() instanceof WebFragment) && ((WebFragment)fragmentRecord.getFragment()).getWebView() != null) {
                    ((WebFragment)fragmentRecord.getFragment()).getWebView().clearScrollContainersListener();
                }
                if (fragmentRecord.getFragment() != null)
                {
                    // Lifecycle callbacks are invoked directly in this order, then the record is
                    // dropped so the channel no longer references the fragment.
                    fragmentRecord.getFragment().onDetach();
                    fragmentRecord.getFragment().onPause();
                    fragmentRecord.getFragment().onStop();
                    fragmentRecord.getFragment().onDestroyView();
                    fragmentRecord.getFragment().onDestroy();
                    channel.mFragmentClient = null;
                }
            }
        }
    }
    
    /**
     * 获取频道集合
     */
    public synchronized Map<String, ArrayList<Channel>> getChannelLists() {
    	if (channelLists == null) {
    		channelData = loadChannelData();
    		// With no database row, the asset file matching currentChannelId supplies the
    		// defaults.
    		if (channelData == null) {
    			channelData = loadChannelsFromAsset(currentChannelId);
    		}
    		buildChannelLists(channelData);
    	}
    	return channelLists;
    }

    /**
     * 获取频道排序id列表
     */
    public synchronized String getChannelOrder() {
        // Loads like getChannelLists but caches into orderData, and rebuilds channelLists as a
        // side effect; ext2 is the id order string that saveChannels writes with
        // buildNavListString.
        if (orderData == null) {
            orderData = loadChannelData();
            if (orderData == null) {
                orderData = loadChannelsFromAsset(currentChannelId);
            }
            buildChannelLists(orderData);
        }
        return orderData.ext2;
    }

    /**
     * 获取当前频道的排序权重, 权重为0时返回1
     */
    public synchronized int getCurrentChannelSortWeight() {
        // Without a current id, falls back to the preference key selectChannel stored per user
        // name.
        if (TextUtils.isEmpty(currentChannelId)) {
            currentChannelId = SPHelper.getInstance().getString(
                    "PresenerceKey_" + Account.getInstance().getUserName(), "");
        }
        int weight = getChannelSortWeight(currentChannelId);
        // getChannelSortWeight yields -1, 2 or 0, and 0 becomes 1; e.g. ch_female gives 0 and so
        // returns 1, ch_cartoon returns 2, ch_earclub returns -1.
        if (weight == 0) {
            return 1;
        }
        return weight;
    }

    /**
     * 返回在频道列表中的位置
     */
    public synchronized int getChannelPosition(String id) {
        validateChannel(id);
    	// An empty id, a missing list and an id not in the my list all give position 0, the first
    	// tab.
    	if (TextUtils.isEmpty(id)) {
    		return 0;
    	}
    	if (channelLists != null) {
    		ArrayList<Channel> channels = channelLists.get(myChannelKey);
    		if (channels != null) {
                int size = channels.size();
                for (int i = 0; i < size; ++i) {
                    Channel c = channels.get(i);
                    if (id.equals(c.id)) {
                        return i;
                    }
                }
    		}
    	}
    	return 0;
    }
    
    /**
     * 获取排序权重
     */
    public synchronized int getChannelSortWeight(String id) {
        validateChannel(id);
        // 有声书栏目特殊处理
        if ("ch_earclub".equals(id)) {
            return -1;
        } else if ("ch_cartoon".equals(id)) {
            return 2;
        } else {
            return 0;
        }
    }
    
    public int getCurrentChannelPosition() {
    	return getChannelPosition(currentChannelId);
    }

    public void selectChannel(String id) {
        selectChannel(id, null, null);
    }

    /**
     * 拉取频道信息 (异步)
     * @param onSuccess     成功后调用
     * @param onFailure     失败后调用
     */
    public void selectChannel(String id, final Runnable onSuccess, final Runnable onFailure) {

    	// A non-empty id is a category query fragment and switches into jump mode.
    	jumpMode = !TextUtils.isEmpty(id);
    	if (jumpMode) {
    	    // 跳转模式, 重设当前id
    	    currentChannelId = getChannelIdByCategory(id);
    	    if (!TextUtils.isEmpty(currentChannelId)) {
    	        // 不为空, 则发消息
    	        reset();
    	        getChannelLists();
    	        if (Device.getState() != -1) {
    	            // The handler message carries the tab position in arg1 and the sort weight in
    	            // arg2, and today's day of month is stored alongside.
    	            Message message = APP.getCurrHandler().obtainMessage();
    	            message.what = 910041;
    	            message.arg1 = getChannelPosition(currentChannelId);
    	            message.arg2 = getChannelSortWeight(currentChannelId);
    	            APP.sendMessage(message);
    	            SPHelper.getInstance().setInt("key_to_store_day_of_month", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    	        }
    	    }
    	}
    	// The server fetch runs in every case, with the original id passed through.
    	ChannelNavApi.getInstance().fetchChannelNav(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int event, Object arg2) {
                switch(event) {
                // Event 0 runs onFailure; event 5 carries the response string; other events are
                // ignored.
                case 0:
                    if (onFailure != null) {
                        onFailure.run();
                    }
                    break;
                case 5:
                    ChannelData2 rawData = ChannelNavApi.getInstance().parseChannelNav((String) arg2);
                    if (rawData != null) {
                        // The server's preference key becomes the current channel and is persisted
                        // per user name for getCurrentChannelSortWeight.
                        currentChannelId = rawData.preferenceKey;
                        SPHelper.getInstance().setString(
                                "PresenerceKey_" + Account.getInstance().getUserName(),
                                currentChannelId);
                    }
                    // Returns the cached row if the database was already read since the last
                    // reset.
                    channelData = loadChannelData();
                    // merge数据
                    orderData = mergeChannelData(rawData, channelData);
                    buildChannelLists(orderData);
                    //存储merge的数据
                    saveChannelData(orderData);
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    break;
                }
            }
        }, id);
    }
    
    /**
     * 从数据库读取频道数据
     */
    private ChannelData2 loadChannelData() {
    	if (!loaded) {
    		loaded = true;
    		channelData = UserChannelDao.getInstance().queryCurrent();
    	}
    	return channelData;
    }
    /**
     * 存储频道数据到数据库
     */
    public void saveChannelData(ChannelData2 data) {

        if (data == null) {
            UserChannelDao.getInstance().deleteUser(data);
            return;
        }

    	// Compared against the database row currently cached in channelData.
    	ChannelData2 localChannel = channelData;

    	// 若与本地数据相同则不存储到server
    	if ((localChannel == null ||
    	        !data.myChannel.equals(localChannel.myChannel) || dataChanged)
    	        && !jumpMode && data.timestamp != data.time) {
    		dataChanged = false;
    		saveToServer(data);
    	}
    	UserChannelDao.getInstance().saveUser(data);
    }
    
    /**
     * 读取asset中channel.txt
     */
    private ChannelData2 loadChannelsFromAsset(String id) {
    	// Known ids pick a dedicated file; an empty or unknown id uses channel.txt.
    	String fileName = "channel.txt";
        if (!TextUtils.isEmpty(id)) {
            switch(id) {
            case "ch_female":
                fileName = "channel_female.txt";
                break;
            case "ch_male":
                fileName = "channel_male.txt";
                break;
            case "ch_publish":
                fileName = "channel_publish.txt";
                break;
            case "ch_earclub":
                fileName = "channel_voice.txt";
                break;
            case "ch_cartoon":
                fileName = "channel_cartoon.txt";
                break;
            }
        }
    	StringBuilder sb = new StringBuilder();
    	BufferedReader reader;
    	AssetManager amanager = APP.getAppContext().getAssets();
    	//读取资源文件
    	try {
    	    String line;
    		reader = new BufferedReader(new InputStreamReader(amanager.open(fileName)));
    		// Lines are concatenated without separators before parsing.
    		while((line = reader.readLine()) != null){
    			sb.append(line);
    		}
    	} catch (IOException e) {
    	    LOG.e(e);
    		// A read failure empties the builder, so an empty string is handed to the parser.
    		sb.delete(0, sb.length());
    	}
    	return ChannelNavApi.getInstance().parseChannelNav(sb.toString().trim());
    }
    
    
    /**
     * 移动频道
     * @param position 移动到的位置
     */
    public synchronized boolean moveChannel(String id, int position) {
        // Both lists are taken from getChannelLists, which loads them first if needed.
        if (getChannelLists() == null || TextUtils.isEmpty(id)) {
            return false;
        }
        // 判断频道是否在更多频道里面
        // 如果是就加在里面
        ArrayList<Channel> myList = getChannelLists().get(myChannelKey);
        Channel c;
        int size = myList.size();
        for (int i = 0; i < size; ++i) {
            c = myList.get(i);
            if (id.equals(c.id)) {
                // Moving a channel to the index it already has returns false and saves nothing.
                if (i == position) {
                    return false;
                }
                // position indexes the list after removal; e.g. [a,b,c] moving a to 2 gives
                // [b,c,a].
                myList.remove(c);
                myList.add(position, c);
                if (jumpMode) {
                    jumpMode = false;
                }
                saveChannels();
                return true;
            }
        }

        // A channel found in the more list is inserted into the my list at position and removed
        // from more.
        ArrayList<Channel> moreList = getChannelLists().get(moreChannelKey);
        for (int i = 0; i < moreList.size(); i++) {
            c = moreList.get(i);
            if (id.equals(c.id)) {
                myList.add(position, c);
                moreList.remove(c);
                if (jumpMode) {
                    jumpMode = false;
                }
                saveChannels();
                return true;
            }
        }
        // An id found in neither list returns false.
        return false;
    }
    /**
     * Takes the lists the channel manager page edited (the user's channels in order, and the
     * others) and saves them.
     */
    public synchronized void updateChannels(ArrayList<Channel> myChannels, ArrayList<Channel> moreChannels) {
        // The caller's lists are stored directly as the new my and more lists, then persisted.
        if (getChannelLists() == null || myChannels == null || moreChannels == null) {
            return;
        }
        channelLists.put(myChannelKey, myChannels);
        channelLists.put(moreChannelKey, moreChannels);
        jumpMode = false;
        saveChannels();
    }

    private synchronized void saveChannels() {
        ArrayList<Channel> myChannels = getInstance().getChannelLists()
            .get(ChannelManager.myChannelKey);
        ArrayList<Channel> activityChannels = getInstance().getChannelLists()
            .get(activityChannelKey);
        ArrayList<Channel> moreChannels = getInstance().getChannelLists()
            .get(ChannelManager.moreChannelKey);
        ChannelData2 data = new ChannelData2();

        // The my list is copied and serialised with type 0, and its ids in order form ext2, which
        // getChannelOrder returns and the merge and build steps use for sortIndex.
        ArrayList<Channel> myChannelList = new ArrayList<Channel>(myChannels);
        data.myChannel = ChannelNavApi.toJsonString(myChannelList, 0);   // 存储时, myChannels只存与my有关的
        ArrayList<String> idList = new ArrayList<String>();
        for (int i = 0; i < myChannelList.size(); ++i) {
            idList.add(myChannelList.get(i).id);
        }
        data.ext2 = ChannelNavApi.buildNavListString(idList);

        // activityUser keeps the activity channels that also appear in the more list; stored as
        // ext1, it is what buildChannelLists later reads as the read activity list.
        ArrayList<Channel> activityUser = new ArrayList<Channel>(activityChannels);
        activityUser.retainAll(moreChannels);
        // 存储时, activityChannels只存与activity有关的
        data.activity = ChannelNavApi.toJsonString(activityChannels, 2);
        data.ext1 = ChannelNavApi.toJsonString(activityUser, 2);
        data.moreChannel = ChannelNavApi.toJsonString(moreChannels, 1);
        // 先存server再存数据库
        data.time = System.currentTimeMillis() / 1000;
        saveToServer(data);
        UserChannelDao.getInstance().saveUser(data);
    }

    private void saveToServer(ChannelData2 data) {
        // timestamp marks the latest store; the post's outcome is ignored by the empty listener.
        data.timestamp = System.currentTimeMillis() / 1000; // 标记存储为最新时间
        ChannelNavApi.getInstance().postChannelList(data, new HttpEventListener() {
            
            @Override
            public void onHttpEvent(HttpRequest arg0, int arg1, Object arg2) {
                // Empty Listener
            }
        });
    }

    /**
     * merge服务器与本地数据
     * 1、修正本地频道排序
     * 2、存储server没有的频道
     */
    private ChannelData2 mergeChannelData(ChannelData2 local, ChannelData2 raw) {
        // A null local falls back to the asset file, and a null raw returns local unchanged.
        // Either way local.ext1 is first overwritten from raw.
        if (local == null) {
            return loadChannelsFromAsset(currentChannelId);
        }
        if (raw == null) {
            return local;
        }
        local.ext1 = raw.ext1;
        // Returns the first argument unmerged when its time is more than two hours away from now,
        // or when its timestamp equals its time and no database row is cached.
        if (!isRecent(local.time) || (local.timestamp == local.time && channelData == null)) {
            return local;
        }
        // Also unmerged when no row is cached, or when the first argument's timestamp is not older
        // than the second's and the cached row has an empty or "[]" ext1.
        if (channelData == null
                || (local.timestamp >= raw.timestamp && (TextUtils.isEmpty(channelData.ext1) || channelData.ext1.equals("[]")))) {
            return local;
        }

        // 保存活动频道已读频道
        ArrayList<Channel> activityRead = ChannelNavApi.parseChannels(raw.ext1, 2);
        ArrayList<Channel> activityChannels = ChannelNavApi.parseChannels(local.activity, 2);
        activityRead.retainAll(activityChannels);
        raw.activity = ChannelNavApi.toJsonString(activityChannels, 2);
        raw.ext1 = ChannelNavApi.toJsonString(activityRead, 2);

        // 保存更多频道
        ArrayList<Channel> allLocalChannels = new ArrayList<Channel>();
        ArrayList<Channel> allRawChannels = new ArrayList<Channel>();
        ArrayList<Channel>myRaw = ChannelNavApi.parseChannels(raw.myChannel, 0);
        ArrayList<Channel>moreRaw = ChannelNavApi.parseChannels(raw.moreChannel, 1);
        ArrayList<Channel>myLocal = ChannelNavApi.parseChannels(local.myChannel, 0);
        ArrayList<Channel>moreLocal = ChannelNavApi.parseChannels(local.moreChannel, 1);

        // myRaw and moreRaw are pruned to channels the first argument knows, and allLocalChannels
        // loses every channel the second knows, then gains moreRaw and unseen read activity
        // channels. Example: first my=[a,b], more=[c,d]; second my=[b,e], more=[a]; result my=[b],
        // more=[c,d,a], and e is dropped.
        allRawChannels.addAll(myRaw);
        allRawChannels.addAll(moreRaw);
        allLocalChannels.addAll(myLocal);
        allLocalChannels.addAll(moreLocal);
        myRaw.retainAll(allLocalChannels);
        moreRaw.retainAll(allLocalChannels);
        allLocalChannels.removeAll(allRawChannels);
        allLocalChannels.addAll(moreRaw);
        activityRead.removeAll(allLocalChannels);
        allLocalChannels.addAll(activityRead);
        ArrayList<String> orderLocal = ChannelNavApi.parseStringList(local.ext2);
        // Unread activity channels listed in the order string are reinserted into myRaw at their
        // index there.
        for (int i = 0; i < activityChannels.size(); ++i) {
            // 遍历 local 活动频道，获取用户阅读的频道，判断是否在其中，若不在则添加
            Channel c = activityChannels.get(i);
            if (orderLocal.contains(c.id) && !activityRead.contains(c)) {
                c.sortIndex = orderLocal.indexOf(c.id);
                // An index beyond the list size appends instead; e.g. index 3 with two entries
                // goes to the end.
                if (myRaw.size() >= c.sortIndex && c.sortIndex >= 0) {
                    myRaw.add(c.sortIndex, c);
                } else {
                    myRaw.add(c);
                }
            }
        }
        // isNative and url are copied from the first argument's my-list entry with the same id; if
        // several match, the last wins.
        for (int i = 0; i < myRaw.size(); ++i) {
            // 设置is_native 和url
            Channel c = myRaw.get(i);
            if (c != null) {
                for (int j = 0; j < myLocal.size(); ++j) {
                    if (!TextUtils.isEmpty(myLocal.get(j).id) && myLocal.get(j).id.equals(c.id)) {
                        c.isNative = myLocal.get(j).isNative;
                        c.url = myLocal.get(j).url;
                    }
                }
            }
        }
        raw.myChannel = ChannelNavApi.toJsonString(myRaw, 0);
        raw.moreChannel = ChannelNavApi.toJsonString(allLocalChannels, 1);
        // The order string and preference key come from the first argument, so the merged result
        // keeps its ordering and selection.
        raw.ext2 = local.ext2;
        raw.preferenceKey = local.preferenceKey;

        dataChanged = true; // 标记为有更新, 可以保存
        return raw;
    }
    private boolean isRecent(long t) {
        // Absolute difference in seconds, so timestamps up to two hours in the future also count
        // as recent.
        return Math.abs(t - System.currentTimeMillis() / 1000) < cacheExpireSeconds;
    }
    /**
     * 解析频道数据，构造频道数据结构
     */
    private synchronized void buildChannelLists(ChannelData2 data) {
    	if (data != null) {
    	    // 构建 myChannel
            String myChannelInfo = data.myChannel;
            // Types 0, 1 and 2 match the types saveChannels uses when serialising my, more and
            // activity lists.
            ArrayList<Channel> myChannels = ChannelNavApi.parseChannels(myChannelInfo, 0);
            // 构建 moreChannel
            String moreChannelInfo = data.moreChannel;
            ArrayList<Channel> moreChannels = ChannelNavApi.parseChannels(moreChannelInfo, 1);
            
            // 构建活动频道
            String activityChannelInfo = data.activity;
            ArrayList<Channel> activityChannels = ChannelNavApi.parseChannels(activityChannelInfo, 2);
            
            // 构建已读活动列表
            ArrayList<Channel> mineChannels = new ArrayList<Channel>();
            // The read activity list comes from the cached database row, not from data.
            if(channelData != null) {
            String mineInfo = channelData.ext1;
            	mineChannels = ChannelNavApi.parseChannels(mineInfo, 2);
            }
            ArrayList<String> orderChannels = ChannelNavApi.parseStringList(data.ext2);

            // 移动第一个频道到mychannel
            if (myChannels.size() == 0 && moreChannels.size() > 0) {
                if (moreChannels.get(0) != null) {
                    myChannels.add(0, moreChannels.get(0));
                    moreChannels.remove(0);
                }
            }

            // 进行活动频道添加
            for (int i = 0; i < activityChannels.size(); ++i) {
                Channel c = activityChannels.get(i);
                // 遍历所有活动频道
                if (!mineChannels.contains(c) && !myChannels.contains(c)) {
                    // 若不在已参与活动列表且不在我的列表中，则添加(默认排序在末尾，除非有排序记录)
                    if (orderChannels.contains(c.id)) {
                        c.sortIndex = orderChannels.indexOf(c.id);
                    }
                    // Out-of-range or negative indices append at the end instead.
                    if (myChannels.size() >= c.sortIndex && c.sortIndex >= 0) {
                        myChannels.add(c.sortIndex, c);
                    } else {
                        myChannels.add(c);
                    }
                }
            }

            // 构建已参与频道列表
            if (mineChannels != null) {
                for (int i = 0; i < mineChannels.size(); ++i) {
                    // 将已参与的活动频道加入更多列表
                    Channel c = mineChannels.get(i);
                    if (!moreChannels.contains(c)) {
                        moreChannels.add(c);
                    }
                }
            }

            // 去除 my 和 more 中已隐藏频道
            for (int i = myChannels.size() - 1; i >= 0; --i) {
                Channel channel = myChannels.get(i);
                // Only ids mapped to true are removed; absent ids are kept.
                if (hiddenChannels.get(channel.id) != null && hiddenChannels.get(channel.id)) {
                    myChannels.remove(i);
                }
            }

            for (int i = moreChannels.size() - 1; i >= 0; --i) {
                Channel channel = moreChannels.get(i);
                if (hiddenChannels.get(channel.id) != null && hiddenChannels.get(channel.id)) {
                    moreChannels.remove(i);
                }
            }

            // The map is created once and reused, so callers holding it see rebuilt lists.
            if (channelLists == null) {
            	channelLists = new ConcurrentHashMap<String, ArrayList<Channel>>();
            }
            channelLists.put(myChannelKey, myChannels);
            channelLists.put(moreChannelKey, moreChannels);
            channelLists.put(activityChannelKey, activityChannels);

            // Outside jump mode the current channel follows the data's preference key.
            if (!jumpMode) {
                currentChannelId = data.preferenceKey;
            }
    	} else {
    		// Null data empties the map but leaves it non-null, so getChannelLists does not reload
    		// until reset.
    		if (channelLists != null) {
    			channelLists.clear();
    		}
    	}
    }

    /**
     * 获取分类对应的频道id
     */
    private String getChannelIdByCategory(String category) {
        // A comma means several categories and maps to ch_feature; only the exact strings for
        // categories 1 to 5 map to a channel, and anything else returns an empty id.
        String id = "";
        if (category.contains(",")) {
            // 当有多个分类时，跳转至实时推荐
            id = "ch_feature";
        } else {
            switch(category) {
            case "&categories=1":
                return "ch_male";
            case "&categories=2":
                return "ch_female";
            case "&categories=3":
                return "ch_publish";
            case "&categories=4":
                return "ch_cartoon";
            case "&categories=5":
                return "ch_earclub";
            }
        }
        return id;
    }

    private void validateChannel(String id) {
        if ("ch_readClub".equals(id))
            return;
    }
    
}
