/*
 * Routes chapter events for one paint task by event code. Code 1 loads the book's head pages from
 * file. If none are found it cancels the task; otherwise it points the task at the page URL and
 * the head URL, and attaches the page only once the task reports ready. Code 2 cancels the task,
 * and code 3 applies the event's speed limit to the task's ID. Any other code is ignored.
 */
package unnamed;

import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.PageLoader;

import unnamed.CartoonReader.PaintTask;

/**
 * 章节事件监听回调
 */
public class CartoonPageCallback implements CartoonEventListener {
    public final PaintTask reader;

    public CartoonPageCallback(PaintTask cartoonReader) {
        this.reader = cartoonReader;
    }

    @Override
    public void onCartoonChapterEvent(int i, PageLoader.PageEvent pageEvent) {
        switch (i) {
            case 1:
                CartoonBookPages cartoonBookPages = CartoonHeadManager.getInstance().loadHeadFromFile(pageEvent.bookId);
                if (null == cartoonBookPages) {
                    PaintTask.cancelPaint(reader);//头页失败，不处理内容
                    return;
                }
                PaintTask.updatePath(reader, pageEvent.pageUrl, cartoonBookPages.url);
                if (PaintTask.isReady(reader)) {
                    CartoonHeadManager.getInstance().attachPage(pageEvent.key, pageEvent, cartoonBookPages);
                }
                break;
            case 2:
                PaintTask.cancelPaint(reader);
                break;
            case 3:
                CartoonSpeedManager.getInstance().setSpeedLimit(reader.taskId, pageEvent.speedLimit);
                break;
        }
    }
}
