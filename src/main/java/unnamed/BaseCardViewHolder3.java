/*
 * Base card holder that inflates its own layout and keeps the host object and the last bound data
 * for subclasses.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseCardViewHolder3<H, T> extends BaseViewHolder3 {
   public H host;
   public T data;

   public BaseCardViewHolder3(H host, @LayoutRes int layoutId, @NonNull ViewGroup parent) {
      // attachToRoot is false, so the inflated view gets the parent's layout params but is not
      // added to the parent here.
      super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
      this.host = host;
   }

   /**
    * Subclasses that override this must call super.bindData so that data stays current.
    */
   @CallSuper
   public void bindData(T data) {
      this.data = data;
   }

   public void onShow() {

   }

   public void onHide() {

   }
}
