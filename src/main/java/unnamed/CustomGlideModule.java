/*
 * Configures Glide for the app. applyOptions installs a DiskCacheConfig over the app manager's
 * cache directory with a 500 MB cap. registerComponents routes GlideUrl loads to InputStreams
 * through an OkHttp-based loader built on the shared HttpClientHolder client.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;

public class CustomGlideModule extends AppGlideModule {

    /**
     * 配置磁盘缓存, 大小为500MB
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // 1024 * 1024 * 500 comes to 524,288,000 bytes.
        builder.a(new DiskCacheConfig(context, AppHelper.getManager().getCacheDir(), 1024 * 1024 * 500));
    }

    /**
     * 注册配置
     */
    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // The base registration runs first; the OkHttp loader factory is added after it.
        super.registerComponents(context, glide, registry);
        //注册网络请求的实现类
        //一定要注意GlideUrl和InputStream的顺序
        registry.b(GlideUrl.class, InputStream.class,
                new OkHttpLoader.OkHttpLoaderFactory(HttpClientHolder.getInstance().getClient()));
    }
}
