/*
 * A Runnable that starts a new Attempt for its owner's request, passing 0, the current source
 * value and the options, then executes it with them.
 */
package unnamed;

public class DeferredRunnable implements Runnable {

    public final RequestTask2 owner;

    public DeferredRunnable(final RequestTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.new Attempt(0, this.owner.request.source.get(), this.owner.request.options).execute(this.owner.request.source.get(), this.owner.request.options);
    }
}
