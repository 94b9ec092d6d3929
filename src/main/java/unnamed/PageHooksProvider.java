/*
 * Gives a screen a set of page hooks, each receiving the HipuBaseAppCompatActivity it acts on. The
 * hooks answer setup, restore, result, finish and swipe questions, and report the page's id and
 * name as strings.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public abstract interface PageHooksProvider
{
  public abstract PageHooks getHooks();
  
  /**
   * Every method except the two id and name getters takes the activity, so one hooks instance can
   * serve several activities.
   */
  public static abstract interface PageHooks
  {
    public abstract int handleResult(HipuBaseAppCompatActivity activity, boolean flag);
    
    public abstract boolean isEnabled(HipuBaseAppCompatActivity activity);
    
    public abstract boolean isReady(HipuBaseAppCompatActivity activity);
    
    public abstract boolean isSwipeEnabled(HipuBaseAppCompatActivity activity);
    
    public abstract void onFinish(HipuBaseAppCompatActivity activity);
    
    public abstract void onPrepare(HipuBaseAppCompatActivity activity);
    
    public abstract void onRestore(HipuBaseAppCompatActivity activity, Bundle savedState);
    
    public abstract boolean shouldSkip(HipuBaseAppCompatActivity activity);
    
    public abstract String getPageId();

    public abstract String getPageName();
  }
}
