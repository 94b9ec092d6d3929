/*
 * Keeps the Context given at construction and returns it; the field is public and can be replaced.
 */
package unnamed;

import android.content.Context;

public class ContextHolder3 {

    public Context context;

    public ContextHolder3(Context context){
        this.context = context;
    }

    public Context getContext(){
        return context;
    }
}
