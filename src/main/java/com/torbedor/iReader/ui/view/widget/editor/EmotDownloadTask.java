/*
 * Gathers the packs in EmotPackManager.packs whose is_free is 0 and hands them to startAssetFetch,
 * which requests them by id. When none match, it calls ZyEditorHelper.updateAssetFinish and sets
 * assetReady back to true. assetReady is cleared at the start, and only that branch sets it again
 * here.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.util.ArrayList;
import java.util.List;

public final class EmotDownloadTask implements Runnable {

    @Override
    public void run() {

        EmotPackManager.assetReady = false;
        List<EmotPackInfo> assetList = null;
        if (EmotPackManager.packs != null && EmotPackManager.packs.size() > 0) {
            for (EmotPackInfo pack : EmotPackManager.packs) {
                if (pack.is_free == 0) {
                    // The list is created only on the first match, so a null list below means no
                    // pack had is_free equal to 0.
                    if (assetList == null) {
                        assetList = new ArrayList<>();
                    }
                    assetList.add(pack);
                }
            }
        }
        if (assetList == null) {
            ZyEditorHelper.updateAssetFinish();
            // TODO 遍历后发现没有付费表情包
            EmotPackManager.assetReady = true; 
        } else {
            EmotPackManager.startAssetFetch(assetList);
        }
    }

}
