/*
 * Loads the local packs into EmotPackManager.packs if they are not loaded yet. It takes the
 * largest updated_time among them, or 0 when there are none, and requests the server list with it.
 * After that it posts EmotDownloadTask.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

/**判断本地表情是否需要更新*/
public final class EmotSyncTask implements Runnable {

    @Override
    public void run() {
        long timestamp = 0;
        if (EmotPackManager.packs == null) {
            EmotPackManager.packs = EmotPackManager.loadLocalPacks();
        }
        if (EmotPackManager.packs != null && EmotPackManager.packs.size() > 0) {
            for (EmotPackInfo pack : EmotPackManager.packs) {
                long temp = pack.updated_time;
                if (temp > timestamp) {
                    timestamp = temp;
                }
            }
        }
        EmotPackManager.requestEmotList(timestamp);
        EmotPackManager.postAssetDownloadTask();
    }

}
