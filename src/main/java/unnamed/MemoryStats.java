/*
 * Reads private clean, shared clean and swappable PSS totals from a Debug.MemoryInfo through an
 * implementation chosen once by SDK level. At API 19 or higher the totals come from MemoryInfo
 * itself. On older systems every getter returns -1, so callers must treat -1 as not available.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Debug;

/**
 * 返回内存的状况
 */
public class MemoryStats {
    /**
     * 与系统版本相关的实现。
     */
    public static MemoryStatsBase impl;
    /**
     * 构造一个合适的实例，以app当前运行的系统
     */
    static {
        //在高版本的系统上面支持获取更多的内存的信息
        if(Build.VERSION.SDK_INT >= 19) {
            // Chosen once at class load; replacing the public impl field changes what all three
            // static getters return.
            impl = new MemoryStatsApi19();
        } else {
            impl = new MemoryStatsBase();
        }
    }

    /**
     * 返回私有的 clean 内存。
     * @param info 传入的 Debug.MemoryInfo
     */
    public static int getPrivateClean(Debug.MemoryInfo info) {
        return impl.getPrivateClean(info);
    }

    /**
     * 返回共享的 clean 内存。
     * @param info 传入的 Debug.MemoryInfo
     */
    public static int getSharedClean(Debug.MemoryInfo info) {
        return impl.getSharedClean(info);
    }

    /**
     * 返回可交换的PSS。
     * @param info 传入的 Debug.MemoryInfo
     */
    public static int getSwappablePss(Debug.MemoryInfo info){
        return impl.getSwappablePss(info);
    }
    /**
     * 这是一个默认实现：返回-1，表示不支持以上的功能
     */
    public static class MemoryStatsBase {
        public int getPrivateClean(Debug.MemoryInfo info){
            return -1;
        }

        public int getSharedClean(Debug.MemoryInfo info){
            return -1;
        }

        public int getSwappablePss(Debug.MemoryInfo info){
            return -1;
        }
    }

    /**
     * 在4.4以上返回系统的内存
     */
    @TargetApi(19)
    public static class MemoryStatsApi19 extends MemoryStatsBase {
        @Override
        public int getPrivateClean(Debug.MemoryInfo info) {
            // info must be non-null here, whereas the base version ignores it.
            return info.getTotalPrivateClean();
        }

        @Override
        public int getSharedClean(Debug.MemoryInfo info) {
            return info.getTotalSharedClean();
        }

        @Override
        public int getSwappablePss(Debug.MemoryInfo info) {
            return info.getTotalSwappablePss();
        }
    }
}
