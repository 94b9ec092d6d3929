/*
 * Resolves dynamic-UI references to cached objects and to on-screen views. getDynamicObject
 * reduces an intent string to its base key and reads the ObjectCache singleton with it.
 * findViewByRef builds a key from tab and ref through the same cache, then searches the activity's
 * content view tree for a view tagged with that key.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.chameleon.R;

public class DynamicViewFinder {

    public static Object getDynamicObject(String intent){
        String baseKey = ObjectCache.getInstance().extractBaseKey(intent);
        return ObjectCache.getInstance().get(baseKey);
    }

    public static View findViewByRef(Activity activity, String ref, String tab) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ViewGroup mContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        if (mContainer == null) {
            return null;
        }
        String key = ObjectCache.getInstance().composeKey(tab, ref);
        return findViewByTag(mContainer, key);
    }

    /**
     * Depth-first, pre-order search: a view is tested before its children, children are visited in
     * index order, and the first match wins. Tags that are not strings never match.
     */
    public static View findViewByTag(View view, String key) {
        if (view == null) {
            return null;
        }

        Object tag = view.getTag(R.id.dynamicui_view_ref);
        if (tag instanceof String) {
            if (TextUtils.equals((String) tag, key)) {
                return view;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View result = findViewByTag(group.getChildAt(i), key);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
