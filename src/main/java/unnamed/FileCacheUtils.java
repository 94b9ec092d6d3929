package unnamed;

import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;

/**
 * 图片缓存文件查找工具类
 */
public class FileCacheUtils {
    
    /**
     * 根据 URL 和宽度查找缓存文件
     * @param message 图片 URL
     * @param bookId 图片宽度
     * @param extra 额外参数（用于构建 signature）
     * @return 缓存文件（带 .0 后缀的路径，可能不存在）
     */
    public static File getCacheFile(String message, int bookId, String extra) {
        // The int argument is passed to setWidth, so it becomes the request width.
        ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
        builder.setUrl(message);
        builder.setWidth(bookId);
        builder.setExtra(extra);
        ImageRequest2 request = builder.build();
        return findCacheFile(request);
    }

    /**
     * 根据 ImageRequest 查找缓存文件
     * @param request ImageRequest 请求对象
     * @return 原始路径存在时返回它，否则返回带 .0 后缀的文件（可能不存在）
     */
    public static File findCacheFile(ImageRequest2 request) {
        // 首先尝试原始路径
        String originalPath = buildFilePath(request);
        File file = new File(originalPath);
        if (file.exists()) return file;
        
        // 尝试 .0 后缀文件
        String pathWith0 = originalPath + ".0";
        file = new File(pathWith0);
        if (file.exists()) return file;
        
        // When neither file exists, the ".0" file is returned anyway, so the result is never null
        // and callers must check exists().
        return file;
    }
    
    /**
     * 构建 key
     * @param request ImageRequest 请求对象
     * @return 缓存文件的 key
     */
    public static String buildKey(ImageRequest2 request) {
        // Builds the same key as buildFilePath: a FileCacheKey over the request with the empty
        // signature. The two must change together or lookups miss.
        FileCacheKey fileCacheKey = new FileCacheKey(new BookKeyTask(request),
                EmptySignature.obtain());
        return new SafeKeyGenerator().getSafeKey(fileCacheKey);
    }

    /**
     * 获取缓存文件路径
     * @param request ImageRequest 请求对象
     * @return 文件路径，如果文件不存在则返回 null
     */
    public static String getCachePath(ImageRequest2 request) {
        File file = findCacheFile(request);
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * 判断是否有缓存文件
     * @param request ImageRequest 请求对象
     * @return 是否存在缓存文件
     */
    public static boolean hasCacheFile(ImageRequest2 request) {
        File file = findCacheFile(request);
        return file != null && file.exists();
    }

    /**
     * 构建原始文件路径
     * @param request ImageRequest 请求对象
     * @return 文件路径
     */
    public static String buildFilePath(ImageRequest2 request) {
        FileCacheKey fileCacheKey = new FileCacheKey(new BookKeyTask(request),
                EmptySignature.obtain());
        String key = new SafeKeyGenerator().getSafeKey(fileCacheKey);
        // Example: key "abc" gives <storage>/image/abc, and findCacheFile then also probes
        // <storage>/image/abc.0.
        return getCacheDir() + File.separator + key;
    }

    /**
     * 判断是否已缓存
     * @param message 图片 URL
     * @param bookId 图片宽度
     * @param extra 额外参数
     * @return 是否已缓存
     */
    public static boolean isCached(String message, int bookId, String extra) {
        // Same request fields as getCacheFile, so both resolve to the same file.
        ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
        builder.setUrl(message);
        builder.setWidth(bookId);
        builder.setExtra(extra);
        return hasCacheFile(builder.build());
    }

    /**
     * 获取缓存根目录
     * @return 缓存目录
     */
    public static File getCacheDir() {
        // Rebuilt from the storage dir on every call. The directory is not created here.
        return new File(StorageUtils2.getStorageDir() + File.separator + "image");
    }
}
