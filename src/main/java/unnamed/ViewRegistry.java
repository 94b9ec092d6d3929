/*
 * Four lookup tables for views kept together: transition values per view, and views by int id, by
 * long id and by name. Each starts as an empty map.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

public class ViewRegistry {

    @NonNull
    public ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<>();
    @NonNull
    public SparseArray<View> viewsById = new SparseArray<>();
    @NonNull
    public LongSparseArray<View> viewsByLongId = new LongSparseArray<>();
    @NonNull
    public ArrayMap<String, View> viewsByName = new ArrayMap<>();

}
