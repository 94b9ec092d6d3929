package unnamed;

import com.torbedor.iReader.cartoon.PageLoader;

public interface CartoonEventListener {
	void onCartoonChapterEvent(int eventType, PageLoader.ChapterEvent ev);
}
