/*
 * Runs on the handler's thread after DecodeTask, caching the decoded bitmap under the task's key
 * and giving it to the listener as a non-immediate response.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

public class DeliverTask implements Runnable {
    public final DecodeTask task;
    public final Bitmap bitmap;

    public DeliverTask(DecodeTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.loader.putCachedBitmap(task.cacheKey, bitmap);
        ImageContainer container = new ImageContainer(bitmap, task.sourceUrl, task.filePath, task.cacheKey, null);
        task.listener.onResponse(container, false);
    }
}
