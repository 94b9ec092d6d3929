/*
 * Writes album info JSON to a file while keeping the timeStamp already stored there, holding
 * VoiceCacheUtil's lock so the write and cleanup don't overlap other work on the same lock. It
 * reads the existing file, copies its timeStamp into the parsed new data and writes the
 * re-serialized object. If either JSON fails with one of the two caught exceptions, the new JSON
 * is written unchanged instead. A FileCleaner then runs over the file's directory.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.util.FileCleaner;

import java.io.File;

import org.json.JSONException;

/**
 * 异步任务：写入专辑信息
 */
public final class VoiceAlbumInfoWriter implements Runnable {
    public final String filePath;// 存储文件地址
    public final String jsonData;// Json解析数据

    public VoiceAlbumInfoWriter(String filePath, String jsonData) {
        super();
        this.filePath = filePath;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        synchronized (VoiceCacheUtil.getLock()) {
            // 创建文件，准备写入
            File dir = FILE.createDirWithFile(filePath);
            String jsonDataDB = FILE.read(filePath);
            long timestamp = 0;
            try {
                // 获取上次记录的时间戳
                VoiceAlbumInfo object0 = PluginRely.jsonToObject(jsonDataDB, VoiceAlbumInfo.class);
                timestamp = object0.timeStamp;

                // 沿用上次的时间戳写入新数据
                VoiceAlbumInfo object = PluginRely.jsonToObject(jsonData, VoiceAlbumInfo.class);
                // The stored timestamp replaces whatever the new data carries.
                object.timeStamp = timestamp;
                String json = JSON.toJSONString(object);
                FILE.writeFile(json.getBytes(), filePath);
            } catch (JSONCodeException e) {
                FILE.writeFile(jsonData.getBytes(), filePath);
                LOG.e(e);
            } catch (JSONException e) {
                FILE.writeFile(jsonData.getBytes(), filePath);
                LOG.e(e);
            }
            new FileCleaner(dir, ".a", 1000, 10)
                    .cleanOldFiles();
        }
    }
}
