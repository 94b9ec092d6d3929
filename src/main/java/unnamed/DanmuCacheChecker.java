/*
 * Cache check for a comic page's danmu. It parses the cached text for the key, passes the list to
 * the manager for loading, and reports whether any entries came back.
 */
package unnamed;

import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.danmu.model.Danmu;
import com.torbedor.iReader.tools.NetworkUtil;

import java.util.ArrayList;

public
class DanmuCacheChecker implements com.torbedor.net.CacheAvailabilityChecker {
	
	public final DanmuManager danmuManager;
	public final CartoonBookPages.CartoonPage chapterInfo;
	
	public DanmuCacheChecker(DanmuManager danmuManager, CartoonBookPages.CartoonPage chapterInfo){
		this.danmuManager = danmuManager;
		this.chapterInfo = chapterInfo;
	}

	@Override
	public boolean isCacheAvailable(String key)
	{
		// When lastAccess is zero and no network is available, the method returns false before any
		// parsing.
		if(chapterInfo.lastAccess == 0)
		{
			if(!NetworkUtil.isNetworkAvailable())
				return false;
		}
		boolean available = false;
		ArrayList<Danmu> danmus = DanmuManager.getLoader(danmuManager).parseDanmuList(String.valueOf(key));
		// The parsed list goes to the manager even when it is null or empty, before availability
		// is decided.
		DanmuManager.delegateLoadDanmus(danmuManager,danmus, chapterInfo.owner.bookId, chapterInfo.owner .pageCount, chapterInfo.pageIndex, true);
		if(danmus != null && danmus.size() > 0)
		{
			available = true;
		}
		return available;
	}
}
