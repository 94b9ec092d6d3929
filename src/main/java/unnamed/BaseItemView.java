/*
 * Abstract base for item views: a subclass implements bind to show one item of type T, may
 * override the empty onAttach and onDetach hooks, and reads callback and listener, which the two
 * setters assign.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseItemView<T> extends BaseViewHolder2
{
    public CardListView callback;
    public ItemClickListener listener;
    
    public BaseItemView(final Context context) {
        super(context);
    }
    
    public BaseItemView(final View view) {
        super(view);
    }
    
    public abstract void bind(final T item);
    
    public void onAttach() {
    }
    
    public void onDetach() {
    }
    
    public void setCallback(final CardListView callback) {
        this.callback = callback;
    }
    
    public void setListener(final ItemClickListener listener) {
        this.listener = listener;
    }
}
