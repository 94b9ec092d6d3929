/*
 * Combines several model loaders into one. For a given model, it keeps each loader that handles
 * the model and returns a single load whose fetcher tries their fetchers in list order. It moves
 * on when a fetcher fails or yields null data. The first non-null data goes to the caller; if the
 * last fetcher also fails, one load failure is reported.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 定义一个综合加载类
 *
 */
public class MultiModelLoader<Model, Data> implements ModelLoader2<Model, Data> {

    /**
     * 加载实现类集合
     */
    public final List<ModelLoader2<Model, Data>> fetchers;

    /**
     * Pool that supplies the throwable lists that fetchers record failures into.
     */
    public final Pools.Pool<List<Throwable>> pool;

    public MultiModelLoader(@NonNull List<ModelLoader2<Model, Data>> fetchers,
                            @NonNull Pools.Pool<List<Throwable>> pool) {
        this.fetchers = fetchers;
        this.pool = pool;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // The key comes from the last loader that produced load data, because each match
        // overwrites it. Example: if loaders A and C handle the model and B does not, the fetchers
        // become A's and C's, and the key is C's.
        Key key=null;
        int size = fetchers.size();
        // This local list shadows the field, so the loaders are read through this.fetchers.
        List<DataFetcher3<Data>> fetchers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ModelLoader2<Model, Data> loader = this.fetchers.get(i);
            if(loader.handles(model)){
                LoadData<Data> data = loader.buildLoadData(model, width, height, options);
                if (data != null) {
                    key = data.sourceKey;
                    fetchers.add(data.fetcher);
                }
            }

        }
        // Returns null when no loader produced load data.
        return !fetchers.isEmpty() && key != null
                ? new LoadData<>(key, new MultiFetcher<>(fetchers, pool)) : null
                ;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        for (ModelLoader2<Model, Data> fetcher : fetchers) {
            if(fetcher.handles(model)){
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{" +
                "modelLoaders=" + Arrays.toString(fetchers.toArray()) +
                '}';
    }

    /**
     * 接受指定类加载数据
     */
    public static class MultiFetcher<Data> implements DataFetcher3<Data>, DataFetcher3.DataCallback<Data> {


        /**
         * 加载实现类集合
         */
        public final List<DataFetcher3<Data>> fetchers;

        public final Pools.Pool<List<Throwable>> pool;

        /**
         * 记录当前加载实现类集合中正在使用的对象下标 接下来加载会使用下标加一的对象
         */
        public int index;

        /**
         * 加载优先级枚举
         */
        public Priority priority;

        /**
         * 加载数据回调接口
         */
        public DataCallback<? super Data> callback;
        @Nullable
        public List<Throwable> exceptions;

        public MultiFetcher(@NonNull List<DataFetcher3<Data>> fetchers, @NonNull Pools.Pool<List<Throwable>> pool) {
            this.pool = pool;
            Preconditions2.checkNotEmpty(fetchers);
            this.fetchers = fetchers;
            index = 0;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            exceptions = pool.acquire();
            DataFetcher3<Data> fetcher = fetchers.get(index);
            //调用加载类加载数据
            fetcher.loadData(priority, (DataCallback<? super Data>) this);
        }

        /**
         * 调用下个加载类加载数据
         */
        public final void startNextFetcher() {
            // With three fetchers: if index 0 fails, index 1 is tried, then index 2. A failure at
            // index 2 goes to the caller as one GlideException.
            if (index < fetchers.size() - 1) {
                index++;
                loadData(priority, callback);
            } else {
                Preconditions2.checkNotNull(exceptions);
                // The list is copied because cleanup hands the original back to the pool for
                // reuse.
                callback.onLoadFailed(new GlideException("Fetch failed",
                        new ArrayList<>(exceptions)));
            }
        }

        @Override
        public void cancel() {
            // Cancels every fetcher, not only the one at the current index.
            for (DataFetcher3<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public void cleanup() {
            if (exceptions != null) {
                pool.release(exceptions);
            }
            exceptions = null;
            for (DataFetcher3<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Taken from the first fetcher; the constructor's non-empty check makes index 0 valid.
            return fetchers.get(0).getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void onDataReady(@Nullable Data data) {
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextFetcher();
            }
        }

        @Override
        public void onLoadFailed(@NonNull Exception e) {
            Preconditions2.checkNotNull(exceptions);
            exceptions.add(e);
            startNextFetcher();
        }
    }
}
