/*
 * Removes the container's last child during layout; the early return on an empty container keeps
 * getChildAt from being called with index -1.
 */
package com.torbedor.iReader.ui.fragment.base;

public class RemoveLastChildRunnable implements Runnable{
    public final FragmentViewContainer container;

    public RemoveLastChildRunnable(FragmentViewContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        if( container.getChildCount() == 0 ) {
            return;
        }
        container.removeViewInLayout( container.getChildAt( container.getChildCount() - 1 ) );
    }
}
