package unnamed;

import java.util.Map;

/**
 * 缓存处理类
 */
public interface CacheInterceptor {

	/**
	 * 处理缓存的内容
	 * 
	 * @param path 缓存路径/地址
	 * @param head 处理之后的http请求头
	 */
	boolean handleCache(String path, final Map<String, String> head);
}
