/*
 * When run, refreshes the controller's visible pages using the container's current child count at
 * that moment.
 */
package unnamed;

public class ChildCountUpdater
  implements Runnable
{
  public final CartoonPageController controller;
  
  public ChildCountUpdater(CartoonPageController controller)
  {
    this.controller = controller;
  }
  
  @Override
  public void run()
  {
    controller.updateVisiblePages(CartoonPageController.getContainer(controller).getChildCount());
  }
}
