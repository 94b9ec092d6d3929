/*
 * Sends a cloud sync request for one item, packing the item id with the source id and source type
 * into a CloudSyncData payload in which only the item id identifies the entry.
 */
package unnamed;

import com.torbedor.iReader.cloud3.vo.CloudSyncData;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.LinkedHashMap;

/**
 * 发送单个条目的云端数据请求
 */
public class CloudItemDataLoader extends BaseCloudTask {
    public String itemId;

    public CloudItemDataLoader(String itemId, String sourceId, String sourceType, String ownerId) {
        super(sourceId, sourceType, ownerId);

        this.itemId = itemId;
    }

    @Override
    public void execute() {
        // A blank item id ends the call before cloudBooks is reset or anything is sent.
        if (StringUtils2.isBlank(itemId))
            return;

        cloudBooks = new LinkedHashMap<>();
        try {
            CloudSyncData vo = new CloudSyncData();
            vo.dbName = sourceId;
            vo.useridSource = sourceType;

            CloudSyncData.Item item = new CloudSyncData.Item();
            item.id = itemId;
            item.name = "";
            item.chapter = "";
            item.progress = "";

            vo.item = item;

            sendData(vo.getJSONObject().toString());
        } catch (Exception e) {
        }
    }
}
