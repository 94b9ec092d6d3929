package unnamed;

/**
 * Reports the failed album request to the owner's callback on whichever thread runs this.
 */
public class ClearTaskRunner implements Runnable {
   public final AlbumHttpListener owner;

   public ClearTaskRunner(AlbumHttpListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.callback.onError();
   }
}
