/*
 * Encodes a BitmapDrawable resource by taking its Bitmap, pairing it with a in a new i40, and
 * handing that to b together with the file and options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * 一个{@link h00}将{@link BitmapDrawable}写入磁盘缓存
 */
public class g40 implements h00<BitmapDrawable> {
    public final d20 a;
    public final h00<Bitmap> b;

    public g40(d20 bitmapPool, h00<Bitmap> bitmapEncoder) {
        this.a = bitmapPool;
        this.b = bitmapEncoder;
    }

    @Override
    public boolean a(@NonNull Resource<BitmapDrawable> resource, @NonNull File file, @NonNull f00 options) {
        return b.a(new i40(resource.get().getBitmap(), a), file, options);
    }

    @NonNull
    @Override
    public EncodeStrategy a(@NonNull f00 options) {
        // The encode strategy is whatever b reports for the same options.
        return b.a(options);
    }
}
