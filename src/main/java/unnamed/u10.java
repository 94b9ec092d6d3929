package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * Stands for Glide's Resource (com.bumptech.glide.load.engine.Resource) under its shrunk name:
 * a() = getResourceClass(); get, getSize and recycle keep their names.
 */
public interface u10<Z> extends Resource<Z> {
    /** getResourceClass. */
    Class<Z> a();

    @Override
    default Class<Z> getResourceClass() {
        return a();
    }
}
