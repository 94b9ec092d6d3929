/*
 * Removes the container's last child during layout, doing nothing when it has no children;
 * ContainerAnimListener posts it at the front of the queue after its animation ends.
 */
package com.torbedor.iReader.ui.fragment.base;

public class RemoveLastChildAfterAnimRunnable implements Runnable{

    public final ContainerAnimListener owner;

    public RemoveLastChildAfterAnimRunnable(ContainerAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if( owner.container.getChildCount() == 0 ) {
            return;
        }
        owner.container.removeViewInLayout( owner.container.getChildAt( owner.container.getChildCount() - 1 ) );
    }

}
