package unnamed;

import com.torbedor.iReader.cartoon.PageLoader;

/**
 * Events of a comic download task ({@link CartoonDownloadTask}): 1 its file is ready, 2 it failed,
 * 3 it was cancelled.
 */
public interface CartoonEventListener {
	void onCartoonChapterEvent(int eventType, PageLoader.Page ev);
}
