package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * One of two callbacks reports the result: data (which may be null) when loading succeeds, or an
 * exception when it fails.
 */
public interface DataFetcher3<T> {	
    /**
     * 数据抓取回调接口.
     */
    interface DataCallback<T> {
		/**
		 * 数据抓取完毕之后调用.
		 * 
		 * @param data 抓取到的数据
		 */
        void onDataReady(@Nullable T data);

		/**
		 * 数据抓取失败之后调用.
		 * 
		 * @param e 加载异常
		 */
        void onLoadFailed(@NonNull Exception e);
    }

	/**
	 * 按优先级加载数据，结果通过回调通知.
	 *
	 * @param priority 加载的优先级
	 * @param callback 回调通知对象
	 */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

	/**
	 * 清理数据，释放资源.
	 */
	void cleanup();

	/**
	 * 取消数据加载操作.
	 */
	void cancel();

	/**
	 * 返回数据类型.
	 * 
	 * @return 数据类型
	 */
	@NonNull
	Class<T> getDataClass();

	/**
	 * 返回此加载数据的数据源.
	 * 
	 * @return 数据源类型枚举
	 */
	@NonNull
	DataSource getDataSource();
}
